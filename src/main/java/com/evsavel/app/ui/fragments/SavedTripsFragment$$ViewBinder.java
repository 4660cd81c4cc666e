/*
 * Wires SavedTripsFragment's views from a layout source. bind looks up each id through the Finder,
 * casts it to the field's type, stores it, and attaches debounced click handlers that call login
 * and createListButtonClick. unbind clears the same eight view fields, so the fragment keeps no
 * views after teardown.
 */
package com.evsavel.app.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageSwitcher;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class SavedTripsFragment$$ViewBinder<T extends SavedTripsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail with the quoted field description when the id is absent; the optional
    // lookups below return null instead, which leaves fakeEditText or switcher null and skips the
    // create-list listener.
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.swipeContainer = finder.castView((View) finder.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'"), R.id.swipeContainer, "field 'swipeContainer'");
    target.emptyView = (View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.progressView = (View) finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
    view = (View) finder.findRequiredView(source, R.id.loginButton, "field 'loginButton'");
    target.loginButton = view;
    // Debounced, so quick repeat taps are ignored before login runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login();
      }
    });
    target.fakeEditText = finder.castView((View) finder.findOptionalView(source, R.id.fake_edit_text, null), R.id.fake_edit_text, "field 'fakeEditText'");
    target.switcher = finder.castView((View) finder.findOptionalView(source, R.id.switcher, null), R.id.switcher, "field 'switcher'");
    target.firstText = finder.castView((View) finder.findRequiredView(source, R.id.first_text_1, "field 'firstText'"), R.id.first_text_1, "field 'firstText'");
    // createListButton has no field, so only its click listener is kept, and only when the view
    // exists.
    view = (View) finder.findOptionalView(source, R.id.createListButton, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.createListButtonClick();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeContainer = null;
    target.emptyView = null;
    target.progressView = null;
    target.loginButton = null;
    target.fakeEditText = null;
    target.switcher = null;
    target.firstText = null;
  }
}

/*
 * Looks up the four views of DestinationFragment by id in the inflated source and stores them in
 * its fields, casting only where a field's type needs it; unbind() clears the same fields.
 */
package com.evsavel.app.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * Binds the views of {@link DestinationFragment} by id.
 */
public class DestinationFragment$$ViewBinder<T extends DestinationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, 2131820723, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131820723, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131820953, "field 'itemProgress'");
    // The field type is plain View, so no cast is needed.
    target.itemProgress = view;
    view = finder.findRequiredView(source, 2131821095, "field 'poisLoaderView'");
    target.poisLoaderView = view;
    view = finder.findRequiredView(source, 2131820940, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131820940, "field 'emptyView'");
  }

  @Override public void unbind(T target) {
    // Clearing the references after the view is destroyed keeps the fragment from holding the old
    // view tree.
    target.recyclerView = null;
    target.itemProgress = null;
    target.poisLoaderView = null;
    target.emptyView = null;
  }
}

/*
 * Binds the four child views of ProfileSavedListRiver into its fields and wires the add and more
 * buttons to its onAddClick and onMoreClick methods. bind looks each view up by id in source and
 * casts it to the field type, and unbind clears the same fields.
 */
package com.evsavel.app.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ProfileSavedListRiver$$ViewBinder<T extends ProfileSavedListRiver> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field,
    // and method if any, for that error.
    view = finder.findRequiredView(source, R.id.river_title, "field 'riverTitle'");
    target.riverTitle = finder.castView(view, R.id.river_title, "field 'riverTitle'");
    view = finder.findRequiredView(source, R.id.river_list, "field 'riverList'");
    target.riverList = finder.castView(view, R.id.river_list, "field 'riverList'");
    view = finder.findRequiredView(source, R.id.river_add_button, "field 'addButton' and method 'onAddClick'");
    target.addButton = finder.castView(view, R.id.river_add_button, "field 'addButton'");
    // The debouncing listener keeps rapid repeated taps from calling onAddClick again before the
    // first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onAddClick();
      }
    });
    view = finder.findRequiredView(source, R.id.river_more_button, "field 'moreButton' and method 'onMoreClick'");
    // moreButton is declared as a plain View, so no cast is done here.
    target.moreButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onMoreClick();
      }
    });
  }

  /**
   * Clearing all four fields drops the target's view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.riverTitle = null;
    target.riverList = null;
    target.addButton = null;
    target.moreButton = null;
  }
}

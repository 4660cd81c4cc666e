/*
 * Wires an inbox row holder to its views. bind looks up the avatar, name and description views and
 * assigns them to the holder's fields, then attaches a click handler to the row container that
 * calls the holder's click method. unbind clears those fields.
 */
package com.evsavel.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class InboxAdapter$InboxNotificationViewHolder$$ViewBinder<T extends InboxAdapter.InboxNotificationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent from the row layout;
    // castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    // A debouncing listener drops a second click that arrives before the first one has been
    // handled.
    view = finder.findRequiredView(source, R.id.item_inbox_notification, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener set in bind stays on the row view.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.userName = null;
    target.description = null;
  }
}

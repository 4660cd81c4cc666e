/*
 * Butter Knife view binder for UserInboxActivity. It first runs the DrawerBaseActivity binder,
 * then finds the required toolbar view and casts it into the target's field; unbind undoes both
 * steps, so the inherited fields are cleared as well.
 */
package com.evsavel.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.base.DrawerBaseActivity$$ViewBinder;

public class UserInboxActivity$$ViewBinder<T extends UserInboxActivity> extends DrawerBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    target.toolbar = finder.castView(view = finder.findRequiredView(source, 2131820709, "field 'toolbar'"), 2131820709, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbar = null;
  }
}

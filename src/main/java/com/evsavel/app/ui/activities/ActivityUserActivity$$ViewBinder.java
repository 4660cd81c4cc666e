/*
 * ButterKnife binder for ActivityUserActivity. It first runs the DrawerBaseActivity binder, then
 * finds the required tab bar, pager and toolbar views and casts each one to its field type. unbind
 * clears the same fields after the parent's unbind. A missing or mistyped view makes
 * findRequiredView or castView fail with the quoted field name.
 */
package com.evsavel.app.ui.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class ActivityUserActivity$$ViewBinder<T extends com.evsavel.app.ui.activities.ActivityUserActivity> extends com.evsavel.app.base.DrawerBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, 2131820711, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, 2131820711, "field 'tabs'");
    view = finder.findRequiredView(source, 2131820712, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, 2131820712, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131820709, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, 2131820709, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tabs = null;
    target.viewPager = null;
    target.toolbar = null;
  }
}

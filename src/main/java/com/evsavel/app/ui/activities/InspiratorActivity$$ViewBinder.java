/*
 * ButterKnife binder for InspiratorActivity that extends the drawer base binder. bind first lets
 * DrawerBaseActivity$$ViewBinder bind the drawer views, then binds the toolbar and app bar. unbind
 * follows the same order when clearing the fields.
 */
package com.evsavel.app.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.DrawerBaseActivity$$ViewBinder;

public class InspiratorActivity$$ViewBinder<T extends InspiratorActivity> extends DrawerBaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The drawer fields are bound by the parent binder before this activity's own fields.
    super.bind(finder, target, source);

    View view;
    // Throws if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbarlayout, "field 'appBarLayout'");
  }

  @Override public void unbind(T target) {
    // The parent clears the drawer fields first, then this class nulls its own two.
    super.unbind(target);

    target.toolbar = null;
    target.appBarLayout = null;
  }
}

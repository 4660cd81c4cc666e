/*
 * ButterKnife binder for DrawerBaseActivity. bind looks up the required drawer layout and fails if
 * it is missing; when the optional menu_id view exists, it routes debounced clicks to
 * onClickDrawerIcon. unbind clears only the drawer field.
 */
package com.evsavel.app.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class DrawerBaseActivity$$ViewBinder<T extends DrawerBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.drawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    View view;
    // If menu_id is absent, no listener is attached and no error is raised.
    view = finder.findOptionalView(source, R.id.menu_id, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickDrawerIcon();
        }
      });
    }
  }

  @Override public void unbind(T target) {
    target.drawerLayout = null;
  }
}

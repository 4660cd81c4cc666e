package com.evsavel.app.components;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.ButterKnife;

/**
 * rootView is required, and binding fails if the layout lacks it.
 */
public class ProgressStepBar$$ViewBinder<T extends ProgressStepBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297378, "field 'rootView'");
    target.rootView = finder.castView(view, 2131297378, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
  }
}

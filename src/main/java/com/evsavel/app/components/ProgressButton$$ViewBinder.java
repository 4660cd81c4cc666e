package com.evsavel.app.components;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Both views are required, and binding fails if the layout lacks either one.
 */
public class ProgressButton$$ViewBinder<T extends ProgressButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131297290, "field 'button'");
    target.button = finder.castView(view, 2131297290, "field 'button'");
    view = finder.findRequiredView(source, 2131297291, "field 'progress'");
    target.progress = finder.castView(view, 2131297291, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.progress = null;
  }
}

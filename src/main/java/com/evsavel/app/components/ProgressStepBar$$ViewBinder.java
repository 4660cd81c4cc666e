/*
 * Binds pb_root from source into the target's rootView, failing if that id is missing. unbind
 * clears the field again.
 */
package com.evsavel.app.components;

import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import com.evsavel.app.R;
import butterknife.ButterKnife;

public class ProgressStepBar$$ViewBinder<T extends ProgressStepBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_root, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.pb_root, "field 'rootView'");
  }

  @Override public void unbind(T target) {
    target.rootView = null;
  }
}

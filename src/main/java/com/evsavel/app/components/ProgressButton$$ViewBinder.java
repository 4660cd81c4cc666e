/*
 * Binds the button TextView and progress ProgressBar of a ProgressButton from source by id,
 * casting each to its field type. unbind sets both fields back to null.
 */
package com.evsavel.app.components;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import com.evsavel.app.R;

public class ProgressButton$$ViewBinder<T extends ProgressButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails if the id is missing; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.mnb_button_login, "field 'button'");
    target.button = finder.castView(view, R.id.mnb_button_login, "field 'button'");
    view = finder.findRequiredView(source, R.id.mnb_button_progressbar, "field 'progress'");
    target.progress = finder.castView(view, R.id.mnb_button_progressbar, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.button = null;
    target.progress = null;
  }
}

/*
 * Wires MixedContestPageFragment's header image, title, content, participate button and four
 * counter views to an inflated layout, and routes taps on the participate view to the fragment's
 * onParticipateClick. bind looks each required view up by id, casts it to the field's type and
 * stores it; unbind sets every field back to null.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * A class calling {@link ButterKnife.Finder#findRequiredView} for each
 * {@link butterknife.Bind @Bind} annotation.
 */
public class MixedContestPageFragment$$ViewBinder<T extends com.evsavel.app.ui.fragments.MixedContestPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131821085, "field 'headerImage'");
    target.headerImage = finder.castView(view, 2131821085, "field 'headerImage'");
    view = finder.findRequiredView(source, 2131821086, "field 'bodyTitle'");
    target.bodyTitle = finder.castView(view, 2131821086, "field 'bodyTitle'");
    view = finder.findRequiredView(source, 2131821087, "field 'bodyContent'");
    target.bodyContent = finder.castView(view, 2131821087, "field 'bodyContent'");
    // This one lookup serves both the field and the click handler, so its description names both
    // in the error raised when the view is missing.
    view = finder.findRequiredView(source, 2131820829, "field 'participateButton' and method 'onParticipateClick'");
    target.participateButton = finder.castView(view, 2131820829, "field 'participateButton'");
    // The debouncing listener ignores further clicks arriving in quick succession, so a double tap
    // calls onParticipateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onParticipateClick();
      }
    });
    view = finder.findRequiredView(source, 2131820821, "field 'counter1'");
    target.counter1 = finder.castView(view, 2131820821, "field 'counter1'");
    view = finder.findRequiredView(source, 2131820822, "field 'counter2'");
    target.counter2 = finder.castView(view, 2131820822, "field 'counter2'");
    view = finder.findRequiredView(source, 2131820824, "field 'counter3'");
    target.counter3 = finder.castView(view, 2131820824, "field 'counter3'");
    view = finder.findRequiredView(source, 2131820823, "field 'counter4'");
    target.counter4 = finder.castView(view, 2131820823, "field 'counter4'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the destroyed views be released.
    target.headerImage = null;
    target.bodyTitle = null;
    target.bodyContent = null;
    target.participateButton = null;
    target.counter1 = null;
    target.counter2 = null;
    target.counter3 = null;
    target.counter4 = null;
  }
}

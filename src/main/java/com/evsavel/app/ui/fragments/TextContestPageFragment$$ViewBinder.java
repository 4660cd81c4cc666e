/*
 * Wires TextContestPageFragment's fields and click handlers to views in an inflated layout, and
 * clears those fields again. bind looks up six views by id and stores each in its field. The
 * participate and info buttons also get click listeners that call back into the fragment. unbind
 * nulls the same six fields once the fragment no longer needs its views.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class TextContestPageFragment$$ViewBinder<T extends TextContestPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout lacking any of these ids breaks binding. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.title_1, "field 'title1'");
    target.title1 = finder.castView(view, R.id.title_1, "field 'title1'");
    view = finder.findRequiredView(source, R.id.title_2, "field 'title2'");
    target.title2 = finder.castView(view, R.id.title_2, "field 'title2'");
    view = finder.findRequiredView(source, R.id.subtitle_1, "field 'subtitle1'");
    target.subtitle1 = finder.castView(view, R.id.subtitle_1, "field 'subtitle1'");
    view = finder.findRequiredView(source, R.id.subtitle_2, "field 'subtitle2'");
    target.subtitle2 = finder.castView(view, R.id.subtitle_2, "field 'subtitle2'");
    view = finder.findRequiredView(source, R.id.participate_button, "field 'participateButton' and method 'onParticipateClick'");
    target.participateButton = finder.castView(view, R.id.participate_button, "field 'participateButton'");
    // The debouncing listener ignores a second click that arrives in quick succession, so a rapid
    // double tap calls onParticipateClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParticipateClick();
      }
    });
    view = finder.findRequiredView(source, R.id.info_button, "field 'infoButton' and method 'onInfoClick'");
    target.infoButton = finder.castView(view, R.id.info_button, "field 'infoButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInfoClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title1 = null;
    target.title2 = null;
    target.subtitle1 = null;
    target.subtitle2 = null;
    target.participateButton = null;
    target.infoButton = null;
  }
}

/*
 * ButterKnife view binder for FeedbackActivity. bind looks up each required view by id in the
 * source, casts it to the field's declared type and assigns it to the target. unbind sets the same
 * five fields back to null, so the activity stops holding the views. findRequiredView fails when
 * an id is missing from the inflated layout, and the quoted field text identifies the field in
 * that failure.
 */
package com.evsavel.app.ui.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast is checked against the field's type, so a layout whose view under this id has a
    // different class fails here.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.user_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view = finder.findRequiredView(source, R.id.user_data_layer, "field 'userDataLayer'");
    target.userDataLayer = finder.castView(view, R.id.user_data_layer, "field 'userDataLayer'");
  }

  /**
   * This must clear exactly the fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.userAvatar = null;
    target.userName = null;
    target.feedback = null;
    target.userDataLayer = null;
  }
}

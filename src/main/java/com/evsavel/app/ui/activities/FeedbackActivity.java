/*
 * Screen where the signed-in user types and sends feedback. onCreate inflates the layout, binds
 * views, configures the toolbar and fills the header with the account email and avatar taken from
 * FeedbackPresenter. Selecting the menu's next item passes the typed text to the presenter. The
 * presenter answers through showSuccess, showError or refreshAfterLogin, and refreshAfterLogin
 * resends the current text. The presenter is looked up in the activity's object graph, which is
 * built from the modules returned by getModules.
 */
package com.evsavel.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.feedback.FeedbackActivityModule;
import com.evsavel.app.features.feedback.FeedbackPresenter;
import com.evsavel.app.features.feedback.FeedbackView;
import com.nispok.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.utils.ImageLoader;
import unnamed.KeyboardUtils;
import com.nispok.snackbar.listeners.EventListenerAdapter;
import com.nispok.snackbar.SnackbarManager;

public class FeedbackActivity extends BaseMVPActivity implements FeedbackView {

  @Inject ImageLoader imageLoader;
  @Bind(R.id.toolbar) Toolbar toolbar;
  @Bind(R.id.user_avatar) ImageView userAvatar;
  @Bind(R.id.user_name) TextView userName;
  @Bind(R.id.feedback) EditText feedback;
  @Bind(R.id.user_data_layer) RelativeLayout userDataLayer;

  @Override @NonNull public MvpPresenter getMvpPresenter() {
    return getFeedbackPresenter();
  }

  @Override @NonNull public BasePresenter getPresenter() {
    return getFeedbackPresenter();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_feedback);
    // Binding has to follow setContentView because the views are found in the inflated layout.
    // setupToolbar and bindUserData come after it because they read the bound fields.
    ButterKnife.bind(this);
    setupToolbar();
    bindUserData();
  }

  private void setupToolbar() {
    toolbar.setTitle(R.string.feedback);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
  }

  private void bindUserData() {
    // presenter is a base-class field, cast here to reach the feedback-specific account methods.
    String email = ((FeedbackPresenter) presenter).getAccountEmail();
    String userAvatarUrl = ((FeedbackPresenter) presenter).getAccountName();

    // isEmpty needs a non-null email. An empty email hides the whole user header and loads no
    // avatar.
    if (!email.isEmpty()) {
      userName.setText(email);
      imageLoader.with(this)
          .load(userAvatarUrl)
          .shape(ImageLoader.Shape.CIRCLE)
          .into(userAvatar);
    } else {
      userDataLayer.setVisibility(View.GONE);
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @NonNull public FeedbackPresenter getFeedbackPresenter() {
    // Each call fetches FeedbackPresenter from the object graph; getMvpPresenter and getPresenter
    // both route through here.
    return getObjectGraph().get(FeedbackPresenter.class);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.activity_feedback, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The keyboard is hidden for every menu selection, including items this method does not
    // handle.
    KeyboardUtils.hideKeyboard(feedback);
    if (item.getItemId() == R.id.menu_item_feedback_next) {
      ((FeedbackPresenter) presenter).submitFeedback(feedback.getText().toString());
    } else if (item.getItemId() == android.R.id.home) {
      // The up arrow closes the screen without submitting.
      finish();
    }
    // The superclass also sees every item, whether or not it was handled above.
    return super.onOptionsItemSelected(item);
  }

  /**
   * These modules supply the graph from which the presenter and injected fields are resolved.
   */
  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new FeedbackActivityModule());
    return modules;
  }

  @Override public void showSuccess() {
    SnackbarManager.show(Snackbar.with(this)
        .text(getString(R.string.feedback_success))
        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
        .swipeToDismiss(true)
        .eventListener(new EventListenerAdapter() {
          @Override public void onDismissed(Snackbar snackbar) {
            // The screen closes only after the success snackbar is dismissed, either when it times
            // out or when the user swipes it away.
            finish();
          }
        }));
  }

  /**
   * Unlike showSuccess, the error snackbar leaves the screen open, and the typed text stays in
   * place for another attempt.
   */
  @Override public void showError() {
    SnackbarManager.show(Snackbar.with(this)
        .text(getString(R.string.feedback_error))
        .duration(Snackbar.SnackbarDuration.LENGTH_SHORT)
        .swipeToDismiss(true));
  }

  /**
   * Resends whatever text the field holds at the moment of the call.
   */
  @Override public void refreshAfterLogin() {
    ((FeedbackPresenter) presenter).submitFeedback(feedback.getText().toString());
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    ((FeedbackPresenter) presenter).onActivityResult(requestCode, resultCode, data);
    // The presenter handles the result before the superclass does.
    super.onActivityResult(requestCode, resultCode, data);
  }
}

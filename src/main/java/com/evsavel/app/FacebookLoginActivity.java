/*
 * Drives a Facebook SDK Session login and then connects the account to the app backend. onCreate
 * restores or creates the active session and reopens it when a cached token is loaded; updateView
 * then either starts an interactive read-permission login or, once the session is open, sends the
 * token and expiry to the backend on an executor thread. That task reports back through
 * CheckFacebookLoginHandler, which calls onLoginOk or onLoginFailed on the main thread. Both
 * outcomes store the "facebook_connected" preference, broadcast the shared intent ti and finish
 * the activity.
 */
package com.evsavel.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.Session;
import com.facebook.SessionState;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiUsersFacebookTwitterConnect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class FacebookLoginActivity extends MnActivity {
  /**
   * Set as the activity result only on the failure path; onLoginOk finishes without calling
   * setResult.
   */
  public static final int RESULT_LOGIN_CANCELED = 1006;
  /**
   * Passed to onLoginFailed: this code selects the "cancelled" message, while ERROR_LOGIN or any
   * other value keeps "error login".
   */
  public static int CLOSE_LOGIN_FORM = 0;
  public static int ERROR_LOGIN = 1;
  private Session.StatusCallback statusCallback = new SessionStatusCallback();
  /**
   * One intent is reused for every broadcast; its action is set in onCreate and its extras are
   * overwritten by each outcome.
   */
  final Intent ti = new Intent();
  /**
   * Holds the activity weakly so a message posted late by the background task does not keep a
   * finished activity alive; if it is gone, the message is dropped.
   */
  static class CheckFacebookLoginHandler extends Handler {

    WeakReference<FacebookLoginActivity> mFacebookLoginActivityReference;
    public CheckFacebookLoginHandler(FacebookLoginActivity experienceLikesActivityReference) {
      mFacebookLoginActivityReference = new WeakReference<FacebookLoginActivity>(
          experienceLikesActivityReference);
    }

    @Override
    public void handleMessage(Message message) {
      FacebookLoginActivity activity = mFacebookLoginActivityReference.get();
      if (activity != null)
        if (message.what == 1) {
          activity.onLoginOk();
        } else {
          activity.onLoginFailed(ERROR_LOGIN);
        }
    }
  }
  /**
   * Clearing the token means a later onCreate will not find a CREATED_TOKEN_LOADED session to
   * reopen.
   */
  public static void onClickLogout() {
    Session session = Session.getActiveSession();
    if (!session.isClosed()) {
      session.closeAndClearTokenInformation();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Hands the login dialog's result to the session, which then moves to a new state and fires
    // the status callback.
    Session.getActiveSession().onActivityResult( this, requestCode, resultCode, data);

    Utilities.log("FBFacebookLogin onActivityResult IsOpened "
        );
  }

  /**
   * Set only in onClickLogin and never cleared here, so each instance starts at most one
   * interactive login even though updateView runs on every state change.
   */
  Boolean isShowingDialog = false;

  private void onClickLogin() {
    isShowingDialog = true;
    Session session = Session.getActiveSession();
    Utilities.log("FBFacebookLogin uClickLogin openForRead");
    Session.OpenRequest op = new Session.OpenRequest(this).setCallback(statusCallback);
    List<String> permissions = new ArrayList<String>();
    permissions.add("user_birthday");
    permissions.add("read_stream");
    permissions.add("email");
    permissions.add("user_friends");
    permissions.add("user_about_me");
    permissions.add("user_website");
    permissions.add("offline_access");
    op.setPermissions(permissions);
    // The newly built session replaces the one fetched above and is made active, so
    // onActivityResult and updateView act on the session that is actually logging in.
    session = new Session.Builder(this).build();
    session.openForRead(op);
    Session.setActiveSession(session);
  }
  Handler mFacebookLoginHandler;
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Utilities.log("FBFacebookLogin onCreate");
    super.onCreate(savedInstanceState);
    // Created before updateView so the background task always has a handler to report to.
    mFacebookLoginHandler = new CheckFacebookLoginHandler(this);
    ti.setAction("com.evsavel.app.BROADCAST_INTENT");
    Session session = Session.getActiveSession();
    if (session == null) {
      if (savedInstanceState != null) {
        // Restores a session saved by onSaveInstanceState; if nothing is restored, a fresh Session
        // is used.
        session = Session.restoreSession(this, null, statusCallback, savedInstanceState);
      }
      if (session == null) {
        session = new Session(this);
      }
      Session.setActiveSession(session);
      // A cached token lets the session reopen with the plain callback request, without asking for
      // permissions again.
      if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
        session.openForRead(new Session.OpenRequest(this).setCallback(statusCallback));
      }
    }
    updateView();
  }
  private void onLoginFailed(int error) {
    String errorMessage = "error login";
    // Example: a CLOSED_LOGIN_FAILED state passes 0 and tracks "login cancelled or permission not
    // granted"; a backend failure passes 1 and tracks "error login".
    if (error == CLOSE_LOGIN_FORM) errorMessage = "login cancelled or permission not granted";
    LoginActivity.trackLoginKo(getSupportActivity(), "Facebook", errorMessage);
    Utilities.log("FBFacebookLogin uPdateView sendBroadcast onlogin failed");
    Functions.writeSharedPreference(this, "facebook_connected", false);
    ti.putExtra("facebook_event", "error");
    ti.putExtra("facebook_connected", "0");
    sendBroadcast(ti);
    setResult(RESULT_LOGIN_CANCELED);
    finish();
  }
  private void onLoginOk() {
    LoginActivity.trackLoginOk(getSupportActivity(), "Facebook", "login");
    Functions.writeSharedPreference(this, "facebook_connected", true);
    ti.putExtra("facebook_event", "ok");
    ti.putExtra("facebook_connected", "1");
    sendBroadcast(ti);
    finish();
  }

  private class SessionStatusCallback implements Session.StatusCallback {
    @Override
    public void call(Session session, SessionState state, Exception exception) {
      Utilities.log("FBFacebookLogin SessionStatusCallback updateView " + state.name());
      // Only a failed login ends the flow here; any other state goes to updateView, which does
      // nothing while a login is in progress and the session is not yet open.
      if (state == SessionState.CLOSED_LOGIN_FAILED) {
        onLoginFailed(CLOSE_LOGIN_FORM);
      } else {
        updateView();
      }
    }
  }
  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Utilities.log("FBFacebookLogin onSavedInstanceState");
    Session session = Session.getActiveSession();
    Session.saveSession(session, outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    Utilities.log("FBFacebookLogin onStart");
    // The callback is attached only between onStart and onStop, so state changes while stopped are
    // not delivered to this activity.
    Session.getActiveSession().addCallback(statusCallback);
  }

  @Override
  public void onStop() {
    super.onStop();
    Utilities.log("FBFacebookLogin onStop");
    Session.getActiveSession().removeCallback(statusCallback);
  }

  private void updateView() {
    Session session = Session.getActiveSession();
    if (session.isOpened()) {
      Utilities.log("FBFacebookLogin uPdateView isOpened");
      Utilities.log("FBFacebookLogin Logged In facebook.");
      // The backend call runs off the main thread; its outcome goes back through the handler
      // because onLoginOk and onLoginFailed touch the activity.
      MnExecutorService.addTask(new Runnable() {
        @Override
        public void run() {
          // Sent as "access_token=<token>" and "expires_at=<milliseconds since the epoch>" from
          // Date.getTime.
          String[] params = new String[] {
              "access_token=" + session.getAccessToken(),
              "expires_at=" + session.getExpirationDate().getTime() };
          ApiUsersFacebookTwitterConnect api = new ApiUsersFacebookTwitterConnect(
              FacebookLoginActivity.this);
          User user = api.getData(params, false);
          // The user is marked logged in and stored before the success message, so the receivers
          // of the broadcast can read it.
          if (user.username.length() > 0) {
            user.logged_in = "1";
            user.setOnDatabase(FacebookLoginActivity.this, true);
            mFacebookLoginHandler.sendEmptyMessage(1);

          } else {
            mFacebookLoginHandler.sendEmptyMessage(-1);
          }
        }
      }) ;

    } else {

      Utilities.log("FBFacebookLogin uPdateView onClickLogin");
      if (!isShowingDialog) {
        onClickLogin();
      }
    }
  }

}

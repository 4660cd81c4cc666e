/*
 * Registers a new account off the caller's thread and then logs in with the same credentials.
 * signUp stores its arguments and callback in instance fields and hands itself to the executor.
 * run checks connectivity and calls the repository. On an "ok" status it uploads an avatar and
 * logs in; otherwise it maps the server message to an error code. Every listener call is posted
 * through mainThread, and run uses whatever the most recent signUp stored.
 */
package com.evsavel.app.features.accounts.evsavel.signup.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.signup.MessageSignup;
import com.evsavel.app.model.apiresults.signup.SignUpResult;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.FacebookLoginCallback;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.LoginWithEvsavelInteractor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.NetworkUtils;
import unnamed.SignUpException;
import unnamed.SignUpWithEvsavelRepository;
import com.evsavel.app.base.executor.ThreadExecutor;

public class SignUpWithEvsavelInteractorImpl
		implements Interactor, SignUpWithEvsavelRepository {

	@Inject @Named("ApplicationContext")
	Context context;
	@Inject MainThread mainThread;
	@Inject ThreadExecutor executor;
	@Inject UserAccountsRepository userAccountsRepository;
	@Inject LoginWithEvsavelInteractor loginWithEvsavelInteractor;

	/**
	 * Written by signUp and read later by run, linkAccount and loginWithEvsavel.
	 */
	private String name, email, password, locale;
	private SignUpCallback listener;

	@Inject
	public SignUpWithEvsavelInteractorImpl() {
	}

	@Override
	public void signUp(String name, String email, String password, String locale, SignUpCallback callback) {
		this.name = name;
		this.email = email;
		this.password = password;
		this.locale = locale;
		this.listener = callback;
		executor.execute(this);
	}

	@Override
	public void run() {
		// Without a network the repository is never called and only code 5 is delivered.
		if (NetworkUtils.isNetworkAvailable(context)) {
			try {
				SignUpResult result = userAccountsRepository.signUp(name, email, password);
				// The comparison ignores case, so "OK" also succeeds. A null status throws inside
				// the try, and the catch turns that into code 1.
				if (result.response.status.equalsIgnoreCase("ok")) {
					linkAccount(result.response.data.User.id, this.locale);
				} else {
					handleSignupError(result.response.messageSignup);
				}
			} catch (Exception e) {
				// Any exception from the repository, from the result's nested fields or from
				// linkAccount that is not a SignUpException ends here as code 1.
				postError(1);
			}
		} else {
			postError(5);
		}
	}

	private void handleSignupError(MessageSignup messageSignup) {
		// Email problems take priority over password problems. For example, email=1 and password=2
		// deliver only code 19, and code 21 is sent only when both counts are zero or less.
		if (messageSignup.email > 0) {
			postError(19);
		} else if (messageSignup.password > 0) {
			postError(20);
		} else {
			postError(21);
		}
	}

	private void loginWithEvsavel(String username, String password) {
		// A login success delivers the user. A login error is reported as code 1 and its message
		// is dropped.
		loginWithEvsavelInteractor.login(username, password, new FacebookLoginCallback() {
			@Override public void onLoginSuccess(User user, String apiKeyToken) { postUserLoggedIn(user); }
			@Override public void onLoginError(String errorMessage) { postError(1); }
			@Override public void onLoginCanceled() { postCanceled(); }
		});
	}

	private void linkAccount(String id, String locale) {
		try {
			// The locale goes first and the new user's id second.
			userAccountsRepository.uploadAvatar(locale, id);
			// A successful upload shows the progress view while the login runs. A SignUpException
			// hides it instead.
			postLoginSuccess();
		} catch (SignUpException e) {
			postFailure();
		} finally {
			// log in with the new credentials whether or not the upload succeeded
			loginWithEvsavel(this.email, this.password);
		}
	}

	private void postUserLoggedIn(final User user) {
		// Posting keeps every listener call on the main thread, whatever thread run is using.
		this.mainThread.post(() -> deliverUser(user));
	}

	private void deliverUser(final User user) {
		listener.onUserLoggedIn(user);
	}

	private void postLoginSuccess() { this.mainThread.post(() -> showProgressView()); }
	private void showProgressView() { listener.showProgressView(); }
	private void hideProgressView() { listener.hideProgressView(); }
	private void postFailure() { this.mainThread.post(() -> hideProgressView()); }
	private void deliverError(final int errorCode) { listener.onError(errorCode); }
	private void postError(final int errorCode) { this.mainThread.post(() -> deliverError(errorCode)); }
	private void postCanceled() { this.mainThread.post(() -> deliverCanceled()); }
	private void deliverCanceled() { listener.onCanceled(); }
}

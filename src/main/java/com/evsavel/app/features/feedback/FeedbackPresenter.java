/*
 * Runs the feedback screen. submitFeedback finds the stored user id, using an empty id if the
 * lookup throws. It then passes a listener to permissionUtils.requestAccounts, and sending happens
 * only inside that listener. Send results come back through the SendFeedback.Callback methods,
 * which forward to the attached view. The account getters turn exceptions and nulls into empty
 * strings.
 */
package com.evsavel.app.features.feedback;

import android.content.Intent;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;

import javax.inject.Inject;

import unnamed.AccountException;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;
import com.evsavel.app.features.preferences.SendFeedback;

/**
 * Presenter for {@link FeedbackView}.
 * The feedback is sent once the accounts permission has been granted.
 */
public class FeedbackPresenter extends BasePresenter<FeedbackView> implements SendFeedback.Callback {

	/**
	 * Filled by field injection after the empty constructor runs, so these are still null inside
	 * the constructor.
	 */
	@Inject Router router;
	@Inject SendFeedback sendFeedback;
	@Inject PermissionUtils permissionUtils;
	@Inject UserAccountsRepository userAccountsRepository;

	@Inject
	public FeedbackPresenter() {

	}

	/**
	 * Sends the given message, attaching the stored user's id when it is available.
	 */
	public void submitFeedback(final String message) {
		try {
			// If getStoredUser throws AccountException, the catch sends with an empty user id
			// instead, so feedback is still attempted.
			sendFeedbackWithUser(message, userAccountsRepository.getStoredUser().user.id);
		}
		catch (AccountException e) {
			e.printStackTrace();
			sendFeedbackWithUser(message, "");
		}
	}

	private void sendFeedbackWithUser(String message, String userId) {
		// Final copies that the anonymous listener below captures.
		final String finalUserId = userId;
		final String finalMessage = message;
		PermissionListener permissionListener = new PermissionListener() {
			@Override
			public void onPermissionGranted(PermissionGrantedResponse permissionGrantedEvent) {
				// The Google account name is read when the grant arrives, not at submit time. The
				// presenter itself is the callback, so the result reaches onSuccess or onError.
				sendFeedback.send(finalUserId, userAccountsRepository.getGoogleAccountName(), finalMessage, FeedbackPresenter.this);
			}

			@Override
			public void onPermissionDenied(PermissionDeniedResponse permissionDeniedEvent) {

			}

			@Override
			public void onPermissionRationaleShouldBeShown(PermissionRequest rationaleEvent, PermissionToken permissionRequest) {

			}
		};

		// Nothing is sent by this call itself; sending waits for onPermissionGranted.
		permissionUtils.requestAccounts(permissionListener);
	}

	public String getAccountEmail() {
		String email;
		try {
			email = userAccountsRepository.getUserName();
		}
		catch (AccountException e) {
			e.printStackTrace();
			email = "";
		}

		// Both a null value and a failed lookup become an empty string, so this method never
		// returns null.
		return email == null ? "" : email;
	}

	public String getAccountName() {
		String name;
		try {
			name = userAccountsRepository.getUserAvatar();
		}
		catch (AccountException e) {
			e.printStackTrace();
			name = "";
		}
		return name == null ? "" : name;
	}

	@Override
	public void onSuccess() {
		getView().showSuccess();
	}

	@Override
	public void onError() {
		getView().showError();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with request code 1028 while a user is logged in refreshes the view; any
		// other result is ignored.
		if (requestCode == 1028 && userAccountsRepository.isLoggedIn()) {
			getView().refreshAfterLogin();
		}
	}
}

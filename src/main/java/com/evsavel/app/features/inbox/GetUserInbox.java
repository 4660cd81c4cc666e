package com.evsavel.app.features.inbox;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.model.NotificationItem;

import java.util.ArrayList;

import unnamed.RequestCallback;

/**
 * Loads the inbox of a user; the result or the error code reaches the callback on the main thread.
 */
public interface GetUserInbox extends Interactor {

	void execute(String username, RequestCallback<ArrayList<NotificationItem>> callback);
}

/*
 * Loads a user's inbox off the calling thread and turns it into notification items. execute stores
 * the username and callback in fields, then hands the interactor to the ThreadExecutor. run calls
 * the API, maps the data, and posts success or an error code back through mainThread. Because each
 * request is kept in fields, one instance holds one request at a time.
 */
package com.evsavel.app.features.inbox;

import com.evsavel.app.model.NotificationItem;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.requests.datasources.UsersApiDatasource;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ApiException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.inbox.GetUserInbox;
import unnamed.ListUtils;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Interactor implementation for obtaining the user's inbox
 */
public class GetUserInboxImpl implements Interactor, GetUserInbox {

	@Inject UsersApiDatasource usersApiDatasource;
	@Inject MainThread mainThread;
	@Inject ThreadExecutor executor;

	private String username;
	private RequestCallback<ArrayList<NotificationItem>> callback;

	@Override
	public void execute(String username, RequestCallback<ArrayList<NotificationItem>> callback) {
		this.username = username;
		this.callback = callback;

		// run later reads the username and callback fields set just above.
		executor.execute(this);
	}

	@Override
	public void run() {
		try {
			UserInboxResult inboxResult = this.usersApiDatasource.getUserInbox(username);
			// Success needs a non-null result, a non-null response and non-empty data. Failing any
			// of these falls through to error code 3.
			if (inboxResult != null && inboxResult.response != null) {
				if (ListUtils.isNotEmpty(inboxResult.response.data)) {
					postSuccess(buildNotifications(inboxResult.response.data));
					return;
				}
			}

			postError(3);
		}
		catch (ApiException e) {
			e.printStackTrace();
			// ApiException maps to error code 1. Other exceptions are not caught here.
			postError(1);
		}
	}

	/**
	 * Maps each datum by Element.type: "trip" gives type 0 with the Trip, "poi" gives type 1 with
	 * the Poi, and "trip_publishing_completed" gives type 2 with the Element. Any other type is
	 * dropped, so the result can be empty even when data is not.
	 */
	private ArrayList<NotificationItem> buildNotifications(List<UserInboxResult.Datum> data) {
		ArrayList<NotificationItem> items = new ArrayList<NotificationItem>();
		for (UserInboxResult.Datum datum : data) {

			if (datum.Element.type.equals("trip")) {
				items.add(new NotificationItem(datum.User.avatar, datum.User.name, datum.Inbox.message, 0, datum.Trip));
			}
			else if (datum.Element.type.equals("poi")) {
				items.add(new NotificationItem(datum.User.avatar, datum.User.name, datum.Inbox.message, 1, datum.Poi));
			}
			else if (datum.Element.type.equals("trip_publishing_completed")) {
				items.add(new NotificationItem(datum.User.avatar, datum.User.name, datum.Inbox.message, 2, datum.Element));
			}
		}
		return items;
	}

	private void postSuccess(final ArrayList<NotificationItem> addresses) {
		// The callback is posted through mainThread rather than called on the worker thread.
		mainThread.post(() -> deliverSuccess(addresses));
	}

	private void deliverSuccess(final ArrayList<NotificationItem> addresses) {
		callback.onSuccess(addresses);
	}

	private void postError(final int error) {
		mainThread.post(() -> deliverError(error));
	}

	private void deliverError(final int error) {
		callback.onError(error);
	}
}

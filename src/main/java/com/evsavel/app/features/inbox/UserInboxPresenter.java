/*
 * Loads the inbox for an id through GetUserInbox and forwards either the items or the numeric
 * error code to the view. It also passes trip, Poi and element selections to the Router.
 */
package com.evsavel.app.features.inbox;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.model.NotificationItem;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;

import javax.inject.Inject;

import com.evsavel.app.features.inbox.GetUserInbox;
import unnamed.RequestCallback;

/**
 * Presenter for {@link UserInboxView}
 */
public class UserInboxPresenter extends BasePresenter<UserInboxView> {

	@Inject GetUserInbox getUserInbox;
	@Inject Router router;
	public final int firstType = 0;
	public final int secondType = 1;

	public UserInboxPresenter() {
	}

	public void loadInbox(String id) {
		// A new callback is made per call, and it reads getView() when the result arrives, not
		// when loading starts.
		getUserInbox.execute(id, new RequestCallback<ArrayList<NotificationItem>>() {
			@Override
			public void onSuccess(ArrayList<NotificationItem> items) {
				getView().showNotifications(items);
			}

			@Override
			public void onError(int error) {
				getView().showError(error);
			}
		});
	}

	public void openTrip(UserInboxResult.Trip trip) {
		this.router.openTrip(trip);
	}

	public void openPoi(UserInboxResult.Poi poi) {
		this.router.openPoi(poi);
	}

	public void openElement(UserInboxResult.Element element) {
		// Only the element's id goes to the router, while trips and Pois pass the whole object.
		this.router.openElement(element.id);
	}
}

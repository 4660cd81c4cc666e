/*
 * View contract for the inbox screen, which shows either the mapped notification items or an
 * interactor error code.
 */
package com.evsavel.app.features.inbox;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.NotificationItem;

import java.util.ArrayList;

public interface UserInboxView extends BaseView {

	void showError(int error);

	void showNotifications(ArrayList<NotificationItem> notifications);
}

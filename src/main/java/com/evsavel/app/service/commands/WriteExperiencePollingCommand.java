package com.evsavel.app.service.commands;

import com.evsavel.app.core.notifications.NotificationFactory;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.model.viewmodel.NotificationModel;

import javax.inject.Inject;

/**
 * write_experience: the server asks the user to tell about a place (poiId, name) of the trip: a
 * notification that opens the place.
 */
public class WriteExperiencePollingCommand extends BasePollingCommand {

    @Inject NotificationFactory notificationFactory;

    @Inject public WriteExperiencePollingCommand() {
    }

    @Override public void run() {
        Message.MessageContent content = getContent();
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.type = "user_help_experience";
        notificationModel.poiId = content.poiId;
        notificationModel.tripId = content.tripId;
        notificationModel.message = content.name;
        notificationFactory.requestNotification(notificationModel);
        listener.onCommandCompleted(message);
    }
}

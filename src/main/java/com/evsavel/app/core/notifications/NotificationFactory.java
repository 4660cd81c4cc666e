/*
 * Routes a NotificationModel to one notification class chosen by its type string, after checking
 * the user's saved notification groups. requestNotification first calls
 * checkNotificationShouldDisplay, which maps the type to a preference group and looks that group
 * up in the stored string set. It then walks an if-else chain on the type and asks the matching
 * injected Provider for an object to send the model. The fields are filled by
 * NotificationFactory$$InjectAdapter before use.
 */
package com.evsavel.app.core.notifications;

import android.content.Context;

import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import com.evsavel.app.notification.pois_rating.UserHelpNotification;

/**
 * Dispatches a received notification to the notification class matching its type,
 * if the user's notification preferences allow it.
 */
public class NotificationFactory {

    @Inject
    Provider<InviteTripNotification> inviteTripNotificationProvider;
    @Inject
    Provider<UpdatedTripNotification> updatedTripNotificationProvider;
    @Inject
    Provider<JoinTripAcceptedNotification> joinTripAcceptedNotificationProvider;
    @Inject
    Provider<LikeReceivedNotification> likeReceivedNotificationProvider;
    @Inject
    Provider<PictureCommentNotification> pictureCommentNotificationProvider;
    @Inject
    Provider<FollowerNotification> followerNotificationProvider;
    @Inject
    Provider<UnpublishedLocalTripNotification> unpublishedLocalTripNotificationProvider;
    @Inject
    Provider<FirstSaturdayD3Notification> firstSaturdayD3NotificationProvider;
    @Inject
    Provider<FirstWednesdayD3Notification> firstWednesdayD3NotificationProvider;
    @Inject
    Provider<TripsReadyLocalNotification> tripsReadyLocalNotificationProvider;
    @Inject
    Provider<SimpleContestNotification> simpleContestNotificationProvider;
    @Inject
    Provider<LifeCycleNotification> lifeCycleNotificationProvider;
    @Inject
    Provider<UserHelpNotification> userHelpNotificationProvider;
    @Inject
    SharedPreferenceManager preferencesManager;

    @Inject
    @Named("ApplicationContext")
    Context context;

    @Inject
    public NotificationFactory() {
    }

    /**
     * Returns without sending for a null model or for a type whose preference group is switched
     * off. Example: type "followed" with stored set {"trips-checked"} fails the check, so nothing
     * is sent.
     */
    public void requestNotification(NotificationModel notification) {

        if (notification == null || !checkNotificationShouldDisplay(notification.type)) {
            return;
        }
        // Exact matches are tested first, so a type is tested for the "lifecycle" substring only
        // after failing every earlier string. "user_help_experience" comes after that test and is
        // reached only because it does not contain "lifecycle".
        if ("invitetrip".equals(notification.type)) {
            inviteTripNotificationProvider.get().sendNotification(notification);
        } else if ("updatetrip".equals(notification.type)) {
            updatedTripNotificationProvider.get().sendNotification(notification);
        } else if ("acceptedtrip".equals(notification.type)) {
            joinTripAcceptedNotificationProvider.get().sendNotification(notification);
        } else if ("likereceived".equals(notification.type)) {
            likeReceivedNotificationProvider.get().sendNotification(notification);
        } else if ("commentinyourpic".equals(notification.type)) {
            pictureCommentNotificationProvider.get().sendNotification(notification);
        } else if ("followed".equals(notification.type)) {
            followerNotificationProvider.get().sendNotification(notification);
        } else if ("first_wednesday".equals(notification.type)) {
            firstWednesdayD3NotificationProvider.get().sendNotification(notification);
        } else if ("first_saturday".equals(notification.type)) {
            firstSaturdayD3NotificationProvider.get().sendNotification(notification);
        } else if ("trips_ready".equals(notification.type)) {
            // TripsReadyLocalNotification is sent without the model, so none of the model's fields
            // reach that notification.
            tripsReadyLocalNotificationProvider.get().sendNotification();
        } else if ("contest".equals(notification.type)) {
            simpleContestNotificationProvider.get().sendNotification(notification);
        } else if (notification.type != null && notification.type.contains("lifecycle")) {
            lifeCycleNotificationProvider.get().sendNotification(notification);
        } else if ("user_help_experience".equals(notification.type)) {
            userHelpNotificationProvider.get().sendNotification(notification);
        } else {
            // Catch-all for any type not matched above, including a null type. A null type passes
            // the preference check and is skipped by the null guard on the substring test, so it
            // ends up at UnpublishedLocalTripNotification.
            unpublishedLocalTripNotificationProvider.get().sendNotification(notification);
        }
    }

    private boolean checkNotificationShouldDisplay(String type) {

        // The resource array is the fallback used when nothing is stored under "notifications". It
        // is rebuilt on every call, before the null-type test.
        HashSet<String> defaultValues = new HashSet<>(Arrays.asList(context.getResources().getStringArray(R.array.default_notifications_values)));
        Set<String> preferenceValues = preferencesManager.getStringSet("notifications", defaultValues);
        // A notification without a type belongs to no preference group
        if (type == null) {
            return true;
        }
        // Each case maps a type to one group flag. Several types share "trips-checked" or
        // "friends-checked", so switching one group off silences all of its types together.
        switch (type) {
            case "invitetrip":
            case "updatetrip":
            case "trips_ready":
            case "acceptedtrip":
                return preferenceValues.contains("trips-checked");
            case "likereceived":
            case "followed":
                return preferenceValues.contains("friends-checked");
            case "commentinyourpic":
                return preferenceValues.contains("pois-checked");
            case "tourreceived":
                return preferenceValues.contains("tours-checked");
        }
        // Types outside the switch, such as "contest" or any lifecycle type, are always allowed,
        // whatever the stored set holds.
        return true;
    }
}

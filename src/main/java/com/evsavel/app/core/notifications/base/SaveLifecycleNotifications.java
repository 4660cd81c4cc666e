/*
 * Saves a fixed set of scheduled onboarding notifications, each guarded by its own
 * SharedPreferences flag. saveAllLifecycleNotifications() runs six savers in turn; each checks its
 * flag, sets it, builds a NotificationModel through buildNotificationModel() with a trigger time
 * from NotificationDateGenerator and text from app resources, and passes it to a SaveNotification
 * taken from the injected Provider. The day-3 saver instead asks GetContestInfo and saves a
 * contest or a fallback notification from its listener callback. Fields are injected after
 * construction, so no method may run before injection.
 */
package com.evsavel.app.core.notifications.base;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.notifications.constants.NotificationTypes;
import com.evsavel.app.core.notifications.interactors.SaveNotification;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.ui.contest.model.ContestInfo;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import com.evsavel.app.ui.listener.DataListener;
import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

public class SaveLifecycleNotifications {

    @Inject @Named("ApplicationContext") Context context;
    @Inject Provider<SaveNotification> saveNotification;
    @Inject SharedPreferenceManager sharedPreferenceManager;
    @Inject NotificationDateGenerator notificationDateGenerator;
    @Inject PoisRealmDatasource poisRealmDatasource;
    @Inject TripsDataSource tripsDataSource;
    @Inject GetContestInfo getContestInfo;

    /**
     * Left empty because every dependency is field-injected; the fields stay null until
     * injectMembers() runs.
     */
    @Inject
    public SaveLifecycleNotifications() {

    }

    /**
     * Each saver is independent and skips itself once its flag is true, so a second call saves
     * nothing for any saver whose flag was already set.
     */
    public void saveAllLifecycleNotifications() {
        saveFirstSaturdayLifecycleNotification();
        saveFirstWednesdayLifecycleNotification();
        saveD1LifecycleNotification();
        saveD3LifecycleNotification();
        saveD7LifecycleNotification();
        save28DaysNotifications();
    }

    /**
     * Fills only id, type, trigger time and message; every caller here passes the same string for
     * id and type, and extra fields such as contestInfo are added afterwards.
     */
    private NotificationModel buildNotificationModel(String id, String type, long date, String message) {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.element_id = id;
        notificationModel.type = type;
        notificationModel.trigger_date_notification = date;
        notificationModel.message = message;
        return notificationModel;
    }

    private void saveD1LifecycleNotification() {
        // The flag is written before the model is built and saved, so if the save throws, this
        // notification is not retried on a later call.
        if (!sharedPreferenceManager.getBoolean("D1_notification", false)) {
            sharedPreferenceManager.putBoolean("D1_notification", true);
            NotificationModel notificationModel = buildNotificationModel("lifecycle_d1", "lifecycle_d1",
                    notificationDateGenerator.getTimeForNDaysLifecycleNotification(1),
                    context.getResources().getString(R.string.lifecycle_notification_d1));

            saveNotification.get().saveNotification(notificationModel);
        }
    }

    private void saveD3LifecycleNotification() {
        if (!sharedPreferenceManager.getBoolean("D3_notification", false)) {
            sharedPreferenceManager.putBoolean("D3_notification", true);

            // Contest notification when a contest is available, otherwise the fallback one
            getContestInfo.execute(new DataListener<ContestInfo>() {
                @Override
                public void onSuccess(ContestInfo result) {
                    saveNotification.get().saveNotification(generateContestNotificationModel(result));
                }

                @Override
                public void onError() {
                    saveNotification.get().saveNotification(generateMRNotificationModel());
                }
            });
        }
    }

    private void saveD7LifecycleNotification() {
        if (!sharedPreferenceManager.getBoolean("lifecycle_d7_saved", false)) {
            sharedPreferenceManager.putBoolean("lifecycle_d7_saved", true);
            NotificationModel notificationModel = buildNotificationModel("lifecycle_d3", "lifecycle_d3",
                    notificationDateGenerator.getTimeForNDaysLifecycleNotification(7),
                    context.getResources().getString(R.string.lifecycle_notification_d7));

            saveNotification.get().saveNotification(notificationModel);
        }
    }

    private NotificationModel generateMRNotificationModel() {
        int stringResourceId = R.string.lifecycle_notification_d3_tips;
        // Defaults to the tips text and switches to the other day-3 text when there is any stored
        // POI or at least one trip; for example 0 POIs and 0 trips gives the tips text, while 0
        // POIs and 2 trips gives the day-3 text.
        if (!poisRealmDatasource.getAllStoredPois().isEmpty() || tripsDataSource.getTripsCount() > 0) {
            stringResourceId = R.string.lifecycle_notification_d3;
        }

        return buildNotificationModel("lifecycle_d7", "lifecycle_d7",
                notificationDateGenerator.getTimeForNDaysLifecycleNotification(3),
                context.getResources().getString(stringResourceId));
    }

    private NotificationModel generateContestNotificationModel(ContestInfo contestInfo) {
        NotificationModel notificationModel = buildNotificationModel("contest", "contest",
                notificationDateGenerator.getTimeForNDaysLifecycleNotification(3),
                context.getResources().getString(R.string.contest_notification));
        // ContestInfo is serialized with Gson into a JSON string carried on the model.
        notificationModel.contestInfo = new Gson().toJson(contestInfo);
        return notificationModel;
    }

    private void save28DaysNotifications() {
        if (!sharedPreferenceManager.getBoolean("D28_notifications", false)) {
            sharedPreferenceManager.putBoolean("D28_notifications", true);

            // Index i selects the id, the text and the trigger time together, so entry 2 of both
            // arrays fires at getTimeFor28DaysNotifications(2);
            // NotificationTypes.LEFECYCLE_NOTIFICATIONS_D28 and the
            // lifecycle_28_days_notifications array must each hold at least five entries or
            // indexing throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 5; i++) {

                NotificationModel notificationModel = buildNotificationModel(NotificationTypes.LEFECYCLE_NOTIFICATIONS_D28[i], NotificationTypes.LEFECYCLE_NOTIFICATIONS_D28[i],
                        notificationDateGenerator.getTimeFor28DaysNotifications(i),
                        context.getResources().getStringArray(R.array.lifecycle_28_days_notifications)[i]);

                saveNotification.get().saveNotification(notificationModel);
            }
        }
    }

    /**
     * Public so it can run on its own; its flag still limits it to one save.
     */
    public void saveFirstSaturdayLifecycleNotification() {
        if (!sharedPreferenceManager.getBoolean("lifecycle_saturday_notification_saved", false)) {
            sharedPreferenceManager.putBoolean("lifecycle_saturday_notification_saved", true);

            NotificationModel notificationModel = buildNotificationModel("first_saturday", "first_saturday",
                    notificationDateGenerator.getTimeD3FirstSaturdayNotification(),
                    context.getResources().getString(R.string.lifecycle_notification_first_saturday));

            saveNotification.get().saveNotification(notificationModel);
        }
    }

    public void saveFirstWednesdayLifecycleNotification() {
        if (!sharedPreferenceManager.getBoolean("lifecycle_wednesday_notification_saved", false)) {
            sharedPreferenceManager.putBoolean("lifecycle_wednesday_notification_saved", true);

            NotificationModel notificationModel = buildNotificationModel("first_wednesday", "first_wednesday",
                    notificationDateGenerator.getTimeD3FirstWednesdayNotification(),
                    context.getResources().getString(R.string.lifecycle_notification_first_wednesday));

            saveNotification.get().saveNotification(notificationModel);
        }
    }
}

/*
 * Publishes a point of interest and its pictures in the background and reports the outcome to a
 * callback. publish stores its arguments in fields, opens an ongoing notification under a random
 * id and hands this object to the executor. run reads those fields, creates a draft, uploads each
 * picture and publishes the poi after the first upload. It publishes again with the description
 * once the uploads are done, then posts onSuccess, onDone or onError. The whole job lives in
 * instance fields, so publish must not be called again on the same object until the previous run
 * has ended.
 */
package com.evsavel.app.features.upload_poi.interactors;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.app.NotificationCompat;

import com.evsavel.app.R;
import com.evsavel.app.core.notifications.PoiNotifications;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.apiresults.GetMediaTicket;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.model.apiresults.PoisCreateDraft;
import com.evsavel.app.requests.ApiRequests;
import com.evsavel.app.requests.datasources.PoisApiDatasource;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import retrofit.RetrofitError;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ColorUtils;
import com.evsavel.app.base.executor.MainThread;
import unnamed.PoiCallback;
import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor;
import com.evsavel.app.base.executor.ThreadExecutor;

public class PublishPoiInteractorImpl implements PublishPoiInteractor {

    @Inject
    @Named("ApplicationContext")
    Context context;

    @Inject
    ThreadExecutor executor;

    @Inject
    MainThread mainThread;

    @Inject
    PoisApiDatasource poisApiDatasource;

    @Inject
    PoiNotifications poiNotifications;

    @Inject
    UserAccountsRepository userAccountsRepository;

    /**
     * Kept so that each progress update in run works on the builder of the notification opened in
     * publish.
     */
    private NotificationCompat.Builder notificationBuilder;
    private String userId;
    private PoiSelectorElement poiElement;
    private String description;
    /**
     * Stored as a String and parsed back with Integer.valueOf for each notification call, so the
     * ongoing notification, its progress updates and its cancellation all use the same number.
     */
    private String notificationId;
    private ArrayList<String> picturePaths;

    private PoiCallback<GetPoi> callback;

    @Override
    public void publish(String userId,
                        PoiSelectorElement poiSelectorElement,
                        ArrayList<String> picturePaths,
                        String description, PoiCallback<GetPoi> callback) {

        this.userId = userId;
        this.poiElement = poiSelectorElement;
        this.picturePaths = picturePaths;
        this.description = description;
        this.callback = callback;

        // A missing poiId becomes "-1", which run parses into -1 for the first draft request. The
        // caller's element is changed in place.
        if (poiSelectorElement.poiId == null) {
            poiSelectorElement.poiId = "-1";
        }

        // Any int can come out, negative ones included: -12345 becomes "-12345" and parses back to
        // -12345.
        notificationId = String.valueOf(new Random().nextInt());
        notificationBuilder = poiNotifications.notifyPublishPoiOngoingNotification
                (Integer.valueOf(notificationId), this.picturePaths.size(), poiSelectorElement.poiName, userId);
        // run executes on the executor thread, and every callback is posted back through
        // mainThread.
        executor.execute(this);
    }

    @Override
    public void run() {
        PoisCreateDraft poisCreateDraft;
        // Stays null until the first publish succeeds; the catch block uses this to decide whether
        // onError is still owed.
        GetPoi poi = null;
        try {
            poisCreateDraft = poisApiDatasource.getPoisCreateDraft(userId, Integer.valueOf(poiElement.poiId), 0);
            GetMediaTicket mediaTicket;

            //Upload all pictures to the draft
            for (int i = 0; i < picturePaths.size(); i++) {
                mediaTicket = ApiRequests.getMediaTicket(this.context, poisCreateDraft.response.DRAFT.ID, "picture");

                // Each picture gets its own ticket on the current draft. With three paths, the
                // progress update after each upload passes a total of 3 and a count of 1, then 2,
                // then 3.
                ApiRequests.uploadLocalPoiPicture(this.context,
                        ColorUtils.toBody(new File(picturePaths.get(i))),
                        mediaTicket.response.TICKET.UPLOAD_URL,
                        mediaTicket.response.TICKET.TICKET);

                //Update notification progress
                poiNotifications.updateProgressOngoingNotification(Integer.valueOf(notificationId), notificationBuilder,
                        picturePaths.size(), i + 1);

                //Publish the poi once the first picture is uploaded
                if (i == 0) {
                    // This first publish sends an empty description and the fixed value "tosee";
                    // the description is sent only by the closing publish after the loop.
                    poi = poisApiDatasource
                            .publishPoiFast(poisCreateDraft.response.DRAFT.ID, poiElement.poiName, poiElement.poiAddress,
                                    "tosee", "",
                                    poiElement.latitude, poiElement.longitude, true);

                    //Build the poi link from the default template when the poi has no url
                    if (poiElement.poiUrl == null || poiElement.poiUrl.length() <= 0) {
                        // Each placeholder is replaced with a value from the response or with the
                        // user id; with ID 42, _POIID_ becomes "42". The result overwrites
                        // BASE_URI on the poi handed to onSuccess.
                        poi.response.poi.POI.BASE_URI = this.context.getString(R.string.poi_default_link)
                                .replace("_POIBASEURI_", poi.response.poi.POI.BASE_URI)
                                .replace("_POIID_", String.valueOf(poi.response.poi.POI.ID))
                                .replace("_USERID_", userId);

                    }

                    //Notify the callback right away with the published poi
                    final GetPoi publishedPoi = poi;
                    // poi is reassigned in the loop, so it is not effectively final and the lambda
                    // needs this final copy.
                    mainThread.post(() -> notifySuccess(publishedPoi));

                    // Swaps to a draft keyed by the published poi's ID, so the remaining pictures
                    // attach to that poi.
                    poisCreateDraft = poisApiDatasource.getPoisCreateDraft(userId, Integer.valueOf(poi.response.poi.POI.ID), 0);
                }
            }

            // A fresh draft for the same poi is fetched before the closing publish, which sends
            // this.description in place of the empty string used earlier.
            poisCreateDraft = poisApiDatasource.getPoisCreateDraft(userId, poi.response.poi.POI.ID, 0);
            poisApiDatasource.publishPoiFast(poisCreateDraft.response.DRAFT.ID, poiElement.poiName, poiElement.poiAddress,
                    "tosee", this.description,
                    poiElement.latitude, poiElement.longitude, true);

            // Reached only when every upload and both publishes have returned without a
            // RetrofitError.
            mainThread.post(() -> notifyDone());
        } catch (RetrofitError e) {
            // A failed request ends the upload: the ongoing notification goes, and the caller hears
            // of it unless the poi was already published (onSuccess sent).
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(Integer.valueOf(notificationId));
            if (poi == null) mainThread.post(() -> callback.onError());
        }
    }

    /**
     * Both helpers read this.callback when the posted task runs, not when it was posted.
     */
    private void notifySuccess(final GetPoi poi) {
        this.callback.onSuccess(poi);
    }

    private void notifyDone() {
        this.callback.onDone();
    }

}

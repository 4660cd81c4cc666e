/*
 * Interactor that fetches one page of a user's points of interest off the calling thread and
 * returns them on the main thread. getUserPois stores the request in fields and hands the object
 * to the ThreadExecutor. The executor's run calls the API and maps each result into a
 * DestinationPoiViewModel. It then posts the list, or an error, back through MainThread to the
 * stored callback.
 */
package com.evsavel.app.features.profiles.user_pois.interactors;

import android.content.Context;

import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.model.apiresults.GetUserPoisResult;
import com.evsavel.app.requests.datasources.PoisApiDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ApiException;
import unnamed.ColorUtils;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;
import com.evsavel.app.base.executor.MainThread;
import unnamed.PoisCallback;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetUserPoisImpl implements Interactor, GetUserPois {
    @Inject PoisApiDatasource poisApiDatasource;
    @Inject @Named("ApplicationContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject SharedPreferenceManager preferenceManager;
    @Inject MainThread mainThread;
    /**
     * Per-call state written by getUserPois and read later in run; a second call made before run
     * starts overwrites it.
     */
    private String userId;
    private int page;
    private PoisCallback<DestinationPoiViewModel> callback;

    @Inject public GetUserPoisImpl() {}

    @Override
    public void getUserPois(String s, int i, PoisCallback<DestinationPoiViewModel> poisCallback) {
        this.page = i;
        this.callback = poisCallback;
        this.userId = s;
        // The fields must be set before this line, because run reads them on the executor's
        // thread.
        executor.execute(this);
    }

    @Override public void run() {
        try {
            ArrayList<GetUserPoisResult> resultViewModel = poisApiDatasource.getUserPois(userId,page);
            ArrayList<DestinationPoiViewModel> result = toViewModels(resultViewModel);
            publishPois(result);
        } catch (ApiException e) {
            e.printStackTrace();
            // The message is passed on but not used: every API failure reaches the callback as
            // error code 1.
            postError(e.getMessage());
        }
    }

    private ArrayList<DestinationPoiViewModel> toViewModels(ArrayList<GetUserPoisResult> resultViewModel) {
        ArrayList<DestinationPoiViewModel> result = new ArrayList<>();
        for (GetUserPoisResult item : resultViewModel) {
            // Each item is mapped field by field, and the photo URL is built by ColorUtils from
            // the picture hashcode and the application context.
            DestinationPoiViewModel destinationPoiViewModel = new DestinationPoiViewModel(
                    item.poi.id,
                    item.poi.name,
                    ColorUtils.getPhotoUrl(context, item.picture.hashcode, 624),
                    item.geocode.latitude,
                    item.geocode.longitude,
                    "",
                    item.poi.saved
            );
            result.add(destinationPoiViewModel);
        }
        return result;
    }

    private void publishPois(ArrayList<DestinationPoiViewModel> result) {
        // Posting to MainThread makes the callback run there instead of on the executor thread.
        this.mainThread.post(() -> notifySuccess(result));
    }

    private void notifySuccess(ArrayList<DestinationPoiViewModel> result) {
        callback.onSuccess(result);
    }

    private void notifyError() {
        callback.onError(1);
    }

    private void postError(String s) {
        this.mainThread.post(() -> notifyError());
    }
}

/*
 * Loads one point of interest off the calling thread and reports the outcome on the main thread.
 * execute stores the id, locale and callback in fields, then hands this object to the executor.
 * run reads those fields, builds the request parameters and a RepositoryRequest, asks
 * PoiRepository for the result, and posts either onSuccess or onError(1) through mainThread.
 * Calling execute again before run has read the fields replaces the values run uses.
 */
package com.evsavel.app.features.poi.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.PoiRepository;
import com.evsavel.app.model.Poi;
import com.evsavel.app.requests.RepositoryRequest;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.PoisController;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import unnamed.RequestCallback;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetPoiInteractorImpl implements Interactor, GetPoiInteractor {

    @Inject
    @Named("ApplicationContext")
    Context context;

    @Inject
    UserAccountsRepository userAccountsRepository;

    @Inject
    PoiRepository repository;

    @Inject
    ThreadExecutor executor;

    @Inject
    MainThread mainThread;

    private String poiId;
    private String locale;
    private RequestCallback callback;

    @Inject
    public GetPoiInteractorImpl() {
    }

    @Override
    public void execute(String poiId, String locale, RequestCallback callback) {
        this.poiId = poiId;
        this.locale = locale;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {

        // If no stored user can be read, userId stays empty and the request still goes out, with a
        // bare user_id= parameter.
        String userId = "";
        try {
            userId = userAccountsRepository.getStoredUser().user.id;
        } catch (AccountException e) {
            e.printStackTrace();
        }

        final String[] params = {
                "poi_id=" + poiId,
                "user_id=" + userId,
                "platform=app"
        };

        try {
            // The same params array feeds both the API adapter and, joined by joinParams, the
            // third RepositoryRequest argument.
            PoisController controller = RetrofitUtils.createAdapterForApiV2(context, params)
                    .create(PoisController.class);

            // Cached for 12 hours
            RepositoryRequest req =
                    new RepositoryRequest<>(43200000L, "get_poi",
                            joinParams(params), controller);
            req.extraParams = new String[]{poiId};

            Poi poi = repository.getPoi2(req);

            if (poi != null) {
                notifySuccess(poi);
            } else {
                // A null result and any exception inside the try both reach the caller as the same
                // error code, 1.
                notifyError(1);
            }
        } catch (Exception e) {
            notifyError(1);
        }
    }

    private void notifySuccess(final Poi poi) {
        mainThread.post(() -> deliverSuccess(poi));
    }

    private void deliverSuccess(Poi poi) {
        callback.onSuccess(poi);
    }

    private void notifyError(final int error) {
        mainThread.post(() -> deliverError(error));
    }

    private void deliverError(int error) {
        callback.onError(error);
    }

    /**
     * Concatenates with no separator. For example, {"poi_id=5", "user_id=9", "platform=app"} gives
     * "poi_id=5user_id=9platform=app", which run passes to RepositoryRequest next to the "get_poi"
     * name.
     */
    private String joinParams(String[] params) {
        StringBuilder sb = new StringBuilder();
        for (String s : params) {
            sb.append(s);
        }
        return sb.toString();
    }
}

/*
 * Sends a report about a point of interest off the calling thread and delivers the result on the
 * main thread. execute saves the poi id, aux id, report type, report mode and callback, then hands
 * this object to the executor. run builds the request parameters, calls PoiRepository.reportPoi2,
 * and posts onSuccess(null) or onError(1). A missing stored user stops the request before any
 * controller is built.
 */
package com.evsavel.app.features.poi.interactors;

import android.content.Context;
import android.text.TextUtils;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.PoiRepository;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.requests.RepositoryRequest;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.PoisController;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.AccountException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractor;
import unnamed.RequestCallback;
import com.evsavel.app.base.executor.ThreadExecutor;

public class ReportPoiInteractorImpl implements Interactor, ReportPoiInteractor {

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
    private String auxId;
    private String reportType;
    private String reportMode;
    private RequestCallback callback;

    @Inject
    public ReportPoiInteractorImpl() {
    }

    @Override
    public void execute(String poiId, String auxId, String reportType, String reportMode, RequestCallback callback) {
        this.poiId = poiId;
        this.auxId = auxId;
        this.reportType = reportType;
        this.reportMode = reportMode;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        // TextUtils.isEmpty treats null and zero length alike, so either one yields an empty
        // string instead of aux_id=, and the last entry of params is left blank.
        String body = TextUtils.isEmpty(auxId) ? "" : "aux_id=" + auxId;

        GetUserData userData = null;
        try {
            userData = userAccountsRepository.getStoredUser();
        } catch (AccountException e) {
            e.printStackTrace();
            // Without a stored user there is no user id to send, so the error is posted and run
            // returns before building params.
            notifyError(1);
            return;
        }

        final String[] params = {
                "id=" + poiId,
                "user_id=" + userData.user.id,
                "report_type=" + reportType,
                "report_mode=" + reportMode,
                body
        };

        try {
            PoisController controller = RetrofitUtils.createAdapterForApiV1(context, params).create(PoisController.class);

            // Unlike the fetch in GetPoiInteractorImpl, this request passes 0L and empty strings
            // for its first three arguments, so the parameters are carried only by the controller
            // built from params.
            RepositoryRequest req = new RepositoryRequest<>(0L, "", "", controller);

            boolean b = repository.reportPoi2(req);
            if (b) {
                notifySuccess(null);
            } else {
                notifyError(1);
            }
        } catch (Exception e) {
            notifyError(1);
        }
    }

    private void notifyError(final int error) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void notifySuccess(final Object response) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }
}

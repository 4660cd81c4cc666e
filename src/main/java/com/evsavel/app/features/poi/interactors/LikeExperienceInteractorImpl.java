package com.evsavel.app.features.poi.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.PoisController;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RetrofitError;

/**
 * Sends a like (or its withdrawal) on the executor; the screen has already shown it.
 */
public class LikeExperienceInteractorImpl implements Interactor, LikeExperienceInteractor {
    @Inject @Named("ApplicationContext") Context context;
    @Inject ThreadExecutor executor;

    private String[] params;

    @Inject
    public LikeExperienceInteractorImpl() {
    }

    @Override public void execute(String poiId, int value, String experienceId, String userId) {
        params = new String[]{"poi_id=" + poiId, "value=" + value, "experience_user_id=" + experienceId, "user_id=" + userId};
        LikeExperienceInteractorImpl call = new LikeExperienceInteractorImpl();
        call.context = context;
        call.params = params;
        executor.execute(call);
    }

    @Override public void run() {
        try {
            RetrofitUtils.createAdapterForApiV1(context, params).create(PoisController.class).like();
        } catch (RetrofitError e) {
            // the like stays as shown; it is sent again with the next like
        }
    }
}

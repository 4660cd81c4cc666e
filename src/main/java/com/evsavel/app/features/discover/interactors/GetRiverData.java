package com.evsavel.app.features.discover.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.RiversController;

import javax.inject.Inject;

import retrofit.RetrofitError;
import unnamed.DestinationBlock;

/**
 * One river (block) of the discover page with all its items, from the API.
 */
public class GetRiverData {

    private final Context context;
    private final ThreadExecutor executor;
    private final MainThread mainThread;

    @Inject
    public GetRiverData(Context context, ThreadExecutor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    public void execute(final String id, final RiverDataCallback callback) {
        executor.execute(() -> {
            final DestinationBlock block;
            try {
                block = RetrofitUtils.createAdapterForApiV2(context, new String[] {"id=" + id})
                        .create(RiversController.class).getRiver();
            } catch (RetrofitError e) {
                mainThread.post(callback::onError);
                return;
            }
            mainThread.post(() -> callback.onSuccess(block));
        });
    }

    public interface RiverDataCallback {

        void onSuccess(DestinationBlock riverDetail);

        void onError();
    }
}

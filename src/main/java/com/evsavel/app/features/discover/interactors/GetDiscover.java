package com.evsavel.app.features.discover.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.requests.RetrofitUtils;
import com.evsavel.app.requests.controller.RiversController;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;
import unnamed.PlaceViewModel;

/**
 * The rivers of the discover page (each a row of places, lists, tours or destinations), from the
 * API.
 */
public class GetDiscover {

    private final Context context;
    private final ThreadExecutor executor;
    private final MainThread mainThread;

    @Inject
    public GetDiscover(Context context, ThreadExecutor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    public void execute(final String userId, final Callback callback) {
        executor.execute(() -> {
            final List<PlaceViewModel> rivers;
            try {
                rivers = RetrofitUtils.createAdapterForApiV2(context, new String[] {"user_id=" + userId})
                        .create(RiversController.class).getDiscover();
            } catch (RetrofitError e) {
                mainThread.post(callback::onError);
                return;
            }
            mainThread.post(() -> callback.onSuccess(rivers));
        });
    }

    public interface Callback {

        void onSuccess(List<PlaceViewModel> rivers);

        void onError();
    }
}

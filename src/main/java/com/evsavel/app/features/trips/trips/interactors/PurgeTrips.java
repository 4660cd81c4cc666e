package com.evsavel.app.features.trips.trips.interactors;

import android.content.Context;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.sql.MnSQLiteOpenHelper;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Removes the trips kept by the old version in its local database ("trips" table of
 * MnSQLiteOpenHelper). Answers on the main thread.
 */
public class PurgeTrips implements Interactor {

    public interface Callback {
        void onSuccess();

        void onError();
    }

    @Inject @Named("ApplicationContext") Context context;
    @Inject ThreadExecutor executor;
    @Inject MainThread mainThread;

    private Callback callback;

    @Inject
    public PurgeTrips() {
    }

    public void execute(Callback callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        final Callback requestCallback = callback;
        try {
            MnSQLiteOpenHelper helper = MnSQLiteOpenHelper.getInstance(context);
            synchronized (MnSQLiteOpenHelper.DBLOCK) {
                helper.getMyWritableDatabase().delete("trips", null, null);
            }
            mainThread.post(requestCallback::onSuccess);
        } catch (RuntimeException e) {
            e.printStackTrace();
            mainThread.post(requestCallback::onError);
        }
    }
}

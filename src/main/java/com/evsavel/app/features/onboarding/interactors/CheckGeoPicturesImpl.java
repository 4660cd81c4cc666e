package com.evsavel.app.features.onboarding.interactors;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.RequestCallback;

/**
 * Looks in the MediaStore, off the main thread, for one picture with a latitude or longitude. A
 * gallery that cannot be read (no permission) answers false.
 */
public class CheckGeoPicturesImpl implements Interactor, CheckGeoPictures {

    private final Context context;
    private final ThreadExecutor executor;
    private final MainThread mainThread;
    private RequestCallback<Boolean> callback;

    @Inject
    public CheckGeoPicturesImpl(@Named("ApplicationContext") Context context, ThreadExecutor executor, MainThread mainThread) {
        this.context = context;
        this.executor = executor;
        this.mainThread = mainThread;
    }

    @Override
    public void execute(RequestCallback<Boolean> callback) {
        this.callback = callback;
        executor.execute(this);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void run() {
        boolean found = false;
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.LATITUDE + " != 0 OR " + MediaStore.Images.Media.LONGITUDE + " != 0",
                null, null)) {
            found = cursor != null && cursor.getCount() > 0;
        } catch (SecurityException e) {
            found = false;
        }
        final boolean hasGeoPictures = found;
        mainThread.post(() -> callback.onSuccess(hasGeoPictures));
    }
}

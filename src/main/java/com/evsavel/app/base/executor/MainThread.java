package com.evsavel.app.base.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts results of background work to the main (UI) thread.
 */
public class MainThread {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}

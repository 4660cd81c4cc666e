/*
 * Base Android service that builds a scoped Dagger graph on creation and injects itself into it.
 * The modules come from the subclass's getModules, and binding is refused because onBind returns
 * null.
 */
package com.evsavel.app.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.evsavel.app.EvsavelApplication;

import dagger.ObjectGraph;

import java.util.List;

public abstract class BaseService extends android.app.Service {

    private ObjectGraph objectGraph;

    @Override
    public void onCreate() {
        super.onCreate();

        EvsavelApplication app = (EvsavelApplication) getApplication();
        // getModules runs during onCreate, before injection, so subclasses must build their list
        // without using injected fields.
        objectGraph = app.createScopedGraph(getModules());
        objectGraph.inject(this);

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract List<Object> getModules();
}

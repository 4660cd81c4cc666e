package com.evsavel.app.utils;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The app's resources for classes that hold no Context of their own.
 */
public class AndroidResourcesUtils {

    private final Context context;

    @Inject
    public AndroidResourcesUtils(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public String getString(int resId) {
        return context.getString(resId);
    }
}

/*
 * Marks ActivityUserActivity as injectable from an incomplete library module that provides no
 * bindings.
 */
package com.evsavel.app.features.user_activity;

import com.evsavel.app.ui.activities.ActivityUserActivity;

import dagger.Module;

@Module(
        injects = ActivityUserActivity.class,
        complete = false,
        library = true
)
public class ActivityUserActivityModule {
}

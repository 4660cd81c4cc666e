/*
 * Hands ActivityUserActivityModule to the injector: it lists ActivityUserActivity for members
 * injection, includes no other modules and contributes no bindings.
 */
package com.evsavel.app.features.user_activity;

import dagger.internal.ModuleAdapter;

public final class ActivityUserActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityUserActivityModule> {
    private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.ActivityUserActivity" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public ActivityUserActivityModule$$ModuleAdapter() {
        // The flags mean no overriding, incomplete and library, matching the module annotation.
        super(ActivityUserActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public ActivityUserActivityModule newModule() {
        return new ActivityUserActivityModule();
    }
}

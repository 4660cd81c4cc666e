/*
 * Dagger module that only declares PoiActivity injectable, with incomplete dependencies allowed.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.ui.activities.PoiActivity;

import dagger.Module;

@Module(
        injects = PoiActivity.class,
        library = true,
        complete = false
)
public class PoiActivityModule {

}

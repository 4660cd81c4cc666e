/*
 * Marks PoiActivity as an injectable entry point without providing any bindings of its own.
 */
package com.evsavel.app.ui.poi;

import dagger.Module;

@Module(injects = PoiActivity.class,
        complete = false,
        library = true
)
public final class PoiActivityModule {
}

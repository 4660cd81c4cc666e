package com.evsavel.app.ui.activities;

import dagger.Module;

/**
 * Lets AlbumsActivity be injected; its fragment's bindings come from MainActivityModule.
 */
@Module(library = true, complete = false,
    injects = {
        AlbumsActivity.class
    }
)
public class AlbumsActivityModule {
}

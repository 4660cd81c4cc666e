package com.evsavel.app.ui.activities;

import dagger.Module;

/**
 * Lets RiverDetailActivity be injected; its fragment brings RiverDetailFragmentModule itself.
 */
@Module(library = true, complete = false,
    injects = {
        RiverDetailActivity.class
    }
)
public class RiverDetailActivityModule {
}

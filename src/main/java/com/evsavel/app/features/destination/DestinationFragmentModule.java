/*
 * Declares the fragment and the presenter as injection roots without providing any binding; every
 * dependency they need comes from other modules.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.ui.fragments.DestinationFragment;

@dagger.Module(
        complete = false,

        injects = {
                DestinationFragment.class,
                DestinationContentPresenter.class
        },
        library = true
)
public class DestinationFragmentModule {
}

/*
 * Dagger 1 module for the cloud-settings screens that binds the CheckGeoPictures interface to
 * CheckGeoPicturesImpl; being incomplete, it leaves the implementation's own dependencies to the
 * rest of the graph.
 */
package com.evsavel.app.features.walkthrough.cloud_settings;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPicturesImpl;
import com.evsavel.app.ui.activities.CloudSettingsActivity;
import com.evsavel.app.ui.fragments.CloudSettingsFragment;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.onboarding.interactors.CheckGeoPictures;

@Module(
        library = true,
        complete = false,
        injects = {
                CloudSettingsActivity.class,
                CloudSettingsFragment.class,
                CloudSettingsPresenter.class,
        }
)
public class CloudSettingsActivityModule {
    // Returns the injected implementation unchanged, so its lifetime follows the binding that
    // supplies CheckGeoPicturesImpl.
    @Provides
    CheckGeoPictures providesCheckGeoPhotos(CheckGeoPicturesImpl cloudPreferences) {
        return cloudPreferences;
    }
}

/*
 * Declares the preferences screen, its presenter and its fragment as injectable, leaving their
 * dependencies to be provided by other modules.
 */
package com.evsavel.app.features.preferences;

import com.evsavel.app.ui.preferences.PreferencesActivity;
import com.evsavel.app.ui.fragments.EvsavelPreferencesFragment;

import dagger.Module;

@Module(
        complete = false,
        injects = {
                PreferencesActivity.class,
                PreferencesPresenter.class,
                EvsavelPreferencesFragment.class
        },
        library = true)
public class PreferencesActivityModule {
}

/*
 * Describes PreferencesActivityModule to Dagger at runtime: which member injections it may serve
 * and how to create a fresh module instance.
 */
package com.evsavel.app.ui.preferences;

import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@link PreferencesActivityModule}.
 */
public final class PreferencesActivityModule$$ModuleAdapter extends ModuleAdapter {
    /**
     * Each "members/" key names a class whose fields this module may fill. The three keys match
     * the injects list on the module annotation.
     */
    private final static String[] INJECTS = new String[] {"members/com.evsavel.app.ui.preferences.PreferencesActivity", "members/com.evsavel.app.ui.preferences.PreferencesPresenter", "members/com.evsavel.app.ui.fragments.EvsavelPreferencesFragment", };

    private final static Class<?>[] INCLUDES = new Class<?>[] {};

    private final static Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};

    public PreferencesActivityModule$$ModuleAdapter() {
        super(com.evsavel.app.ui.preferences.PreferencesActivityModule.class, INJECTS, INCLUDES, false, STATIC_INJECTIONS, false, true);
    }

    @Override
    public PreferencesActivityModule newModule() {
        return new PreferencesActivityModule();
    }
}

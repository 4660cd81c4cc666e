/*
 * Describes PreferencesActivityModule to the dependency graph: the types it can inject and the
 * flags it was declared with. It also creates the module instance.
 */
package com.evsavel.app.features.preferences;

import dagger.internal.ModuleAdapter;

public final class PreferencesActivityModule$$ModuleAdapter extends ModuleAdapter<PreferencesActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.preferences.PreferencesActivity", "members/com.evsavel.app.features.preferences.PreferencesPresenter", "members/com.evsavel.app.ui.fragments.EvsavelPreferencesFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PreferencesActivityModule$$ModuleAdapter() {
    // The arguments mirror the annotation: not overriding, incomplete and a library module, with
    // no includes and no static injections.
    super(PreferencesActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public PreferencesActivityModule newModule() {
    return new PreferencesActivityModule();
  }
}

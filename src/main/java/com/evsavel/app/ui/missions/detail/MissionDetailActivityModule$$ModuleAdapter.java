/*
 * Registers MissionDetailActivityModule with Dagger, naming MissionDetailActivity as its only
 * members-injection entry point and adding no provides bindings.
 */
package com.evsavel.app.ui.missions.detail;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MissionDetailActivityModule}.
 */
public final class MissionDetailActivityModule$$ModuleAdapter extends ModuleAdapter<MissionDetailActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.missions.detail.MissionDetailActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MissionDetailActivityModule$$ModuleAdapter() {
    // Incomplete and library let graph validation accept dependencies bound elsewhere and skip
    // unused-binding checks for this module.
    super(MissionDetailActivityModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public MissionDetailActivityModule newModule() {
    return new MissionDetailActivityModule();
  }
}

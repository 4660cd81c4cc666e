package com.evsavel.app.ui.activities;

import dagger.internal.ModuleAdapter;

/**
 * The adapter Dagger 1 loads for AlbumsActivityModule (no code generation runs here).
 */
public final class AlbumsActivityModule$$ModuleAdapter extends ModuleAdapter<AlbumsActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.AlbumsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public AlbumsActivityModule$$ModuleAdapter() {
    super(com.evsavel.app.ui.activities.AlbumsActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public AlbumsActivityModule newModule() {
    return new AlbumsActivityModule();
  }
}

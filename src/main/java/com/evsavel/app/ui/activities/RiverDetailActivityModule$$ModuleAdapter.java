package com.evsavel.app.ui.activities;

import dagger.internal.ModuleAdapter;

/**
 * The adapter Dagger 1 loads for RiverDetailActivityModule (no code generation runs here).
 */
public final class RiverDetailActivityModule$$ModuleAdapter extends ModuleAdapter<RiverDetailActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.RiverDetailActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public RiverDetailActivityModule$$ModuleAdapter() {
    super(com.evsavel.app.ui.activities.RiverDetailActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public RiverDetailActivityModule newModule() {
    return new RiverDetailActivityModule();
  }
}

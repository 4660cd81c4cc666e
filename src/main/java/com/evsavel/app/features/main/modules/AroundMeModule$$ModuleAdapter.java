/*
 * Describes AroundMeModule to Dagger's object graph: one class it may inject, no bindings of its
 * own, and a no-argument newModule().
 */
package com.evsavel.app.features.main.modules;

import dagger.internal.ModuleAdapter;

/**
 * Creates the module instance for injection.
 */
public final class AroundMeModule$$ModuleAdapter extends ModuleAdapter<AroundMeModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.features.aroundme.AroundMeActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {};
  private static final Class<?>[] INCLUDES = new Class<?>[] {};

  public AroundMeModule$$ModuleAdapter() {
    // The positional flags are: no static injections, overrides false, no includes, complete false
    // and library true, matching the module annotation.
    super(AroundMeModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AroundMeModule newModule() {
    return new AroundMeModule();
  }
}

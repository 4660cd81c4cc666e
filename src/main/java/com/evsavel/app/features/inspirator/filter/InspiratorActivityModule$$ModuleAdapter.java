/*
 * Registers InspiratorActivityModule with Dagger at runtime, passing the member-injection key for
 * InspiratorActivity and empty static-injection and include lists, while newModule creates the
 * module instance.
 */
package com.evsavel.app.features.inspirator.filter;

import dagger.internal.ModuleAdapter;

public final class InspiratorActivityModule$$ModuleAdapter extends ModuleAdapter<InspiratorActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.InspiratorActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public InspiratorActivityModule$$ModuleAdapter() {
    // With complete false and library true, Dagger does not treat missing or unused bindings in
    // this module as errors.
    super(InspiratorActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public InspiratorActivityModule newModule() {
    return new InspiratorActivityModule();
  }
}

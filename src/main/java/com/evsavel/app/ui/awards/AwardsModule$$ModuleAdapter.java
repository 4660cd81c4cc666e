/*
 * Registers AwardsModule with Dagger. It lists AwardsActivity for members injection and creates
 * the module, but contributes no bindings of its own.
 */
package com.evsavel.app.ui.awards;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link AwardsModule}.
 */
public final class AwardsModule$$ModuleAdapter extends ModuleAdapter<AwardsModule> {
  private static final String[] INJECTS = new String[] {
      "members/com.evsavel.app.ui.awards.AwardsActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public AwardsModule$$ModuleAdapter() {
    // These are the same flags as on the annotation: no overrides, incomplete, and library.
    super(AwardsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AwardsModule newModule() {
    return new AwardsModule();
  }
}

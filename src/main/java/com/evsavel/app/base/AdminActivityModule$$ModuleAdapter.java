/*
 * Adapter that lets the Dagger object graph use AdminActivityModule: it adds no provider bindings,
 * static injections or included modules, and only declares AdminActivity as injectable.
 */
package com.evsavel.app.base;

import dagger.internal.ModuleAdapter;

public final class AdminActivityModule$$ModuleAdapter extends ModuleAdapter<AdminActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.AdminActivity", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public AdminActivityModule$$ModuleAdapter() {
    // The arguments after the arrays are overrides, complete and library, matching the module's
    // complete = false and library = true.
    super(AdminActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AdminActivityModule newModule() {
    return new AdminActivityModule();
  }
}

/*
 * Dagger module adapter for DestinationMapActivityModule: it lists the activity, presenter and
 * fragment as member-injection entry points, has no static injections or included modules, and
 * newModule returns a fresh module instance.
 */
package com.evsavel.app.ui.destination.map;

import dagger.internal.ModuleAdapter;

public final class DestinationMapActivityModule$$ModuleAdapter extends ModuleAdapter<DestinationMapActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.destination.map.DestinationMapActivity", "members/com.evsavel.app.ui.destination.map.DestinationMapPresenter", "members/com.evsavel.app.ui.destination.map.DestinationMapFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DestinationMapActivityModule$$ModuleAdapter() {
    // The trailing false and true correspond to complete = false and library = true on the module
    // annotation.
    super(DestinationMapActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DestinationMapActivityModule newModule() {
    return new DestinationMapActivityModule();
  }
}

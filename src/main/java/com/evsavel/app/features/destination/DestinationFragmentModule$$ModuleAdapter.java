/*
 * Lets the object graph register DestinationFragmentModule by class. It lists the two types the
 * module may inject and creates the module with its no-argument constructor.
 */
package com.evsavel.app.features.destination;

import dagger.internal.ModuleAdapter;

public final class DestinationFragmentModule$$ModuleAdapter extends ModuleAdapter<DestinationFragmentModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.fragments.DestinationFragment", "members/com.evsavel.app.features.destination.DestinationContentPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public DestinationFragmentModule$$ModuleAdapter() {
    // The flags mirror the module annotation: no overrides, not complete, library.
    super(DestinationFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DestinationFragmentModule newModule() {
    return new DestinationFragmentModule();
  }
}

/*
 * Dagger 1 adapter for SavedTripsActivityModule. It contributes no bindings and only declares
 * SavedTripsActivity as a members-injection target. Because the module is incomplete and a
 * library, other modules must supply everything the activity's fields need.
 */
package com.evsavel.app.features.savedtrips;

import dagger.internal.ModuleAdapter;

/**
 * Describes {@link SavedTripsActivityModule}, which provides no bindings of its own.
 */
public final class SavedTripsActivityModule$$ModuleAdapter extends ModuleAdapter<SavedTripsActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.SavedTripsActivity", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SavedTripsActivityModule$$ModuleAdapter() {
    super(SavedTripsActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public SavedTripsActivityModule newModule() {
    return new SavedTripsActivityModule();
  }
}

package com.evsavel.app.features.experience;

import dagger.internal.ModuleAdapter;

/**
 * The module's adapter, in the form of the generated ones: it contributes no bindings, only the
 * classes its graph may inject.
 */
public final class ExperienceActivityModule$$ModuleAdapter extends ModuleAdapter<ExperienceActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.ExperienceActivity",
      "members/com.evsavel.app.ui.fragments.ExperienceFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ExperienceActivityModule$$ModuleAdapter() {
    super(ExperienceActivityModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public ExperienceActivityModule newModule() {
    // The module takes its activity, so the activity always passes an instance.
    throw new UnsupportedOperationException("ExperienceActivityModule takes its activity");
  }
}

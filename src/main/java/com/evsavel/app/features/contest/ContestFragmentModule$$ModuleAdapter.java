/*
 * Registers ContestFragmentModule with Dagger 1 purely as a list of injection targets. It
 * contributes no bindings, and its INJECTS keys name the two contest page fragments and
 * ContestPagePresenter. newModule() can build the module itself because the module has a
 * no-argument constructor.
 */
package com.evsavel.app.features.contest;

import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provides a means to inject them
 */
public final class ContestFragmentModule$$ModuleAdapter extends ModuleAdapter<ContestFragmentModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.fragments.MixedContestPageFragment", "members/com.evsavel.app.features.contest.ContestPagePresenter", "members/com.evsavel.app.ui.fragments.TextContestPageFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ContestFragmentModule$$ModuleAdapter() {
    super(ContestFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ContestFragmentModule newModule() {
    return new ContestFragmentModule();
  }
}

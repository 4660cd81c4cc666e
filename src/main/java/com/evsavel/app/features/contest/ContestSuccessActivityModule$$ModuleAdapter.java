/*
 * Registers ContestSuccessActivityModule's provider methods with a Dagger 1 BindingsGroup for
 * ContestSuccessActivity and ContestSuccessPresenter, the keys in INJECTS. getBindings adds two
 * ProvidesBindings, each holding the module instance. The SimpleFragmentPagerAdapter binding calls
 * its module method directly. The GetSuccessContestInfo binding first resolves the
 * GetSuccessContestInfoImpl binding in attach, declares it in getDependencies, and in get() passes
 * that binding's result to the module method, which returns it unchanged.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.core.contest.interactors.GetSuccessContestInfo;
import com.evsavel.app.core.contest.interactors.GetSuccessContestInfoImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

/**
 * A manager of modules and provides a means to inject them
 */
public final class ContestSuccessActivityModule$$ModuleAdapter extends ModuleAdapter<ContestSuccessActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.ContestSuccessActivity", "members/com.evsavel.app.features.contest.ContestSuccessPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ContestSuccessActivityModule$$ModuleAdapter() {
    // The trailing flags are overrides=false, complete=false and library=true, mirroring the
    // @Module attributes. Incomplete means the Impl's own dependencies may come from other modules
    // in the graph.
    super(ContestSuccessActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup registry, ContestSuccessActivityModule module) {
    registry.contributeProvidesBinding("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", new ProvidesSimpleFragmentPagerAdapterProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.core.contest.interactors.GetSuccessContestInfo", new ProvidesGetSuccessContestInfoProvidesAdapter(module));
  }

  /**
   * Adapter for a {@link com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter}.
   */
  public static final class ProvidesSimpleFragmentPagerAdapterProvidesAdapter extends ProvidesBinding<SimpleFragmentPagerAdapter> {
    private final ContestSuccessActivityModule module;

    public ProvidesSimpleFragmentPagerAdapterProvidesAdapter(ContestSuccessActivityModule module) {
      super("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", false, "com.evsavel.app.features.contest.ContestSuccessActivityModule", "providesSimpleFragmentPagerAdapter");
      this.module = module;
      // Marks this binding as library, matching library = true on the module, so graph validation
      // does not flag it when nothing requests it.
      setLibrary(true);
    }

    @Override
    public SimpleFragmentPagerAdapter get() {
      return module.providesSimpleFragmentPagerAdapter();
    }

  }

  /**
   * Adapter for a {@link com.evsavel.app.core.contest.interactors.GetSuccessContestInfo}.
   */
  public static final class ProvidesGetSuccessContestInfoProvidesAdapter extends ProvidesBinding<GetSuccessContestInfo> {
    private final ContestSuccessActivityModule module;
    private Binding<GetSuccessContestInfoImpl> implBinding;

    public ProvidesGetSuccessContestInfoProvidesAdapter(ContestSuccessActivityModule module) {
      super("com.evsavel.app.core.contest.interactors.GetSuccessContestInfo", false, "com.evsavel.app.features.contest.ContestSuccessActivityModule", "providesGetSuccessContestInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved at link time, after all modules are registered. Until attach runs, implBinding is
      // null and get() would fail.
      implBinding = (Binding<GetSuccessContestInfoImpl>) linker.requestBinding("com.evsavel.app.core.contest.interactors.GetSuccessContestInfoImpl", ContestSuccessActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // Added to getBindings because the Impl is obtained as a value for the provider argument,
      // not injected into fields.
      getBindings.add(implBinding);
    }

    @Override
    public GetSuccessContestInfo get() {
      return module.providesGetSuccessContestInfo(implBinding.get());
    }

  }
}

/*
 * Registers ContestActivityModule's two provider methods with a Dagger 1 BindingsGroup, so the
 * graph can supply them to ContestActivity and ContestPresenter, the two INJECTS keys. getBindings
 * contributes one ProvidesBinding per key, and each holds the module instance and calls the
 * matching method in get(). The pager adapter binding has no dependencies. The GetWalktContestInfo
 * binding must be attached first: attach looks up the GetWalktContestInfoImpl binding,
 * getDependencies reports it, and get() passes that binding's result to the module method.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl;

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
public final class ContestActivityModule$$ModuleAdapter extends ModuleAdapter<ContestActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.ContestActivity", "members/com.evsavel.app.features.contest.ContestPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ContestActivityModule$$ModuleAdapter() {
    // The three booleans are overrides=false, complete=false and library=true, matching the
    // @Module attributes. complete=false allows bindings to depend on keys that other modules
    // provide, and library=true keeps unused bindings from being reported.
    super(ContestActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup registry, ContestActivityModule module) {
    registry.contributeProvidesBinding("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", new ProvidesSimpleFragmentPagerAdapterProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.core.contest.interactors.GetWalktContestInfo", new ProvidesGetContestInfoProvidesAdapter(module));
  }

  /**
   * Adapter for a {@link com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter}.
   */
  public static final class ProvidesSimpleFragmentPagerAdapterProvidesAdapter extends ProvidesBinding<SimpleFragmentPagerAdapter> {
    private final ContestActivityModule module;

    public ProvidesSimpleFragmentPagerAdapterProvidesAdapter(ContestActivityModule module) {
      super("com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter", false, "com.evsavel.app.features.contest.ContestActivityModule", "providesSimpleFragmentPagerAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SimpleFragmentPagerAdapter get() {
      return module.providesSimpleFragmentPagerAdapter();
    }

  }

  /**
   * Adapter for a {@link com.evsavel.app.core.contest.interactors.GetWalktContestInfo}.
   */
  public static final class ProvidesGetContestInfoProvidesAdapter extends ProvidesBinding<GetWalktContestInfo> {
    private final ContestActivityModule module;
    private Binding<GetWalktContestInfoImpl> implBinding;

    public ProvidesGetContestInfoProvidesAdapter(ContestActivityModule module) {
      super("com.evsavel.app.core.contest.interactors.GetWalktContestInfo", false, "com.evsavel.app.features.contest.ContestActivityModule", "providesGetContestInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The lookup is done here rather than in the constructor because the Impl binding is only
      // available once the linker walks the graph. Calling get() before attach would dereference a
      // null implBinding.
      implBinding = (Binding<GetWalktContestInfoImpl>) linker.requestBinding("com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl", ContestActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // This goes into getBindings rather than injectMembersBindings because the Impl is a
      // provides-method argument obtained through get(), not a field to inject.
      getBindings.add(implBinding);
    }

    @Override
    public GetWalktContestInfo get() {
      return module.providesGetContestInfo(implBinding.get());
    }

  }
}

/*
 * Connects AwardsFragmentModule to Dagger's runtime graph without reflection. The adapter lists
 * the classes the module may inject, creates the module, and registers two bindings keyed by fully
 * qualified type names. Each binding first resolves its dependency bindings in attach, then
 * reports them in getDependencies so the graph can be checked, and on get calls the matching
 * module method with freshly obtained arguments. The presenter binding depends on the GetAwards
 * key, which the same module supplies through the second binding, so a presenter request flows
 * through both.
 */
package com.evsavel.app.ui.awards;

import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.data.awards.api.AwardsApiDatasource;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.tracking.awards.AwardsPageView;
import com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked;
import com.evsavel.app.domain.awards.GetAwards;
import com.evsavel.app.tracking.awards.LockedDiscountButtonClick;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link AwardsFragmentModule}.
 */
public final class AwardsFragmentModule$$ModuleAdapter extends ModuleAdapter<AwardsFragmentModule> {
  /**
   * Keys with the members/ prefix name types whose fields Dagger injects; they match the injects
   * list on AwardsFragmentModule.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.evsavel.app.ui.awards.AwardsFragment",
      "members/com.evsavel.app.ui.awards.AwardsPresenter",
  };

  /**
   * Empty because the module requests no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Empty because the module includes no other modules, so every dependency not provided here must
   * come from elsewhere in the graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public AwardsFragmentModule$$ModuleAdapter() {
    // The flags follow the module annotation. Overrides is false, and complete is false so
    // unresolved dependencies such as Router are allowed. Library is true so unused bindings are
    // not reported.
    super(AwardsFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public AwardsFragmentModule newModule() {
    // The graph builder calls this when no module instance was supplied; a no-argument constructor
    // is enough because the module holds no state.
    return new AwardsFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup bindings, AwardsFragmentModule module) {
    // Keys are matched by name at link time, so the presenter binding can depend on GetAwards even
    // though that binding is registered in this same call.
    bindings.contributeProvidesBinding("com.evsavel.app.domain.awards.GetAwards", new EvsavelApp_evsavelReleaseProvidesAdapter_2(module));
    bindings.contributeProvidesBinding("com.evsavel.app.ui.awards.AwardsPresenter", new EvsavelApp_evsavelReleaseProvidesAdapter(module));
  }

  /**
   * A {@code Binding<AwardsPresenter>} responsible for passing together the
   * dependencies for {@link AwardsFragmentModule#providesAwardsLockedPresenter$EvsavelApp_evsavelRelease(
   *{@link CheckIfAwardsAreUnlocked} checkIfAwardsAreUnlocked,
   *{@link Router} router,
   *{@link GetAwards} getAwards,
   *{@link AwardsPageView} awardsPageView,
   *{@link UserAccountsRepository} userAccountsRepository,
   *{@link LockedDiscountButtonClick} lockedDiscountButtonClick,
   *{@link AwardsLocalDatasource} awardsLocalDatasource,
   *{@link UnlockedDiscountButtonClick} unlockedDiscountButtonClick
   *)}. 
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter extends ProvidesBinding<AwardsPresenter> {
    /**
     * This is the module instance whose provides method get() invokes.
     */
    private final AwardsFragmentModule module;
    /**
     * The dependency bindings stay null until attach runs, so calling get() before linking throws
     * NullPointerException.
     */
    private Binding<CheckIfAwardsAreUnlocked> checkIfAwardsAreUnlocked;
    private Binding<Router> router;
    private Binding<GetAwards> getAwards;
    private Binding<AwardsPageView> awardsPageView;
    private Binding<UserAccountsRepository> userAccountsRepository;
    private Binding<LockedDiscountButtonClick> lockedDiscountButtonClick;
    private Binding<AwardsLocalDatasource> awardsLocalDatasource;
    private Binding<UnlockedDiscountButtonClick> unlockedDiscountButtonClick;

    public EvsavelApp_evsavelReleaseProvidesAdapter(AwardsFragmentModule module) {
      // The false argument makes this non-singleton, so every get() calls the module method again
      // and returns a new presenter.
      super("com.evsavel.app.ui.awards.AwardsPresenter", false, "com.evsavel.app.ui.awards.AwardsFragmentModule", "providesAwardsLockedPresenter$EvsavelApp_evsavelRelease");
      this.module = module;
      // This marks the binding as library so the graph does not flag it when nothing injects an
      // AwardsPresenter.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each request names the dependency by its class-name key and passes the module class as the
      // requester, which the linker uses when reporting a binding it cannot find.
      checkIfAwardsAreUnlocked = (Binding<CheckIfAwardsAreUnlocked>) linker.requestBinding("com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked", AwardsFragmentModule.class, getClass().getClassLoader());
      router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", AwardsFragmentModule.class, getClass().getClassLoader());
      getAwards = (Binding<GetAwards>) linker.requestBinding("com.evsavel.app.domain.awards.GetAwards", AwardsFragmentModule.class, getClass().getClassLoader());
      awardsPageView = (Binding<AwardsPageView>) linker.requestBinding("com.evsavel.app.tracking.awards.AwardsPageView", AwardsFragmentModule.class, getClass().getClassLoader());
      userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", AwardsFragmentModule.class, getClass().getClassLoader());
      lockedDiscountButtonClick = (Binding<LockedDiscountButtonClick>) linker.requestBinding("com.evsavel.app.tracking.awards.LockedDiscountButtonClick", AwardsFragmentModule.class, getClass().getClassLoader());
      awardsLocalDatasource = (Binding<AwardsLocalDatasource>) linker.requestBinding("com.evsavel.app.data.awards.local.AwardsLocalDatasource", AwardsFragmentModule.class, getClass().getClassLoader());
      unlockedDiscountButtonClick = (Binding<UnlockedDiscountButtonClick>) linker.requestBinding("com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick", AwardsFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Only getBindings is filled, since every dependency is used through get(); the linker uses
      // this set to check the graph.
      getBindings.add(checkIfAwardsAreUnlocked);
      getBindings.add(router);
      getBindings.add(getAwards);
      getBindings.add(awardsPageView);
      getBindings.add(userAccountsRepository);
      getBindings.add(lockedDiscountButtonClick);
      getBindings.add(awardsLocalDatasource);
      getBindings.add(unlockedDiscountButtonClick);
    }

    @Override
    public AwardsPresenter get() {
      // The argument order matches the module method's parameter list, not the presenter
      // constructor's, because the module reorders them itself.
      return module.providesAwardsLockedPresenter$EvsavelApp_evsavelRelease(checkIfAwardsAreUnlocked.get(), router.get(), getAwards.get(), awardsPageView.get(), userAccountsRepository.get(), lockedDiscountButtonClick.get(), awardsLocalDatasource.get(), unlockedDiscountButtonClick.get());
    }
  }

  /**
   * A {@code Binding<GetAwards>} responsible for passing together the
   * dependencies for {@link AwardsFragmentModule#providesGetLockedAwards$EvsavelApp_evsavelRelease(
   *{@link AwardsApiDatasource} awardsApiDatasource,
   *{@link AwardsLocalDatasource} awardsLocalDatasource,
   *{@link ThreadExecutor} threadExecutor,
   *{@link MainThread} mainThread
   *)}. 
   */
  public static final class EvsavelApp_evsavelReleaseProvidesAdapter_2 extends ProvidesBinding<GetAwards> {
    /**
     * This plays the same role as the presenter binding's module field, and both are built from
     * the module passed to getBindings.
     */
    private final AwardsFragmentModule module;
    private Binding<AwardsApiDatasource> awardsApiDatasource;
    private Binding<AwardsLocalDatasource> awardsLocalDatasource;
    private Binding<ThreadExecutor> threadExecutor;
    private Binding<MainThread> mainThread;

    public EvsavelApp_evsavelReleaseProvidesAdapter_2(AwardsFragmentModule module) {
      // This binding is also non-singleton, so each presenter built through the other binding
      // receives a fresh GetAwards when this binding serves that key.
      super("com.evsavel.app.domain.awards.GetAwards", false, "com.evsavel.app.ui.awards.AwardsFragmentModule", "providesGetLockedAwards$EvsavelApp_evsavelRelease");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      awardsApiDatasource = (Binding<AwardsApiDatasource>) linker.requestBinding("com.evsavel.app.data.awards.api.AwardsApiDatasource", AwardsFragmentModule.class, getClass().getClassLoader());
      awardsLocalDatasource = (Binding<AwardsLocalDatasource>) linker.requestBinding("com.evsavel.app.data.awards.local.AwardsLocalDatasource", AwardsFragmentModule.class, getClass().getClassLoader());
      threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", AwardsFragmentModule.class, getClass().getClassLoader());
      mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", AwardsFragmentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // None of these four keys is provided by this module, so each must resolve elsewhere in the
      // graph.
      getBindings.add(awardsApiDatasource);
      getBindings.add(awardsLocalDatasource);
      getBindings.add(threadExecutor);
      getBindings.add(mainThread);
    }

    @Override
    public GetAwards get() {
      // Each dependency binding is asked for a value at call time, so non-singleton dependencies
      // are also recreated for every GetAwards.
      return module.providesGetLockedAwards$EvsavelApp_evsavelRelease(awardsApiDatasource.get(), awardsLocalDatasource.get(), threadExecutor.get(), mainThread.get());
    }
  }
}

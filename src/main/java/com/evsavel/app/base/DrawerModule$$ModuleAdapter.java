/*
 * Adapter that registers DrawerModule's four @Provides methods with the Dagger graph. getBindings
 * contributes one binding per interface key. At link time each binding's attach asks the Linker
 * for the concrete class's binding, and getDependencies reports that dependency for graph
 * validation. get then obtains the concrete instance and passes it through the module method,
 * which returns it as the interface.
 */
package com.evsavel.app.base;

import com.evsavel.app.core.TripsBadge.GetTripsBadgeState;
import com.evsavel.app.core.TripsBadge.TripsBadgeStates;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTripsImpl;
import com.evsavel.app.features.profiles.header.GetProfileUserDataImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for DrawerModule.
 */
public final class DrawerModule$$ModuleAdapter extends ModuleAdapter<DrawerModule> {
  /**
   * The "members/" prefix plus a class name marks a type whose fields this module may inject,
   * matching the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.base.DrawerBaseActivity", "members/com.evsavel.app.base.DrawerPresenter", };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = { };

  public DrawerModule$$ModuleAdapter() {
    // Passes overrides = false, complete = false and library = true, mirroring the @Module
    // attributes; with complete false, this module alone need not satisfy every dependency.
    super(DrawerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public DrawerModule newModule() {
    return new DrawerModule();
  }

  @Override
  public void getBindings(BindingsGroup registry, DrawerModule module) {
    // Each key is a fully qualified interface name, so a request for that interface resolves to
    // the matching adapter; all four adapters share the one module object.
    registry.contributeProvidesBinding("com.evsavel.app.features.profiles.header.GetProfileUserData", new ProvidesGetProfileUserDataProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.core.contest.interactors.GetWalktContestInfo", new ProvidesGetContestInfoProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips", new ProvidesNumberOfUnpublishedTripsProvidesAdapter(module));
    registry.contributeProvidesBinding("com.evsavel.app.core.TripsBadge.TripsBadgeStates", new ProvidesTripsBadgeStatesProvidesAdapter(module));
  }

  /**
   * A provides adapter for {@link DrawerModule#providesGetProfileUserData(GetProfileUserDataImpl)}.
   */
  public static final class ProvidesGetProfileUserDataProvidesAdapter extends ProvidesBinding<GetProfileUserData> {
    private final DrawerModule module;
    /**
     * Set by attach; get needs linking to have happened first.
     */
    private Binding<GetProfileUserDataImpl> useCase;

    public ProvidesGetProfileUserDataProvidesAdapter(DrawerModule module) {
      // false makes the binding unscoped, so each get calls the module method again; the last two
      // arguments identify the providing method in the binding's description.
      super("com.evsavel.app.features.profiles.header.GetProfileUserData", false, "com.evsavel.app.base.DrawerModule", "providesGetProfileUserData");
      this.module = module;
      // Library bindings are not reported as unused when a complete graph is validated.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the concrete class by its key, naming DrawerModule as the requirer and using this
      // class's loader for lookups.
      useCase = (Binding<GetProfileUserDataImpl>) linker.requestBinding("com.evsavel.app.features.profiles.header.GetProfileUserDataImpl", DrawerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // Only one provision dependency exists; nothing is added for members injection.
      getBindings.add(useCase);
    }

    @Override
    public GetProfileUserData get() {
      // Returns the instance the concrete class's own binding yields, so whether it is shared
      // depends on that binding.
      return module.providesGetProfileUserData(useCase.get());
    }
  }

  /**
   * A provides adapter for {@link DrawerModule#providesGetContestInfo(GetWalktContestInfoImpl)}.
   */
  public static final class ProvidesGetContestInfoProvidesAdapter extends ProvidesBinding<GetWalktContestInfo> {
    private final DrawerModule module;
    /**
     * Same lifecycle as the profile adapter: resolved in attach, read in get.
     */
    private Binding<GetWalktContestInfoImpl> walktContestInfo;

    public ProvidesGetContestInfoProvidesAdapter(DrawerModule module) {
      super("com.evsavel.app.core.contest.interactors.GetWalktContestInfo", false, "com.evsavel.app.base.DrawerModule", "providesGetContestInfo");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      walktContestInfo = (Binding<GetWalktContestInfoImpl>) linker.requestBinding("com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl", DrawerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(walktContestInfo);
    }

    @Override
    public GetWalktContestInfo get() {
      return module.providesGetContestInfo(walktContestInfo.get());
    }
  }

  /**
   * A provides adapter for {@link DrawerModule#providesNumberOfUnpublishedTrips(GetNumberOfUnpublishedTripsImpl)}.
   */
  public static final class ProvidesNumberOfUnpublishedTripsProvidesAdapter extends ProvidesBinding<GetNumberOfUnpublishedTrips> {
    private final DrawerModule module;
    /**
     * Resolved in attach, like the other adapters.
     */
    private Binding<GetNumberOfUnpublishedTripsImpl> getNumberOfUnpublishedTripsImpl;

    public ProvidesNumberOfUnpublishedTripsProvidesAdapter(DrawerModule module) {
      super("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips", false, "com.evsavel.app.base.DrawerModule", "providesNumberOfUnpublishedTrips");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      getNumberOfUnpublishedTripsImpl = (Binding<GetNumberOfUnpublishedTripsImpl>) linker.requestBinding("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTripsImpl", DrawerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getNumberOfUnpublishedTripsImpl);
    }

    @Override
    public GetNumberOfUnpublishedTrips get() {
      return module.providesNumberOfUnpublishedTrips(getNumberOfUnpublishedTripsImpl.get());
    }
  }

  /**
   * A provides adapter for {@link DrawerModule#providesTripsBadgeStates(GetTripsBadgeState)}.
   */
  public static final class ProvidesTripsBadgeStatesProvidesAdapter extends ProvidesBinding<TripsBadgeStates> {
    private final DrawerModule module;
    /**
     * Unlike the other three, the dependency is GetTripsBadgeState itself rather than an Impl
     * class, exposed as TripsBadgeStates.
     */
    private Binding<GetTripsBadgeState> getTripsBadgeState;

    public ProvidesTripsBadgeStatesProvidesAdapter(DrawerModule module) {
      super("com.evsavel.app.core.TripsBadge.TripsBadgeStates", false, "com.evsavel.app.base.DrawerModule", "providesTripsBadgeStates");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      getTripsBadgeState = (Binding<GetTripsBadgeState>) linker.requestBinding("com.evsavel.app.core.TripsBadge.GetTripsBadgeState", DrawerModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getTripsBadgeState);
    }

    @Override
    public TripsBadgeStates get() {
      return module.providesTripsBadgeStates(getTripsBadgeState.get());
    }
  }
}

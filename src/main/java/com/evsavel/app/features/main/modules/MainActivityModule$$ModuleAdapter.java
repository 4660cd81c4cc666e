/*
 * Makes MainActivityModule's fourteen provider methods available to the Dagger 1 runtime under
 * string keys, and passes the module's injection metadata to the ModuleAdapter base class.
 * getBindings adds one ProvidesBinding subclass per provider method to the BindingsGroup, and each
 * one holds the same module instance. For each binding, the linker first calls attach to look up
 * bindings for the method's parameters, then getDependencies to report them. Only after that does
 * get() call provide(), which reads each dependency and calls the matching module method. The
 * MainPresenter binding requests two keys, GetAllTravelsCities and GetEventAvailability, that are
 * themselves contributed by sibling adapters in this file.
 */
package com.evsavel.app.features.main.modules;

import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenter;
import com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenterImpl;
import com.evsavel.app.core.TripsBadge.GetTripsBadgeState;
import com.evsavel.app.core.TripsBadge.TripsBadgeStates;
import com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack;
import com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractorImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl;
import com.evsavel.app.features.main.MainPresenter;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTripsImpl;
import com.evsavel.app.features.profiles.edit.interactors.LogoutImpl;
import com.evsavel.app.features.profiles.header.GetProfileUserDataImpl;
import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.model.mappers.SavedListsRealmToListTripItemMapper;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.data.BadgesDatasource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.data.events.EventsDatasource;
import com.evsavel.app.domain.auth.SaveIp;
import com.evsavel.app.domain.banner.GetBanner;
import com.evsavel.app.domain.banner.UpdateBanner;
import com.evsavel.app.domain.events.GetEventAvailability;
import com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractor;
import com.evsavel.app.features.gamification.GetAllTravelsCities;
import com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl;
import com.evsavel.app.features.gamification.PurgeGamificationData;
import com.evsavel.app.features.gamification.SaveMissionByLocation;
import com.evsavel.app.features.gamification.SaveMissionByLocationImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;
import com.evsavel.app.features.profiles.edit.interactors.Logout;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.permissions.GetUserPermissions;
import com.evsavel.app.tracking.HomeViewTrack;
import com.evsavel.app.tracking.banner.BannerClicked;
import com.evsavel.app.tracking.banner.BannerDismissed;
import com.evsavel.app.tracking.banner.BannerShown;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class MainActivityModule$$ModuleAdapter extends ModuleAdapter {
  /**
   * Members-injection keys, each the "members/" prefix followed by a fully qualified class name.
   * They mirror the injects list on MainActivityModule, so renaming or moving one of those classes
   * means changing its string here too.
   */
  private static final String[] INJECTS = new String[] { 
      "members/com.evsavel.app.ui.activities.MainActivity", 
      "members/com.evsavel.app.features.main.MainPresenter", 
      "members/com.evsavel.app.ui.fragments.MyTripsFragment", 
      "members/com.evsavel.app.components.mytrips_progressbar.MytripsProgressbar", 
      "members/com.evsavel.app.ui.destination.sections.DestinationSectionActivity", 
  };

  /**
   * Empty, so the module asks for no static field injection.
   */
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] { 
  };

  /**
   * Empty, so no other modules are included; every key this module consumes but does not provide,
   * such as SharedPreferenceManager or Router, must come from another module in the same graph.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] { 
  };

  public MainActivityModule$$ModuleAdapter() {
    // The booleans are overrides = false, complete = false and library = true, matching the
    // @Module attributes. With complete = false the graph does not reject this module for keys it
    // only consumes.
    super(MainActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public void getBindings(BindingsGroup bindings, Object module) {
    // Untyped entry point used by the runtime. The cast assumes the object is a
    // MainActivityModule, as newModule supplies; any other object throws ClassCastException.
    getBindings(bindings, (MainActivityModule) module);
  }

  @Override public Object newModule() {
    // Used when the graph is built without a module instance being passed in.
    return createModule();
  }

  public MainActivityModule createModule() {
    // MainActivityModule has no fields, so a fresh instance behaves like any other.
    return new MainActivityModule();
  }

  /**
   * Each key must equal, character for character, the string a consumer's request produces: a
   * fully qualified type name, or for the Mapper the qualifier, a slash and then the type. A
   * mismatched key leaves the request unresolved, and a second binding with the same key in one
   * graph is rejected as a duplicate.
   */
  public void getBindings(BindingsGroup bindings, MainActivityModule module) {
    bindings.contributeProvidesBinding("com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenter", new ProvidesMyTripsProgressbarPresenterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractor", new ProvidesPauseAllTripInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractor", new ProvidesResumeTripInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.profiles.header.GetProfileUserData", new ProvidesGetProfileUserDataProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips", new ProvidesNumberOfUnpublishedTripsProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.core.TripsBadge.TripsBadgeStates", new ProvidesTripsBadgeStatesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.lists.interactors.DownloadListInteractor", new ProvidesDownloadListInteractorProvidesAdapter(module));
    // The qualifier is part of this key, so an unqualified request for Mapper does not reach this
    // binding.
    bindings.contributeProvidesBinding("@javax.inject.Named(value=ListMapper)/com.evsavel.app.model.mappers.Mapper", new ProvidesListMapperProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", new ProvidesDeleteDownloadedListInteractorProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.gamification.GetAllTravelsCities", new ProvidesGetAllTravelsCitiesProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.gamification.SaveMissionByLocation", new ProvidesSaveMissionByLocationProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.features.profiles.edit.interactors.Logout", new ProvidesLogoutProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.evsavel.app.domain.events.GetEventAvailability", new ProvidesGetEventAvailabilityProvidesAdapter(module));
    // Registration order does not matter here, because the presenter adapter finds its sibling
    // bindings by key inside attach, not at this point.
    bindings.contributeProvidesBinding("com.evsavel.app.features.main.MainPresenter", new ProvidesMainPresenterProvidesAdapter(module));
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.main.MainPresenter} suitable for this injector.
   */
  public static final class ProvidesMainPresenterProvidesAdapter extends ProvidesBinding  {
    /**
     * Receives the provider-method calls made in provide().
     */
    private final MainActivityModule module;
    /**
     * One field per parameter of providesMainPresenter, all null until attach fills them; calling
     * get() before attach would throw NullPointerException on the first of them.
     */
    private Binding<SharedPreferenceManager> preferenceManager;
    private Binding<Router> router;
    private Binding<UserAccountsRepository> accountsRepository;
    private Binding<HomeViewTrack> homeViewTrack;
    private Binding<GetAllTravelsCities> getAllTravelsCities;
    private Binding<PurgeGamificationData> purgeGamificationData;
    private Binding<GetUserPermissions> userPermissions;
    private Binding<BadgesDatasource> badgesDatasource;
    private Binding<CristalizaInitTrack> cristalizaInitTrack;
    private Binding<GetBanner> getBanner;
    private Binding<UpdateBanner> updateBanner;
    private Binding<BannerDismissed> bannerDismissed;
    private Binding<BannerClicked> bannerClicked;
    private Binding<BannerShown> bannerShown;
    private Binding<SaveIp> saveIp;
    private Binding<GetEventAvailability> eventAvailability;

    public ProvidesMainPresenterProvidesAdapter(MainActivityModule module) {
      // false means not a singleton, so every get() runs providesMainPresenter again and returns a
      // new MainPresenter. The last two strings name the module class and method for reporting.
      super("com.evsavel.app.features.main.MainPresenter", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesMainPresenter");
      this.module = module;
      // Marks the binding as library, so the graph does not report it as unused when no entry
      // point needs it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // MainActivityModule.class is passed as the requester so an unresolved key is reported
      // against this module, and this adapter's class loader is used to load the named class.
      preferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", MainActivityModule.class, getClass().getClassLoader());
      router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", MainActivityModule.class, getClass().getClassLoader());
      accountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", MainActivityModule.class, getClass().getClassLoader());
      homeViewTrack = (Binding<HomeViewTrack>) linker.requestBinding("com.evsavel.app.tracking.HomeViewTrack", MainActivityModule.class, getClass().getClassLoader());
      // Served by ProvidesGetAllTravelsCitiesProvidesAdapter in this same group, which in turn
      // needs GetAllTravelsCitiesImpl; if that key cannot be resolved, MainPresenter cannot be
      // provided either.
      getAllTravelsCities = (Binding<GetAllTravelsCities>) linker.requestBinding("com.evsavel.app.features.gamification.GetAllTravelsCities", MainActivityModule.class, getClass().getClassLoader());
      // The PurgeGamificationData argument is looked up under the PurgeGamificationData key. The field keeps
      // that name, while the module parameter is called finishTask.
      purgeGamificationData = (Binding<PurgeGamificationData>) linker.requestBinding("com.evsavel.app.features.gamification.PurgeGamificationData", MainActivityModule.class, getClass().getClassLoader());
      userPermissions = (Binding<GetUserPermissions>) linker.requestBinding("com.evsavel.app.permissions.GetUserPermissions", MainActivityModule.class, getClass().getClassLoader());
      badgesDatasource = (Binding<BadgesDatasource>) linker.requestBinding("com.evsavel.app.data.BadgesDatasource", MainActivityModule.class, getClass().getClassLoader());
      cristalizaInitTrack = (Binding<CristalizaInitTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.cristaliza.CristalizaInitTrack", MainActivityModule.class, getClass().getClassLoader());
      getBanner = (Binding<GetBanner>) linker.requestBinding("com.evsavel.app.domain.banner.GetBanner", MainActivityModule.class, getClass().getClassLoader());
      updateBanner = (Binding<UpdateBanner>) linker.requestBinding("com.evsavel.app.domain.banner.UpdateBanner", MainActivityModule.class, getClass().getClassLoader());
      bannerDismissed = (Binding<BannerDismissed>) linker.requestBinding("com.evsavel.app.tracking.banner.BannerDismissed", MainActivityModule.class, getClass().getClassLoader());
      bannerClicked = (Binding<BannerClicked>) linker.requestBinding("com.evsavel.app.tracking.banner.BannerClicked", MainActivityModule.class, getClass().getClassLoader());
      bannerShown = (Binding<BannerShown>) linker.requestBinding("com.evsavel.app.tracking.banner.BannerShown", MainActivityModule.class, getClass().getClassLoader());
      saveIp = (Binding<SaveIp>) linker.requestBinding("com.evsavel.app.domain.auth.SaveIp", MainActivityModule.class, getClass().getClassLoader());
      // Also served within this group, by ProvidesGetEventAvailabilityProvidesAdapter, so each
      // presenter built here also gets a newly built EventAvailabilityUseCase.
      eventAvailability = (Binding<GetEventAvailability>) linker.requestBinding("com.evsavel.app.domain.events.GetEventAvailability", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      // All sixteen dependencies are reported as provision dependencies and none as
      // members-injection ones, so the graph can check the whole chain before the first get().
      getBindings.add(preferenceManager);
      getBindings.add(router);
      getBindings.add(accountsRepository);
      getBindings.add(homeViewTrack);
      getBindings.add(getAllTravelsCities);
      getBindings.add(purgeGamificationData);
      getBindings.add(userPermissions);
      getBindings.add(badgesDatasource);
      getBindings.add(cristalizaInitTrack);
      getBindings.add(getBanner);
      getBindings.add(updateBanner);
      getBindings.add(bannerDismissed);
      getBindings.add(bannerClicked);
      getBindings.add(bannerShown);
      getBindings.add(saveIp);
      getBindings.add(eventAvailability);
    }

    @Override
    public Object get() {
      // Routes the untyped call to the typed provide().
      return provide();
    }

    public MainPresenter provide() {
      // Arguments follow the parameter order of providesMainPresenter, not that of the
      // MainPresenter constructor; the module method reorders them. Each .get() asks its binding
      // for a value now, so dependencies that are not singletons are created afresh for every
      // presenter.
      return module.providesMainPresenter(preferenceManager.get(), router.get(), accountsRepository.get(), homeViewTrack.get(), getAllTravelsCities.get(), purgeGamificationData.get(), userPermissions.get(), badgesDatasource.get(), cristalizaInitTrack.get(), getBanner.get(), updateBanner.get(), bannerDismissed.get(), bannerClicked.get(), bannerShown.get(), saveIp.get(), eventAvailability.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.domain.events.GetEventAvailability} suitable for this injector.
   */
  public static final class ProvidesGetEventAvailabilityProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    /**
     * Filled from the EventsDatasource key, which this module does not provide, so another module
     * in the graph has to.
     */
    private Binding<EventsDatasource> eventsDatasource;

    public ProvidesGetEventAvailabilityProvidesAdapter(MainActivityModule module) {
      // The MainPresenter adapter above requests this same key.
      super("com.evsavel.app.domain.events.GetEventAvailability", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesGetEventAvailability");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      eventsDatasource = (Binding<EventsDatasource>) linker.requestBinding("com.evsavel.app.data.events.EventsDatasource", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(eventsDatasource);
    }

    @Override
    public Object get() {
      return provide();
    }

    public GetEventAvailability provide() {
      // Unlike most adapters here, the result is not the dependency itself: the module method
      // wraps the datasource in a new EventAvailabilityUseCase on every call.
      return module.providesGetEventAvailability(eventsDatasource.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.profiles.edit.interactors.Logout} suitable for this injector.
   */
  public static final class ProvidesLogoutProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    /**
     * Requested under the implementation's own key rather than the Logout key this adapter serves;
     * requesting Logout here would make the binding depend on itself.
     */
    private Binding<LogoutImpl> logoutImpl;

    public ProvidesLogoutProvidesAdapter(MainActivityModule module) {
      // Registered under the Logout key, while provide() returns a Logout.
      // Consumers must ask by this key string.
      super("com.evsavel.app.features.profiles.edit.interactors.Logout", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesLogout");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The LogoutImpl key is not provided by this module, so the linker has to resolve it from
      // elsewhere in the graph.
      logoutImpl = (Binding<LogoutImpl>) linker.requestBinding("com.evsavel.app.features.profiles.edit.interactors.LogoutImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(logoutImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public Logout provide() {
      // providesLogout returns its argument unchanged, so the Logout handed out is exactly the
      // object the LogoutImpl binding produced.
      return module.providesLogout(logoutImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.gamification.SaveMissionByLocation} suitable for this injector.
   */
  public static final class ProvidesSaveMissionByLocationProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<SaveMissionByLocationImpl> saveMissionByLocationImpl;

    public ProvidesSaveMissionByLocationProvidesAdapter(MainActivityModule module) {
      // Registered under the SaveMissionByLocation key. The value is a SaveMissionByLocationImpl fetched
      // under the SaveMissionByLocationImpl key and returned as a SaveMissionByLocation.
      super("com.evsavel.app.features.gamification.SaveMissionByLocation", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesSaveMissionByLocation");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Fetched under the implementation key; the interface key is this adapter's own.
      saveMissionByLocationImpl = (Binding<SaveMissionByLocationImpl>) linker.requestBinding("com.evsavel.app.features.gamification.SaveMissionByLocationImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(saveMissionByLocationImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public SaveMissionByLocation provide() {
      // This adapter adds no caching of its own, so whether callers share one instance depends
      // only on the SaveMissionByLocationImpl binding.
      return module.providesSaveMissionByLocation(saveMissionByLocationImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.gamification.GetAllTravelsCities} suitable for this injector.
   */
  public static final class ProvidesGetAllTravelsCitiesProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<GetAllTravelsCitiesImpl> getAllTravelsCitiesImpl;

    public ProvidesGetAllTravelsCitiesProvidesAdapter(MainActivityModule module) {
      // Registered under the key the presenter adapter requests for getAllTravelsCities. The value
      // comes from the GetAllTravelsCitiesImpl key, typed as GetAllTravelsCitiesImpl.
      super("com.evsavel.app.features.gamification.GetAllTravelsCities", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesGetAllTravelsCities");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The key is resolved at attach time, so a missing GetAllTravelsCitiesImpl shows up when the
      // graph links, not when a presenter is first requested.
      getAllTravelsCitiesImpl = (Binding<GetAllTravelsCitiesImpl>) linker.requestBinding("com.evsavel.app.features.gamification.GetAllTravelsCitiesImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getAllTravelsCitiesImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public GetAllTravelsCities provide() {
      // The value passes straight through and is typed as the interface.
      return module.providesGetAllTravelsCities(getAllTravelsCitiesImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor} suitable for this injector.
   */
  public static final class ProvidesDeleteDownloadedListInteractorProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<DeleteDownloadedListInteractorImpl> deleteDownloadedListInteractorImpl;

    public ProvidesDeleteDownloadedListInteractorProvidesAdapter(MainActivityModule module) {
      // The implementation comes from its own binding, which injects its fields.
      super("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesDeleteDownloadedListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The concrete class key is used as the source, while the interface key is the one this
      // adapter registers.
      deleteDownloadedListInteractorImpl = (Binding<DeleteDownloadedListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(deleteDownloadedListInteractorImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public DeleteDownloadedListInteractor provide() {
      // The interactor is returned unchanged, typed as DeleteDownloadedListInteractor.
      return module.providesDeleteDownloadedListInteractor(deleteDownloadedListInteractorImpl.get());
    }
  }

  /**
   * Provides an instance of {@code @javax.inject.Named(value=ListMapper)/com.evsavel.app.model.mappers.Mapper} suitable for this injector.
   */
  public static final class ProvidesListMapperProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    /**
     * The source binding is unqualified; only the result carries the ListMapper qualifier.
     */
    private Binding<SavedListsRealmToListTripItemMapper> savedListsMapper;

    public ProvidesListMapperProvidesAdapter(MainActivityModule module) {
      // The key string must equal the one built for a Mapper request qualified
      // @Named("ListMapper"); value=ListMapper is how the qualifier's value is written into that
      // key.
      super("@javax.inject.Named(value=ListMapper)/com.evsavel.app.model.mappers.Mapper", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesListMapper");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      savedListsMapper = (Binding<SavedListsRealmToListTripItemMapper>) linker.requestBinding("com.evsavel.app.model.mappers.SavedListsRealmToListTripItemMapper", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(savedListsMapper);
    }

    @Override
    public Object get() {
      return provide();
    }

    public Mapper provide() {
      // The mapper is returned unchanged, so the qualifier only affects how it is looked up.
      return module.providesListMapper(savedListsMapper.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.lists.interactors.DownloadListInteractor} suitable for this injector.
   */
  public static final class ProvidesDownloadListInteractorProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    /**
     * Null until attach runs.
     */
    private Binding<DownloadListInteractorImpl> downloadListInteractorImpl;

    public ProvidesDownloadListInteractorProvidesAdapter(MainActivityModule module) {
      // Registered under the DownloadListInteractor key, while provide() returns a
      // DownloadListInteractor.
      super("com.evsavel.app.features.lists.interactors.DownloadListInteractor", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesDownloadListInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requested under the DownloadListInteractorImpl key, which this module does not provide.
      downloadListInteractorImpl = (Binding<DownloadListInteractorImpl>) linker.requestBinding("com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(downloadListInteractorImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public DownloadListInteractor provide() {
      // Hands back the implementation's instance, typed as DownloadListInteractor.
      return module.providesDownloadListInteractor(downloadListInteractorImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.core.TripsBadge.TripsBadgeStates} suitable for this injector.
   */
  public static final class ProvidesTripsBadgeStatesProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    /**
     * Unlike the other single-dependency adapters, the source key is not an Impl type:
     * providesTripsBadgeStates returns the GetTripsBadgeState value as a TripsBadgeStates.
     */
    private Binding<GetTripsBadgeState> getTripsBadgeState;

    public ProvidesTripsBadgeStatesProvidesAdapter(MainActivityModule module) {
      // Consumers ask for TripsBadgeStates, not GetTripsBadgeState, to receive this value.
      super("com.evsavel.app.core.TripsBadge.TripsBadgeStates", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesTripsBadgeStates");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // GetTripsBadgeState is not provided by this module, so another module or just-in-time
      // binding in the graph has to supply it.
      getTripsBadgeState = (Binding<GetTripsBadgeState>) linker.requestBinding("com.evsavel.app.core.TripsBadge.GetTripsBadgeState", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getTripsBadgeState);
    }

    @Override
    public Object get() {
      return provide();
    }

    public TripsBadgeStates provide() {
      // The same object as GetTripsBadgeState's binding yields, seen through the TripsBadgeStates
      // type.
      return module.providesTripsBadgeStates(getTripsBadgeState.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips} suitable for this injector.
   */
  public static final class ProvidesNumberOfUnpublishedTripsProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<GetNumberOfUnpublishedTripsImpl> getNumberOfUnpublishedTripsImpl;

    public ProvidesNumberOfUnpublishedTripsProvidesAdapter(MainActivityModule module) {
      // The method name lacks the Get prefix of the key type; it is only used for reporting, while
      // the direct call in provide() is what actually runs.
      super("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesNumberOfUnpublishedTrips");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Source key for the implementation; it is not provided by this module.
      getNumberOfUnpublishedTripsImpl = (Binding<GetNumberOfUnpublishedTripsImpl>) linker.requestBinding("com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTripsImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getNumberOfUnpublishedTripsImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public GetNumberOfUnpublishedTrips provide() {
      // Passes the implementation straight through as GetNumberOfUnpublishedTrips.
      return module.providesNumberOfUnpublishedTrips(getNumberOfUnpublishedTripsImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.profiles.header.GetProfileUserData} suitable for this injector.
   */
  public static final class ProvidesGetProfileUserDataProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<GetProfileUserDataImpl> getProfileUserDataImpl;

    public ProvidesGetProfileUserDataProvidesAdapter(MainActivityModule module) {
      // Registered under the GetProfileUserData key; provide() returns it
      // built from the GetProfileUserDataImpl key.
      super("com.evsavel.app.features.profiles.header.GetProfileUserData", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesGetProfileUserData");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Not provided by this module; another part of the graph must supply it.
      getProfileUserDataImpl = (Binding<GetProfileUserDataImpl>) linker.requestBinding("com.evsavel.app.features.profiles.header.GetProfileUserDataImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(getProfileUserDataImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public GetProfileUserData provide() {
      // Returns the GetProfileUserDataImpl value unchanged.
      return module.providesGetProfileUserData(getProfileUserDataImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractor} suitable for this injector.
   */
  public static final class ProvidesResumeTripInteractorProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<ResumeAllTripsInteractorImpl> resumeAllTripsInteractorImpl;

    public ProvidesResumeTripInteractorProvidesAdapter(MainActivityModule module) {
      // The key is ResumeAllTripsInteractor, although the adapter and method names say ResumeTrip;
      // consumers are matched by the key string, not by these names.
      super("com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractor", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesResumeTripInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Same pattern as the pause adapter: the implementation key is resolved by the linker, not
      // by this module.
      resumeAllTripsInteractorImpl = (Binding<ResumeAllTripsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.ResumeAllTripsInteractorImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(resumeAllTripsInteractorImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public ResumeAllTripsInteractor provide() {
      // The instance is returned as the interface type, unchanged.
      return module.providesResumeTripInteractor(resumeAllTripsInteractorImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractor} suitable for this injector.
   */
  public static final class ProvidesPauseAllTripInteractorProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<PauseAllTripsInteractorImpl> pauseAllTripsInteractorImpl;

    public ProvidesPauseAllTripInteractorProvidesAdapter(MainActivityModule module) {
      // The key says AllTrips but the method name says AllTrip; only the key matters for lookup.
      super("com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractor", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesPauseAllTripInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Resolved from the implementation key, which this module does not provide.
      pauseAllTripsInteractorImpl = (Binding<PauseAllTripsInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.PauseAllTripsInteractorImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(pauseAllTripsInteractorImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public PauseAllTripsInteractor provide() {
      // Returns the PauseAllTripsInteractorImpl instance typed as PauseAllTripsInteractor.
      return module.providesPauseAllTripInteractor(pauseAllTripsInteractorImpl.get());
    }
  }

  /**
   * Provides an instance of {@code com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenter} suitable for this injector.
   */
  public static final class ProvidesMyTripsProgressbarPresenterProvidesAdapter extends ProvidesBinding  {
    private final MainActivityModule module;
    private Binding<MyTripsProgressbarPresenterImpl> myTripsProgressbarPresenterImpl;

    public ProvidesMyTripsProgressbarPresenterProvidesAdapter(MainActivityModule module) {
      // Serves the MyTripsProgressbarPresenter key; MytripsProgressbar is one of the classes
      // listed in INJECTS.
      super("com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenter", false, "com.evsavel.app.features.main.modules.MainActivityModule", "providesMyTripsProgressbarPresenter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The presenter implementation comes from its own key, outside this module.
      myTripsProgressbarPresenterImpl = (Binding<MyTripsProgressbarPresenterImpl>) linker.requestBinding("com.evsavel.app.components.mytrips_progressbar.MyTripsProgressbarPresenterImpl", MainActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
      getBindings.add(myTripsProgressbarPresenterImpl);
    }

    @Override
    public Object get() {
      return provide();
    }

    public MyTripsProgressbarPresenter provide() {
      // Like most adapters here, it hands back the implementation's instance typed as the
      // interface, with no caching added.
      return module.providesMyTripsProgressbarPresenter(myTripsProgressbarPresenterImpl.get());
    }
  }
}

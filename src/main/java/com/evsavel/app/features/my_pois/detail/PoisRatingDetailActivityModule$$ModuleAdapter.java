/*
 * Registers the seven provider methods of PoisRatingDetailActivityModule with the Dagger 1 object
 * graph, keyed by strings instead of reflection. The outer adapter tells the graph which classes
 * the module may inject. In getBindings it contributes one ProvidesBinding per key. Each nested
 * binding has the same lifecycle: the linker calls attach to look up the bindings for the method's
 * parameters, then getDependencies to report them for graph validation, then get on each injection
 * to fetch those parameters and pass them to the matching module method. Every key string here
 * must exactly equal the key other bindings request, or linking fails.
 */
package com.evsavel.app.features.my_pois.detail;

import android.content.Context;

import com.evsavel.app.core.notifications.data_sources.NotificationsDataSource;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.utils.AndroidResourcesUtils;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.drafts.SaveDraft;
import com.evsavel.app.features.drafts.SaveDraftImpl;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl;
import com.evsavel.app.base.executor.MainThread;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.my_pois.detail.RatingPoiImpl;
import com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.gamification.UpdateChallenge;

public final class PoisRatingDetailActivityModule$$ModuleAdapter extends ModuleAdapter<PoisRatingDetailActivityModule> {
  /**
   * Members-injection keys, prefixed "members/", for the two classes in the module's injects list.
   * With these, the graph accepts inject calls for those types through this module.
   */
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.PoisRatingDetailActivity", "members/com.evsavel.app.features.my_pois.detail.PoisRatingDetailPresenter",  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  /**
   * No static injections and no included modules. Every dependency this module does not provide
   * itself must come from other modules in the same graph.
   */
  private static final Class<?>[] INCLUDES = {  };

  public PoisRatingDetailActivityModule$$ModuleAdapter() {
    // The booleans mirror the @Module annotation. Overrides is false. Complete is false, so keys
    // left unresolved here may be satisfied by other modules. Library is true, so unused bindings
    // are not reported.
    super(PoisRatingDetailActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public PoisRatingDetailActivityModule newModule() {
    // Builds the module through its no-argument constructor when the graph needs an instance
    // rather than being handed one.
    return new PoisRatingDetailActivityModule();
  }

  @Override public void getBindings(BindingsGroup map, PoisRatingDetailActivityModule module) {
    // The same module instance backs all seven bindings, and each key is the fully qualified name
    // of the provider's return type.
    map.contributeProvidesBinding("com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience", new ProvidesGetPoisCarouselPicturesProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", new ProvidesRatingPoiProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.domain.pois_rating.PublishPoiInteractor", new ProvidesPublishPoiInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.drafts.SaveDraft", new ProvidesSaveDraftInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.domain.poi.GetPoiInteractor", new ProvidesGetPoiInteractorProvidesAdapter(module));
    map.contributeProvidesBinding("com.evsavel.app.features.gamification.UpdateChallenge", new ProvidesUpdateChallengeProvidesAdapter(module));
    // The ScheduleUserHelpNotification key is served by the adapter named
    // ProvidesUpdateChallengeProvidesAdapter2, whose get calls the three-parameter
    // providesUpdateChallenge overload.
    map.contributeProvidesBinding("com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification", new ProvidesUpdateChallengeProvidesAdapter2(module));
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience}.
   */
  public static final class ProvidesGetPoisCarouselPicturesProvidesAdapter extends ProvidesBinding<GetPoiCarouselExperience> {
    /**
     * The module instance shared by all bindings from this adapter; get delegates to its provider
     * method.
     */
    private final PoisRatingDetailActivityModule module;
    /**
     * Assigned only in attach, so it stays null until the linker has run; get must not be called
     * before linking.
     */
    private Binding<GetPoiCarouselExperienceImpl> getPoisCarouselPictures;

    public ProvidesGetPoisCarouselPicturesProvidesAdapter(PoisRatingDetailActivityModule module) {
      // The arguments are the provided key, then singleton = false (each get calls the module
      // method again instead of caching a result), then the owning module class and the provider
      // method name that identify this binding.
      super("com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesGetPoisCarouselPictures");
      this.module = module;
      // In library mode the graph does not report this binding when no injection point requests
      // it.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Requests the concrete class by key. The second argument names the requester for error
      // reporting, and the class loader is used to resolve the key's class. The returned binding
      // may not be linked yet, which is why its get is deferred until this binding's own get runs.
      getPoisCarouselPictures = (Binding<GetPoiCarouselExperienceImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the dependency lets the graph check that the whole chain is bound, and detect
      // cycles, before any get runs.
      getBindings.add(getPoisCarouselPictures);
    }

    @Override
    public GetPoiCarouselExperience get() {
      // Fetches a GetPoiCarouselExperienceImpl on each call and passes it to the module, which
      // returns the same object as the interface type.
      return module.providesGetPoisCarouselPictures(getPoisCarouselPictures.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.features.my_pois.detail.RatingPoi}.
   */
  public static final class ProvidesRatingPoiProvidesAdapter extends ProvidesBinding<RatingPoi> {
    private final PoisRatingDetailActivityModule module;
    private Binding<RatingPoiImpl> ratingPoi;

    public ProvidesRatingPoiProvidesAdapter(PoisRatingDetailActivityModule module) {
      super("com.evsavel.app.features.my_pois.detail.RatingPoi", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesRatingPoi");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      ratingPoi = (Binding<RatingPoiImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoiImpl", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(ratingPoi);
    }

    @Override
    public RatingPoi get() {
      // This binding does not cache. Whether two injections of RatingPoi share one object
      // therefore depends only on how the RatingPoiImpl binding is scoped.
      return module.providesRatingPoi(ratingPoi.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.domain.pois_rating.PublishPoiInteractor}.
   */
  public static final class ProvidesPublishPoiInteractorProvidesAdapter extends ProvidesBinding<PublishPoiInteractor> {
    private final PoisRatingDetailActivityModule module;
    private Binding<PublishPoiInteractorImpl> publishPoiInteractor;

    public ProvidesPublishPoiInteractorProvidesAdapter(PoisRatingDetailActivityModule module) {
      super("com.evsavel.app.domain.pois_rating.PublishPoiInteractor", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesPublishPoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The concrete key lives in the features.my_pois.interactors package, while the provided key
      // is under domain.pois_rating. Both strings must match the real class names exactly.
      publishPoiInteractor = (Binding<PublishPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(publishPoiInteractor);
    }

    @Override
    public PublishPoiInteractor get() {
      return module.providesPublishPoiInteractor(publishPoiInteractor.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.features.drafts.SaveDraft}.
   */
  public static final class ProvidesSaveDraftInteractorProvidesAdapter extends ProvidesBinding<SaveDraft> {
    private final PoisRatingDetailActivityModule module;
    private Binding<SaveDraftImpl> interactor;

    public ProvidesSaveDraftInteractorProvidesAdapter(PoisRatingDetailActivityModule module) {
      super("com.evsavel.app.features.drafts.SaveDraft", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesSaveDraftInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // The requested key names SaveDraftImpl while the field is typed SaveDraftImpl. Whatever
      // the graph binds under that key must be an instance of SaveDraftImpl when get() runs.
      interactor = (Binding<SaveDraftImpl>) linker.requestBinding("com.evsavel.app.features.drafts.SaveDraftImpl", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public SaveDraft get() {
      return module.providesSaveDraftInteractor(interactor.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.domain.poi.GetPoiInteractor}.
   */
  public static final class ProvidesGetPoiInteractorProvidesAdapter extends ProvidesBinding<GetPoiInteractor> {
    private final PoisRatingDetailActivityModule module;
    private Binding<GetPoiInteractorImpl> interactor;

    public ProvidesGetPoiInteractorProvidesAdapter(PoisRatingDetailActivityModule module) {
      super("com.evsavel.app.domain.poi.GetPoiInteractor", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesGetPoiInteractor");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      interactor = (Binding<GetPoiInteractorImpl>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(interactor);
    }

    @Override
    public GetPoiInteractor get() {
      // Like the other pass-through providers, the returned object is whatever the
      // GetPoiInteractorImpl binding yields, exposed under this binding's key.
      return module.providesGetPoiInteractor(interactor.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.features.gamification.UpdateChallenge}.
   */
  public static final class ProvidesUpdateChallengeProvidesAdapter extends ProvidesBinding<UpdateChallenge> {
    private final PoisRatingDetailActivityModule module;
    private Binding<ThreadExecutor> executor;
    private Binding<MainThread> mainThread;
    private Binding<GamificationRealmDatasource> realmDatasource;
    private Binding<GamificationApiDatasource> apiDatasource;
    private Binding<AndroidResourcesUtils> androidResourcesUtils;

    public ProvidesUpdateChallengeProvidesAdapter(PoisRatingDetailActivityModule module) {
      super("com.evsavel.app.features.gamification.UpdateChallenge", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesUpdateChallenge");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // This module binds none of these five keys, so each must be bound elsewhere in the graph.
      // They are passed to providesUpdateChallenge in the same order they are requested here.
      executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
      mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
      realmDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
      apiDatasource = (Binding<GamificationApiDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationApiDatasource", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
      androidResourcesUtils = (Binding<AndroidResourcesUtils>) linker.requestBinding("com.evsavel.app.utils.AndroidResourcesUtils", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(executor);
      getBindings.add(mainThread);
      getBindings.add(realmDatasource);
      getBindings.add(apiDatasource);
      getBindings.add(androidResourcesUtils);
    }

    @Override
    public UpdateChallenge get() {
      // Because the binding is not a singleton, every injection builds a new UpdateChallengeImpl.
      // Each of the five arguments is resolved anew according to its own binding.
      return module.providesUpdateChallenge(executor.get(), mainThread.get(), realmDatasource.get(), apiDatasource.get(), androidResourcesUtils.get());
    }
  }

  /**
   * A {@code @Provides} binding for {@code com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification}.
   */
  public static final class ProvidesUpdateChallengeProvidesAdapter2 extends ProvidesBinding<ScheduleUserHelpNotification> {
    private final PoisRatingDetailActivityModule module;
    private Binding<ThreadExecutor> executor;
    private Binding<Context> context;
    private Binding<NotificationsDataSource> notificationsDataSource;

    public ProvidesUpdateChallengeProvidesAdapter2(PoisRatingDetailActivityModule module) {
      // The recorded method name is providesUpdateChallenge because the module declares this
      // provider as an overload of that name. Only the key and return type tell the two providers
      // apart.
      super("com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification", false, "com.evsavel.app.features.my_pois.detail.PoisRatingDetailActivityModule", "providesUpdateChallenge");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
      // The Context key carries the @Named qualifier, in the form
      // @javax.inject.Named(value=ApplicationContext)/android.content.Context. An unqualified
      // Context binding does not satisfy it.
      context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
      notificationsDataSource = (Binding<NotificationsDataSource>) linker.requestBinding("com.evsavel.app.core.notifications.data_sources.NotificationsDataSource", PoisRatingDetailActivityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(executor);
      getBindings.add(context);
      getBindings.add(notificationsDataSource);
    }

    @Override
    public ScheduleUserHelpNotification get() {
      // Java overload resolution picks the (ThreadExecutor, Context, NotificationsDataSource)
      // version of providesUpdateChallenge from the argument types, and it returns a new
      // ScheduleUserHelpNotification.
      return module.providesUpdateChallenge(executor.get(), context.get(), notificationsDataSource.get());
    }
  }
}

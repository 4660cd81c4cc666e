/*
 * Builds PoisRatingPresenter instances for Dagger 1 without reflection. The linker first calls
 * attach so the adapter can look up one binding per injected field, then calls getDependencies to
 * learn the graph edges. After that, get creates a presenter through its no-argument constructor
 * and fills every field through injectMembers. The binding fields are shared state written by
 * attach and read by every later call, so attach has to run before get or injectMembers. Inherited
 * BasePresenter members are filled last, through a separate members binding.
 */
package com.evsavel.app.features.my_pois;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.DiscardPoiTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.EmptyViewTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.MRExitSectionTrackingEvent;
import com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent;
import com.evsavel.app.core.tracking.events.search.MRSearchCancelTrackEvent;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarousel;
import com.evsavel.app.base.location.LocationComponent;
import com.evsavel.app.features.my_pois.detail.RatingPoi;

/**
 * A {@link Binding} for {@link com.evsavel.app.features.my_pois.PoisRatingPresenter}
 */
public final class PoisRatingPresenter$$InjectAdapter extends Binding<PoisRatingPresenter> {

    /**
     * Each field holds the binding for one injected field of the presenter, looked up in attach by
     * the type's key string; all of them stay null until attach has run.
     */
    private Binding<RatingPoi> ratingPoiBinding;
    private Binding<Router> routerBinding;
    private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
    private Binding<GetPoisCarousel> getPoisCarouselBinding;
    private Binding<DeleteStoredPoi> deleteStoredPoiBinding;
    private Binding<LocationComponent> locationComponentBinding;
    private Binding<ClickUploadPoiButtonTrackEvent> clickUploadPoiButtonTrackEventBinding;
    private Binding<PermissionUtils> permissionUtilsBinding;
    private Binding<SharedPreferenceManager> sharedPreferenceManagerBinding;
    /**
     * These three resolve Provider types, so the presenter receives a provider it can ask for an
     * event object at each tracking call instead of holding one injected event.
     */
    private Binding<Provider<DiscardPoiTrackEvent>> discardPoiTrackEventProviderBinding;
    private Binding<Provider<EmptyViewTrackEvent>> emptyViewTrackEventProviderBinding;
    private Binding<Provider<RatingTrackEvent>> ratingTrackEventProviderBinding;
    private Binding<MRExitSectionTrackingEvent> exitSectionTrackingEventBinding;
    private Binding<MRSearchCancelTrackEvent> searchCancelTrackEventBinding;
    /**
     * Members binding for the superclass, used only to inject BasePresenter's own fields into a
     * presenter that already exists, never to construct one.
     */
    private Binding<BasePresenter> basePresenterBinding;

    public PoisRatingPresenter$$InjectAdapter() {
        // The first key is the provide key and the second the members-injection key. The false
        // flag marks the binding as not a singleton, so each get call builds a new presenter.
        super("com.evsavel.app.features.my_pois.PoisRatingPresenter", "members/com.evsavel.app.features.my_pois.PoisRatingPresenter", false, PoisRatingPresenter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        // Every lookup passes the presenter class as requester and this adapter's class loader so
        // the linker can locate adapters for the dependency types; a key string that differs from
        // the one a type is registered under resolves to a different or missing binding.
        ratingPoiBinding = (Binding<RatingPoi>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", PoisRatingPresenter.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", PoisRatingPresenter.class, getClass().getClassLoader());
        userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", PoisRatingPresenter.class, getClass().getClassLoader());
        getPoisCarouselBinding = (Binding<GetPoisCarousel>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.GetPoisCarousel", PoisRatingPresenter.class, getClass().getClassLoader());
        deleteStoredPoiBinding = (Binding<DeleteStoredPoi>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi", PoisRatingPresenter.class, getClass().getClassLoader());
        locationComponentBinding = (Binding<LocationComponent>) linker.requestBinding("com.evsavel.app.base.location.LocationComponent", PoisRatingPresenter.class, getClass().getClassLoader());
        clickUploadPoiButtonTrackEventBinding = (Binding<ClickUploadPoiButtonTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent", PoisRatingPresenter.class, getClass().getClassLoader());
        permissionUtilsBinding = (Binding<PermissionUtils>) linker.requestBinding("com.evsavel.app.utils.PermissionUtils", PoisRatingPresenter.class, getClass().getClassLoader());
        sharedPreferenceManagerBinding = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", PoisRatingPresenter.class, getClass().getClassLoader());
        // Provider keys are written in generic form, so the linker returns a binding whose get
        // yields a Provider of the event type rather than an event.
        discardPoiTrackEventProviderBinding = (Binding<Provider<DiscardPoiTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.DiscardPoiTrackEvent>", PoisRatingPresenter.class, getClass().getClassLoader());
        emptyViewTrackEventProviderBinding = (Binding<Provider<EmptyViewTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.EmptyViewTrackEvent>", PoisRatingPresenter.class, getClass().getClassLoader());
        ratingTrackEventProviderBinding = (Binding<Provider<RatingTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent>", PoisRatingPresenter.class, getClass().getClassLoader());
        exitSectionTrackingEventBinding = (Binding<MRExitSectionTrackingEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.my_pois.MRExitSectionTrackingEvent", PoisRatingPresenter.class, getClass().getClassLoader());
        searchCancelTrackEventBinding = (Binding<MRSearchCancelTrackEvent>) linker.requestBinding("com.evsavel.app.core.tracking.events.search.MRSearchCancelTrackEvent", PoisRatingPresenter.class, getClass().getClassLoader());
        // The members/ prefix requests an injector for BasePresenter's fields rather than a way to
        // construct one. This is also the only lookup that passes the two extra boolean flags.
        basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", PoisRatingPresenter.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graphs.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All dependencies are added to injectMembersBindings and getBindings is left untouched,
        // because the presenter's constructor takes no arguments and everything arrives through
        // field injection.
        injectMembersBindings.add(ratingPoiBinding);
        injectMembersBindings.add(routerBinding);
        injectMembersBindings.add(userAccountsRepositoryBinding);
        injectMembersBindings.add(getPoisCarouselBinding);
        injectMembersBindings.add(deleteStoredPoiBinding);
        injectMembersBindings.add(locationComponentBinding);
        injectMembersBindings.add(clickUploadPoiButtonTrackEventBinding);
        injectMembersBindings.add(permissionUtilsBinding);
        injectMembersBindings.add(sharedPreferenceManagerBinding);
        injectMembersBindings.add(discardPoiTrackEventProviderBinding);
        injectMembersBindings.add(emptyViewTrackEventProviderBinding);
        injectMembersBindings.add(ratingTrackEventProviderBinding);
        injectMembersBindings.add(exitSectionTrackingEventBinding);
        injectMembersBindings.add(searchCancelTrackEventBinding);
        injectMembersBindings.add(basePresenterBinding);
    }

    /**
     * Builds a new presenter on every call, since the binding is not a singleton, and populates it
     * before returning so this path never hands out a presenter with unset dependencies.
     */
    @Override
    public PoisRatingPresenter get() {
        PoisRatingPresenter result = new PoisRatingPresenter();
        injectMembers(result);
        return result;
    }

    /**
     * Assigns each package-private field from its binding's current value and then delegates to
     * the BasePresenter binding; the fields can be written directly because the adapter sits in
     * the same package as the presenter.
     */
    @Override
    public void injectMembers(PoisRatingPresenter object) {
        object.ratingPoi = ratingPoiBinding.get();
        object.router = routerBinding.get();
        object.userAccountsRepository = userAccountsRepositoryBinding.get();
        object.getPoisCarousel = getPoisCarouselBinding.get();
        object.deleteStoredPoi = deleteStoredPoiBinding.get();
        object.locationComponent = locationComponentBinding.get();
        object.clickUploadPoiButtonTrackEvent = clickUploadPoiButtonTrackEventBinding.get();
        object.permissionUtils = permissionUtilsBinding.get();
        object.sharedPreferenceManager = sharedPreferenceManagerBinding.get();
        object.discardPoiTrackEventProvider = discardPoiTrackEventProviderBinding.get();
        object.emptyViewTrackEventProvider = emptyViewTrackEventProviderBinding.get();
        object.ratingTrackEventProvider = ratingTrackEventProviderBinding.get();
        object.exitSectionTrackingEvent = exitSectionTrackingEventBinding.get();
        object.searchCancelTrackEvent = searchCancelTrackEventBinding.get();
        // Superclass fields are injected after the subclass fields, so an object passed straight
        // to this method receives the same full set as one built by get.
        basePresenterBinding.injectMembers(object);
    }

}

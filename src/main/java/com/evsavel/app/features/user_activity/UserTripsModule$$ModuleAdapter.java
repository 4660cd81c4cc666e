package com.evsavel.app.features.user_activity;

import com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotification;
import com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotificationImpl;
import com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.PausePublishedTripInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.ResumePublishedTripInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractorImpl;
import com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractorImpl;
import com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor;
import com.evsavel.app.features.profiles.user_trips.GetUserTrips;
import com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor;
import com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor;

/**
 * Hands UserTripsModule to the injector and registers seven provider bindings, one per interface,
 * each handled by a nested adapter of the same shape. In each adapter, attach looks up the
 * implementation binding by key and getDependencies reports it as a get dependency. get then
 * passes the implementation instance to the matching module method, which returns it unchanged.
 * All the adapters share the one module instance given to getBindings. attach must run before
 * getDependencies or get reads the binding field.
 */
public final class UserTripsModule$$ModuleAdapter extends ModuleAdapter<UserTripsModule> {
    /**
     * Members keys for the fragment and the presenter, the only types this module declares for
     * injection.
     */
    private static final String[] INJECTS = { "members/com.evsavel.app.ui.fragments.UserTripsFragment", "members/com.evsavel.app.features.profiles.user_trips.UserTripsPresenter" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public UserTripsModule$$ModuleAdapter() {
        // No overriding, incomplete and library: the same flags as the module annotation.
        super(UserTripsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public UserTripsModule newModule() {
        return new UserTripsModule();
    }

    @Override public void getBindings(BindingsGroup map, UserTripsModule module) {
        // Each call pairs an interface key with its adapter; the seven keys are distinct, so these
        // contributions do not collide with each other.
        map.contributeProvidesBinding("com.evsavel.app.features.profiles.user_trips.GetUserTrips", new ProvidesGetUserTripsProvidesAdapter(module));

        map.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor", new ProvidesPauseTripInteractorProvidesAdapter(module));

        map.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor", new ProvidesResumeTripInteractorProvidesAdapter(module));

        map.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor", new ProvidesUpdateTripInteractorProvidesAdapter(module));

        map.contributeProvidesBinding("com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotification", new ProvidesDeleteAllTripsNotificationProvidesAdapter(module));

        map.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor", new ProvidesDeleteTripInteractorProvidesAdapter(module));

        map.contributeProvidesBinding("com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor", new ProvidesToggleTripPrivacyInteractorProvidesAdapter(module));
    }

    /**
     * Answers GetUserTrips with the GetUserTripsImpl instance.
     */
    public static final class ProvidesGetUserTripsProvidesAdapter extends ProvidesBinding<GetUserTrips> {
        private Binding<GetUserTripsImpl> getUserTrips;
        private final UserTripsModule module;

        public ProvidesGetUserTripsProvidesAdapter(UserTripsModule module) {
            // The arguments are the key, not a singleton, then the module class and the method
            // name that back the binding.
            super("com.evsavel.app.features.profiles.user_trips.GetUserTrips", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesGetUserTrips");
            this.module = module;
            // Library mode exempts this binding from the injector's unused-binding check.
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // The unchecked cast is needed because requestBinding returns an untyped binding; the
            // key string decides which binding comes back.
            getUserTrips = (Binding<GetUserTripsImpl>) linker.requestBinding("com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // The impl is needed as a finished object for the provider call, so it belongs in the
            // get set; nothing is injected into fields here.
            getBindings.add(getUserTrips);
        }

        @Override
        public GetUserTrips get() {
            // This adapter keeps no instance; each call resolves the impl binding again.
            return module.providesGetUserTrips(getUserTrips.get());
        }
    }

    /**
     * Maps PauseTripInteractor onto PausePublishedTripInteractorImpl, whose name does not follow
     * the interface's.
     */
    public static final class ProvidesPauseTripInteractorProvidesAdapter extends ProvidesBinding<PauseTripInteractor> {
        private Binding<PausePublishedTripInteractorImpl> pauseTripInteractor;
        private final UserTripsModule module;

        public ProvidesPauseTripInteractorProvidesAdapter(UserTripsModule module) {
            super("com.evsavel.app.features.albums.mytrips.interactors.PauseTripInteractor", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesPauseTripInteractor");
            this.module = module;
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // The key must name PausePublishedTripInteractorImpl, the parameter type of
            // providesPauseTripInteractor, not an Impl named after the interface.
            pauseTripInteractor = (Binding<PausePublishedTripInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.PausePublishedTripInteractorImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(pauseTripInteractor);
        }

        @Override
        public PauseTripInteractor get() {
            // The module method receives the resolved impl and returns it typed as
            // PauseTripInteractor.
            return module.providesPauseTripInteractor(pauseTripInteractor.get());
        }
    }

    /**
     * Resume follows the same pattern: ResumeTripInteractor is answered with
     * ResumePublishedTripInteractorImpl.
     */
    public static final class ProvidesResumeTripInteractorProvidesAdapter extends ProvidesBinding<ResumeTripInteractor> {
        private Binding<ResumePublishedTripInteractorImpl> resumeTripInteractor;
        private final UserTripsModule module;

        public ProvidesResumeTripInteractorProvidesAdapter(UserTripsModule module) {
            // This key text must equal the key this adapter is contributed under in getBindings.
            super("com.evsavel.app.features.albums.mytrips.interactors.ResumeTripInteractor", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesResumeTripInteractor");
            this.module = module;
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // Requests the published-trip impl by its full name, matching the module method's
            // parameter type.
            resumeTripInteractor = (Binding<ResumePublishedTripInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.ResumePublishedTripInteractorImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reported so the injector knows this binding depends on the impl binding.
            getBindings.add(resumeTripInteractor);
        }

        @Override
        public ResumeTripInteractor get() {
            return module.providesResumeTripInteractor(resumeTripInteractor.get());
        }
    }

    /**
     * Binds UpdateTripInteractor to UpdateTripInteractorImpl.
     */
    public static final class ProvidesUpdateTripInteractorProvidesAdapter extends ProvidesBinding<UpdateTripInteractor> {
        private Binding<UpdateTripInteractorImpl> updateTripInteractor;
        private final UserTripsModule module;

        public ProvidesUpdateTripInteractorProvidesAdapter(UserTripsModule module) {
            super("com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractor", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesUpdateTripInteractor");
            this.module = module;
            // As in the other adapters, library mode lets this binding stay unrequested without
            // being reported.
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // The module class is passed as the requester of the impl binding.
            updateTripInteractor = (Binding<UpdateTripInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.UpdateTripInteractorImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(updateTripInteractor);
        }

        @Override
        public UpdateTripInteractor get() {
            // Delegates to providesUpdateTripInteractor, which returns the impl as is.
            return module.providesUpdateTripInteractor(updateTripInteractor.get());
        }
    }

    /**
     * Binds DeleteAllTripsNotification, a type from the notifications package, to its Impl through
     * this trips module.
     */
    public static final class ProvidesDeleteAllTripsNotificationProvidesAdapter extends ProvidesBinding<DeleteAllTripsNotification> {
        private Binding<DeleteAllTripsNotificationImpl> deleteAllTripsNotification;
        private final UserTripsModule module;

        public ProvidesDeleteAllTripsNotificationProvidesAdapter(UserTripsModule module) {
            super("com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotification", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesDeleteAllTripsNotification");
            this.module = module;
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // Looks up the impl in the notifications package by its full name.
            deleteAllTripsNotification = (Binding<DeleteAllTripsNotificationImpl>) linker.requestBinding("com.evsavel.app.core.notifications.interactors.DeleteAllTripsNotificationImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Only the get set is filled; the injectMembersBindings parameter is left untouched.
            getBindings.add(deleteAllTripsNotification);
        }

        @Override
        public DeleteAllTripsNotification get() {
            // The notification interface is served by the same pass-through as the trip
            // interactors.
            return module.providesDeleteAllTripsNotification(deleteAllTripsNotification.get());
        }
    }

    /**
     * Binds DeleteTripInteractor to DeleteTripInteractorImpl.
     */
    public static final class ProvidesDeleteTripInteractorProvidesAdapter extends ProvidesBinding<DeleteTripInteractor> {
        private Binding<DeleteTripInteractorImpl> deleteTripInteractor;
        private final UserTripsModule module;

        public ProvidesDeleteTripInteractorProvidesAdapter(UserTripsModule module) {
            super("com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractor", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesDeleteTripInteractor");
            this.module = module;
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // Until this runs, deleteTripInteractor is null and get would throw a
            // NullPointerException.
            deleteTripInteractor = (Binding<DeleteTripInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.DeleteTripInteractorImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(deleteTripInteractor);
        }

        @Override
        public DeleteTripInteractor get() {
            // Returns the resolved impl typed as DeleteTripInteractor.
            return module.providesDeleteTripInteractor(deleteTripInteractor.get());
        }
    }

    /**
     * Binds ToggleTripPrivacyInteractor to ToggleTripPrivacyInteractorImpl, the last of the seven
     * contributions.
     */
    public static final class ProvidesToggleTripPrivacyInteractorProvidesAdapter extends ProvidesBinding<ToggleTripPrivacyInteractor> {
        private Binding<ToggleTripPrivacyInteractorImpl> toggleTripPrivacyInteractor;
        private final UserTripsModule module;

        public ProvidesToggleTripPrivacyInteractorProvidesAdapter(UserTripsModule module) {
            super("com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractor", false, "com.evsavel.app.features.user_activity.UserTripsModule", "providesToggleTripPrivacyInteractor");
            this.module = module;
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            // The key is the impl's fully qualified name, which must match the provider method's
            // parameter type.
            toggleTripPrivacyInteractor = (Binding<ToggleTripPrivacyInteractorImpl>) linker.requestBinding("com.evsavel.app.features.albums.mytrips.interactors.ToggleTripPrivacyInteractorImpl", UserTripsModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            getBindings.add(toggleTripPrivacyInteractor);
        }

        @Override
        public ToggleTripPrivacyInteractor get() {
            // The result is whatever the impl binding returns, passed through
            // providesToggleTripPrivacyInteractor unchanged.
            return module.providesToggleTripPrivacyInteractor(toggleTripPrivacyInteractor.get());
        }
    }

}

/*
 * Hands UserPoisModule to the injector. It names UserPoisFragment and UserPoisPresenter for
 * members injection and contributes one binding that answers requests for GetUserPois with the
 * GetUserPoisImpl instance the injector supplies. The nested adapter's attach must run before its
 * get.
 */
package com.evsavel.app.features.user_activity;

import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;

public final class UserPoisModule$$ModuleAdapter extends ModuleAdapter<UserPoisModule> {
    private static final String[] INJECTS = { "members/com.evsavel.app.ui.fragments.UserPoisFragment", "members/com.evsavel.app.features.profiles.user_pois.UserPoisPresenter" };
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { };

    public UserPoisModule$$ModuleAdapter() {
        // The flags mean no overriding, incomplete and library, mirroring the Module annotation.
        super(UserPoisModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public UserPoisModule newModule() {
        return new UserPoisModule();
    }

    @Override public void getBindings(BindingsGroup map, UserPoisModule module) {
        map.contributeProvidesBinding("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois", new ProvidesGetUserPoisProvidesAdapter(module));
    }

    public static final class ProvidesGetUserPoisProvidesAdapter extends ProvidesBinding<GetUserPois> {
        private Binding<GetUserPoisImpl> getUserPois;
        private final UserPoisModule module;

        public ProvidesGetUserPoisProvidesAdapter(UserPoisModule module) {
            // Registers the GetUserPois key without sharing the result, and records the module
            // class and method that back it.
            super("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois", false, "com.evsavel.app.features.user_activity.UserPoisModule", "providesGetUserPois");
            this.module = module;
            // Library mode keeps the injector from reporting this binding as unused when nothing
            // asks for it.
            setLibrary(true);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void attach(Linker linker) {
            getUserPois = (Binding<GetUserPoisImpl>) linker.requestBinding("com.evsavel.app.features.profiles.user_pois.interactors.GetUserPoisImpl", UserPoisModule.class, getClass().getClassLoader());
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // The impl goes in the get set because it is passed whole to the provider method.
            getBindings.add(getUserPois);
        }

        @Override
        public GetUserPois get() {
            // providesGetUserPois returns its argument as is, so the caller receives the
            // GetUserPoisImpl typed as the interface.
            return module.providesGetUserPois(getUserPois.get());
        }
    }

}

/*
 * Dagger module adapter for SharePublishedTripActivityModule: it tells the graph which classes
 * this module injects and contributes four providers keyed by interface names. Each nested
 * ProvidesBinding resolves an implementation-class binding during attach and lists it as a
 * get-dependency. In get, it passes the resolved instance to the matching module method, which
 * returns it typed as the interface. The four nested adapters share one shape, so adding a
 * provider means adding a getBindings entry and a matching nested class.
 */
package com.evsavel.app.features.trips.sharing;

import com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractorImpl;
import com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl;
import com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractorImpl;
import com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractorImpl;

import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractor;
import com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor;
import dagger.internal.ModuleAdapter;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor;

public final class SharePublishedTripActivityModule$$ModuleAdapter extends ModuleAdapter<SharePublishedTripActivityModule> {
    private static final Class<?>[] INCLUDES = new Class[0];
    /**
     * The members/ keys name the two classes listed in the module's injects, written as
     * members-injection keys.
     */
    private static final String[] INJECTS = new String[]{"members/com.evsavel.app.ui.activities.SharingActivity", "members/com.evsavel.app.features.trips.sharing.SharePublishedTripPresenter"};
    private static final Class<?>[] OVERRIDES = new Class[0];

    public void getBindings(BindingsGroup bindings, SharePublishedTripActivityModule module) {
        // The linker matches requests against these exact key strings, so each must equal the
        // fully qualified interface name that consumers ask for.
        bindings.contributeProvidesBinding("com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor", new ProvideGetTripPreviewInteractorProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractor", new ProvidesGetTripInteractorProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor", new ProvidesLoginWithFacebookInteractorProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", new ProvidesRegisterDeviceForNotificationsProvidesAdapter(module));
    }

    public SharePublishedTripActivityModule$$ModuleAdapter() {
        // The arrays and flags are passed by position; the last two, false and true, correspond to
        // complete = false and library = true on the module annotation.
        super(SharePublishedTripActivityModule.class, INJECTS, INCLUDES, false, OVERRIDES, false, true);
    }

    /**
     * The module holds no state, so a fresh instance serves as well as any other.
     */
    public SharePublishedTripActivityModule newModule() {
        return new SharePublishedTripActivityModule();
    }

    /**
     * The nested class name and the method name given to super differ from the module method that
     * get actually calls, provideShareMessageInteractor; the call in get decides which method
     * supplies the value.
     */
    public static final class ProvideGetTripPreviewInteractorProvidesAdapter extends ProvidesBinding<ShareMessageSocialNetworkInteractor> {
        private Binding<ShareMessageSocialNetworkInteractorImpl> impl;
        private final SharePublishedTripActivityModule module;

        public ProvideGetTripPreviewInteractorProvidesAdapter(SharePublishedTripActivityModule module) {
            // false marks the binding non-singleton, so each get call invokes the module method
            // again.
            super("com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor", false, "com.evsavel.app.features.trips.sharing.SharePublishedTripActivityModule", "provideGetTripPreviewInteractor");
            this.module = module;
            // Flags the binding as library, in line with library = true on the module.
            setLibrary(true);
        }

        public void attach(Linker linker) {
            // The implementation is requested under its own class key, so
            // ShareMessageSocialNetworkInteractorImpl needs a binding of its own in the graph.
            this.impl = (Binding<ShareMessageSocialNetworkInteractorImpl>) linker.requestBinding("com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractorImpl", SharePublishedTripActivityModule.class, getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> set) {
            // The dependency goes into the first set, the get-bindings, because its value is
            // passed as a method argument rather than injected into fields.
            getBindings.add(this.impl);
        }

        public ShareMessageSocialNetworkInteractor get() {
            // The module method returns its argument unchanged, so the caller receives the same
            // instance that the impl binding produced.
            return this.module.provideShareMessageInteractor((ShareMessageSocialNetworkInteractorImpl) this.impl.get());
        }
    }

    public static final class ProvidesGetTripInteractorProvidesAdapter extends ProvidesBinding<GetSingleTripInteractor> {
        private Binding<GetSingleTripInteractorImpl> impl;
        private final SharePublishedTripActivityModule module;

        public ProvidesGetTripInteractorProvidesAdapter(SharePublishedTripActivityModule module) {
            // As with the other providers, the method name given here, providesGetTripInteractor,
            // differs from provideGetSingleTripInteractor, which is the method get calls.
            super("com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractor", false, "com.evsavel.app.features.trips.sharing.SharePublishedTripActivityModule", "providesGetTripInteractor");
            this.module = module;
            setLibrary(true);
        }

        public void attach(Linker linker) {
            this.impl = (Binding<GetSingleTripInteractorImpl>) linker.requestBinding("com.evsavel.app.features.trips.trips.interactors.GetSingleTripInteractorImpl", SharePublishedTripActivityModule.class, getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> set) {
            getBindings.add(this.impl);
        }

        public GetSingleTripInteractor get() {
            // Resolves GetSingleTripInteractorImpl on every call and returns it typed as
            // GetSingleTripInteractor.
            return this.module.provideGetSingleTripInteractor((GetSingleTripInteractorImpl) this.impl.get());
        }
    }

    public static final class ProvidesLoginWithFacebookInteractorProvidesAdapter extends ProvidesBinding<LoginWithFacebookInteractor> {
        private Binding<LoginWithFacebookInteractorImpl> impl;
        private final SharePublishedTripActivityModule module;

        public ProvidesLoginWithFacebookInteractorProvidesAdapter(SharePublishedTripActivityModule module) {
            // Same pattern as above: a non-singleton library binding keyed by the
            // LoginWithFacebookInteractor interface.
            super("com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor", false, "com.evsavel.app.features.trips.sharing.SharePublishedTripActivityModule", "providesLoginWithFacebookInteractor");
            this.module = module;
            setLibrary(true);
        }

        public void attach(Linker linker) {
            this.impl = (Binding<LoginWithFacebookInteractorImpl>) linker.requestBinding("com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractorImpl", SharePublishedTripActivityModule.class, getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> set) {
            getBindings.add(this.impl);
        }

        public LoginWithFacebookInteractor get() {
            return this.module.provideLoginWithFacebookInteractor((LoginWithFacebookInteractorImpl) this.impl.get());
        }
    }

    public static final class ProvidesRegisterDeviceForNotificationsProvidesAdapter extends ProvidesBinding<RegisterDeviceForNotifications> {
        private Binding<RegisterDeviceForNotificationsImpl> impl;
        private final SharePublishedTripActivityModule module;

        public ProvidesRegisterDeviceForNotificationsProvidesAdapter(SharePublishedTripActivityModule module) {
            // Keyed by the RegisterDeviceForNotifications interface; the method name string
            // differs from provideRegisterDeviceForNotifications, which is the method get calls.
            super("com.evsavel.app.features.notifications.RegisterDeviceForNotifications", false, "com.evsavel.app.features.trips.sharing.SharePublishedTripActivityModule", "providesRegisterDeviceForNotifications");
            this.module = module;
            setLibrary(true);
        }

        public void attach(Linker linker) {
            this.impl = (Binding<RegisterDeviceForNotificationsImpl>) linker.requestBinding("com.evsavel.app.features.notifications.RegisterDeviceForNotificationsImpl", SharePublishedTripActivityModule.class, getClass().getClassLoader());
        }

        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> set) {
            // Like the other providers, only the implementation binding is a dependency; the
            // module itself is held directly in a final field.
            getBindings.add(this.impl);
        }

        public RegisterDeviceForNotifications get() {
            return this.module.provideRegisterDeviceForNotifications((RegisterDeviceForNotificationsImpl) this.impl.get());
        }
    }
}

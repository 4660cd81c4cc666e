/*
 * Supplies Dagger 1 with a members-injection binding for SharePublishedTripPresenter. The linker
 * first calls attach, which looks up four bindings by string key: the share interactor, the
 * Facebook login interactor, the router and BasePresenter's members. getDependencies then reports
 * all four as member-injection dependencies. get and injectMembers read those fields, so they can
 * run only after attach has filled them. get builds the presenter with its no-arg constructor and
 * fills its fields, finishing with the supertype's members so BasePresenter's injected state is
 * set too.
 */
package com.evsavel.app.features.trips.sharing;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor;
import com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor;

/**
 * A binding for members of {@link com.evsavel.app.features.trips.sharing.SharePublishedTripPresenter}. Note that this
 * implementation does not support injecting constructors, instead
 * only members are injected.
 */
public final class SharePublishedTripPresenter$$InjectAdapter extends Binding<SharePublishedTripPresenter> {
    private Binding<ShareMessageSocialNetworkInteractor> shareMessageSocialNetworkInteractorBinding;
    private Binding<LoginWithFacebookInteractor> loginWithFacebookInteractorBinding;
    private Binding<Router> routerBinding;
    private Binding<BasePresenter> supertypeBinding;

    public SharePublishedTripPresenter$$InjectAdapter() {
        // The first key is the provide key used when the presenter is requested as a dependency,
        // the second is the members/ key used for injectMembers, and false marks the binding as
        // not singleton-scoped.
        super("com.evsavel.app.features.trips.sharing.SharePublishedTripPresenter", "members/com.evsavel.app.features.trips.sharing.SharePublishedTripPresenter", false, SharePublishedTripPresenter.class);
    }

    /** {@inheritDoc} */
    @Override public void attach(Linker linker) {
        shareMessageSocialNetworkInteractorBinding = (Binding<ShareMessageSocialNetworkInteractor>) linker.requestBinding("com.evsavel.app.features.trips.sharing.interactors.ShareMessageSocialNetworkInteractor", SharePublishedTripPresenter.class, getClass().getClassLoader());
        loginWithFacebookInteractorBinding = (Binding<LoginWithFacebookInteractor>) linker.requestBinding("com.evsavel.app.features.accounts.facebook.interactors.LoginWithFacebookInteractor", SharePublishedTripPresenter.class, getClass().getClassLoader());
        routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", SharePublishedTripPresenter.class, getClass().getClassLoader());
        // Requests only BasePresenter's members: false lets that supertype have no injected fields
        // without an error, and true marks the request as library so it is not reported as unused.
        supertypeBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", SharePublishedTripPresenter.class, getClass().getClassLoader(), false, true);
    }

    /** {@inheritDoc} */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(shareMessageSocialNetworkInteractorBinding);
        injectMembersBindings.add(loginWithFacebookInteractorBinding);
        injectMembersBindings.add(routerBinding);
        injectMembersBindings.add(supertypeBinding);
    }

    /** {@inheritDoc} */
    @Override public SharePublishedTripPresenter get() {
        SharePublishedTripPresenter result = new SharePublishedTripPresenter();
        injectMembers(result);
        return result;
    }

    /** {@inheritDoc} */
    @Override public void injectMembers(SharePublishedTripPresenter object) {
        object.shareMessageSocialNetworkInteractor = shareMessageSocialNetworkInteractorBinding.get();
        object.loginWithFacebookInteractor = loginWithFacebookInteractorBinding.get();
        object.router = routerBinding.get();
        // Runs after the three subclass fields are assigned, so the presenter's own and inherited
        // injected state are both set before get returns.
        supertypeBinding.injectMembers(object);
    }
}

/*
 * Supplies FollowUserImpl objects to Dagger: attach looks up a binding for each of the four
 * injected fields, getDependencies reports them for linking, and get or injectMembers copies their
 * values into an object. attach must run before get or injectMembers, because every field binding
 * is null until then.
 */
package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.UsersApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class FollowUserImpl$$InjectAdapter extends Binding<FollowUserImpl> {
    private Binding<MainThread> mainThread;
    private Binding<UserAccountsRepository> userAccountsRepository;
    private Binding<ThreadExecutor> executor;
    private Binding<UsersApiDatasource> usersApiDatasource;

    public FollowUserImpl$$InjectAdapter() {
        // The first key serves requests for the type itself and the second serves requests to
        // inject an existing object. false marks the binding as unscoped, so each get builds a
        // fresh interactor.
        super("com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl", "members/com.evsavel.app.features.profiles.friends.interactors.FollowUserImpl", false, FollowUserImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", FollowUserImpl.class, getClass().getClassLoader());
        userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", FollowUserImpl.class, getClass().getClassLoader());
        executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", FollowUserImpl.class, getClass().getClassLoader());
        usersApiDatasource = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", FollowUserImpl.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set and none into the first set, because the constructor
        // takes no arguments.
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(executor);
        injectMembersBindings.add(usersApiDatasource);
    }

    @Override
    public FollowUserImpl get() {
        FollowUserImpl result = new FollowUserImpl();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FollowUserImpl object) {
        // This adapter keeps no copies of these values, so whether a dependency is shared or new
        // depends on how that dependency's own binding is scoped.
        object.mainThread = mainThread.get();
        object.userAccountsRepository = userAccountsRepository.get();
        object.executor = executor.get();
        object.usersApiDatasource = usersApiDatasource.get();
    }

}

/*
 * Builds GetUserFriendsImpl objects for Dagger and fills their three injected fields from the
 * bindings that attach resolves. get and injectMembers rely on attach having run first.
 */
package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.requests.datasources.UsersApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetUserFriendsImpl$$InjectAdapter extends Binding<GetUserFriendsImpl> {
    private Binding<UsersApiDatasource> usersApiDatasource;
    private Binding<MainThread> mainThread;
    private Binding<ThreadExecutor> executor;

    public GetUserFriendsImpl$$InjectAdapter() {
        // false leaves the binding unscoped, so each get returns a new interactor with its own
        // callback and request fields.
        super("com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl", "members/com.evsavel.app.features.profiles.friends.interactors.GetUserFriendsImpl", false, GetUserFriendsImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each requestBinding call names GetUserFriendsImpl as the requester, and Dagger reports
        // that class if a key has no binding.
        usersApiDatasource = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", GetUserFriendsImpl.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetUserFriendsImpl.class, getClass().getClassLoader());
        executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetUserFriendsImpl.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The first set stays empty because construction needs nothing, and every dependency is a
        // field dependency.
        injectMembersBindings.add(usersApiDatasource);
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(executor);
    }

    @Override
    public GetUserFriendsImpl get() {
        GetUserFriendsImpl result = new GetUserFriendsImpl();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(GetUserFriendsImpl object) {
        // The order of assignment does not matter, because injection does not use any of these
        // fields.
        object.usersApiDatasource = usersApiDatasource.get();
        object.mainThread = mainThread.get();
        object.executor = executor.get();
    }

}

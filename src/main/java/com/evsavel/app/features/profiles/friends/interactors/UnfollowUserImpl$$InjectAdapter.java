/*
 * Provides UnfollowUserImpl objects for Dagger. attach looks up bindings for the four injected
 * fields, getDependencies reports them for linking, and get or injectMembers copies each binding's
 * current value into the object's fields. attach has to run before the other methods, because the
 * field bindings are null until then.
 */
package com.evsavel.app.features.profiles.friends.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.UsersApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class UnfollowUserImpl$$InjectAdapter extends Binding<UnfollowUserImpl> {
    private Binding<UsersApiDatasource> usersApiDatasource;
    private Binding<MainThread> mainThread;
    private Binding<UserAccountsRepository> userAccountsRepository;
    private Binding<ThreadExecutor> executor;

    public UnfollowUserImpl$$InjectAdapter() {
        // The first key serves requests for the type itself and the second serves requests to
        // inject an existing object. false means no single shared instance is kept.
        super("com.evsavel.app.features.profiles.friends.interactors.UnfollowUserImpl", "members/com.evsavel.app.features.profiles.friends.interactors.UnfollowUserImpl", false, UnfollowUserImpl.class);
    }

    @Override
    public void attach(Linker linker) {
        // The cast is unchecked. It holds because the key names the same type that the field
        // expects.
        usersApiDatasource = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", UnfollowUserImpl.class, getClass().getClassLoader());
        mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", UnfollowUserImpl.class, getClass().getClassLoader());
        userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", UnfollowUserImpl.class, getClass().getClassLoader());
        executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", UnfollowUserImpl.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listing the bindings here lets the linker link them before get is called. The
        // constructor-dependency set is left untouched.
        injectMembersBindings.add(usersApiDatasource);
        injectMembersBindings.add(mainThread);
        injectMembersBindings.add(userAccountsRepository);
        injectMembersBindings.add(executor);
    }

    @Override
    public UnfollowUserImpl get() {
        UnfollowUserImpl result = new UnfollowUserImpl();
        // Fields are filled after construction, so the no-argument constructor sees none of them.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(UnfollowUserImpl object) {
        object.usersApiDatasource = usersApiDatasource.get();
        object.mainThread = mainThread.get();
        object.userAccountsRepository = userAccountsRepository.get();
        object.executor = executor.get();
    }

}

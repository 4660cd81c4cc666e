/*
 * Dagger binding that builds SavedTripsRepository and fills its injected fields. attach resolves
 * three bindings by string key, and getDependencies reports them as members-injection
 * dependencies. get creates the repository with its no-argument constructor and then hands it to
 * injectMembers. The fields are set by direct assignment, so the repository's fields must stay
 * non-private and in this package.
 */
package com.evsavel.app.features.savedtrips.repository;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class SavedTripsRepository$$InjectAdapter extends Binding<SavedTripsRepository> {
    private Binding<ListsDataSource> listsDataSource;
    private Binding<UserAccountsRepository> userAccountsRepository;
    private Binding<BaseRepository> supertype;

    public SavedTripsRepository$$InjectAdapter() {
        // The false flag makes this binding non-singleton, so each get call constructs a new
        // repository.
        super("com.evsavel.app.features.savedtrips.repository.SavedTripsRepository", "members/com.evsavel.app.features.savedtrips.repository.SavedTripsRepository", false, SavedTripsRepository.class);
    }

    public void attach(Linker linker) {
        this.listsDataSource = (Binding<ListsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.ListsDataSource", SavedTripsRepository.class, getClass().getClassLoader());
        this.userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", SavedTripsRepository.class, getClass().getClassLoader());
        // The members/ key asks for BaseRepository's field injection rather than a provider that
        // constructs a BaseRepository.
        this.supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.evsavel.app.base.repository.BaseRepository", SavedTripsRepository.class, getClass().getClassLoader(), false, true);
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.listsDataSource);
        injectMembersBindings.add(this.userAccountsRepository);
        injectMembersBindings.add(this.supertype);
    }

    public SavedTripsRepository get() {
        SavedTripsRepository result = new SavedTripsRepository();
        injectMembers(result);
        return result;
    }

    public void injectMembers(SavedTripsRepository object) {
        object.listsDataSource = (ListsDataSource) this.listsDataSource.get();
        object.userAccountsRepository = (UserAccountsRepository) this.userAccountsRepository.get();
        // Superclass fields are filled after this class's own, through the base class's members
        // binding.
        this.supertype.injectMembers(object);
    }
}

/*
 * Dagger binding that constructs SearchSavedTripsInteractorImpl and assigns its four injected
 * fields. attach looks up each dependency by its fully qualified key, and getDependencies
 * registers all four as members-injection dependencies. get builds the interactor with the
 * no-argument constructor before calling injectMembers. The direct field assignments need the
 * interactor's fields to remain package-visible.
 */
package com.evsavel.app.features.search.saved_lists;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.repository.SavedTripsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class SearchSavedTripsInteractorImpl$$InjectAdapter extends Binding<SearchSavedTripsInteractorImpl> {
    private Binding<ThreadExecutor> executor;
    private Binding<MainThread> mainThread;
    private Binding<SavedTripsRepository> savedTripsRepository;
    private Binding<UserAccountsRepository> userAccountsRepository;

    public SearchSavedTripsInteractorImpl$$InjectAdapter() {
        // Non-singleton: every get returns a new interactor, so the query and callback stored by
        // one instance's execute call aren't seen by another instance.
        super("com.evsavel.app.features.search.saved_lists.SearchSavedTripsInteractorImpl", "members/com.evsavel.app.features.search.saved_lists.SearchSavedTripsInteractorImpl", false, SearchSavedTripsInteractorImpl.class);
    }

    public void attach(Linker linker) {
        // MainThread and ThreadExecutor are requested under com.evsavel.app.base.executor keys. A
        // module must bind them under exactly these strings.
        this.mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", SearchSavedTripsInteractorImpl.class, getClass().getClassLoader());
        this.executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", SearchSavedTripsInteractorImpl.class, getClass().getClassLoader());
        this.userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", SearchSavedTripsInteractorImpl.class, getClass().getClassLoader());
        this.savedTripsRepository = (Binding<SavedTripsRepository>) linker.requestBinding("com.evsavel.app.features.savedtrips.repository.SavedTripsRepository", SearchSavedTripsInteractorImpl.class, getClass().getClassLoader());
    }

    /**
     * All four go into the members-injection set because they are assigned to fields rather than
     * passed to the constructor; none goes into getBindings.
     */
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.mainThread);
        injectMembersBindings.add(this.executor);
        injectMembersBindings.add(this.userAccountsRepository);
        injectMembersBindings.add(this.savedTripsRepository);
    }

    public SearchSavedTripsInteractorImpl get() {
        SearchSavedTripsInteractorImpl result = new SearchSavedTripsInteractorImpl();
        injectMembers(result);
        return result;
    }

    /**
     * Only the interactor's own fields are set; no supertype binding is chained here, unlike the
     * repository adapter, because the interactor extends no injected base class.
     */
    public void injectMembers(SearchSavedTripsInteractorImpl object) {
        object.mainThread = (MainThread) this.mainThread.get();
        object.executor = (ThreadExecutor) this.executor.get();
        object.userAccountsRepository = (UserAccountsRepository) this.userAccountsRepository.get();
        object.savedTripsRepository = (SavedTripsRepository) this.savedTripsRepository.get();
    }
}

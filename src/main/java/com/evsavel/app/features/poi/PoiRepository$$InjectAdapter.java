/*
 * Wires a PoiRepository into the Dagger 1 graph. attach requests bindings for the lists data
 * source, the mapper and the accounts repository, plus the members binding of BaseRepository.
 * getDependencies lists all four as members-injection dependencies. get constructs the repository
 * with its no-argument constructor and passes it to injectMembers. attach must have run before get
 * or injectMembers, or the binding fields are still null.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A Binding representation of an injection.
 */
public final class PoiRepository$$InjectAdapter extends Binding<PoiRepository> {
  private Binding<ListsDataSource> listsDataSourceAdapter;
  private Binding<PoiMapper> poiMapperAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;
  private Binding<BaseRepository> baseRepositoryAdapter;

  /**
   * Creates a binding to {@code PoiRepository} through
   * the adapter.
   */
  public PoiRepository$$InjectAdapter() {
    // Not a singleton: each get builds a new PoiRepository.
    super("com.evsavel.app.features.poi.PoiRepository", "members/com.evsavel.app.features.poi.PoiRepository", false,
        PoiRepository.class);

  }

  @Override
  public void attach(Linker linker) {
    listsDataSourceAdapter = (Binding<ListsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.ListsDataSource",
        PoiRepository.class, getClass().getClassLoader());

    poiMapperAdapter = (Binding<PoiMapper>) linker.requestBinding("com.evsavel.app.features.poi.PoiMapper",
        PoiRepository.class, getClass().getClassLoader());

    userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository",
        PoiRepository.class, getClass().getClassLoader());

    // Requests BaseRepository's field injector, with flags that allow it to have no injections and
    // mark it as library code.
    baseRepositoryAdapter = (Binding<BaseRepository>) linker.requestBinding("members/com.evsavel.app.base.repository.BaseRepository",
        PoiRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(listsDataSourceAdapter);
    injectMembersBindings.add(poiMapperAdapter);
    injectMembersBindings.add(userAccountsRepositoryAdapter);
    injectMembersBindings.add(baseRepositoryAdapter);
  }

  @Override
  public PoiRepository get() {
    PoiRepository result = new PoiRepository();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PoiRepository object) {
    object.listsDataSource = listsDataSourceAdapter.get();
    object.poiMapper = poiMapperAdapter.get();
    object.userAccountsRepository = userAccountsRepositoryAdapter.get();
    // Superclass fields are injected after the repository's own three fields.
    baseRepositoryAdapter.injectMembers(object);
  }

}

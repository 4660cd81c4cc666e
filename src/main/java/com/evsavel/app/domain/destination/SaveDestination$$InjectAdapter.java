/*
 * Creates SaveDestination from the lists API data source, the user accounts repository and the
 * searcher element mapper. attach asks the linker for each one by key, getDependencies hands the
 * same three to validation, and provide builds the use case from their current values.
 */
package com.evsavel.app.domain.destination;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.lists.ListsApiDatasource;
import com.evsavel.app.domain.destination.SaveDestination;
import com.evsavel.app.features.my_pois.interactors.SearcherElementMapper;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import dagger.internal.Binding;

public final class SaveDestination$$InjectAdapter extends Binding {
  private Binding<ListsApiDatasource> listsApiDatasource;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<SearcherElementMapper> searcherElementMapper;

  public SaveDestination$$InjectAdapter() {
    super("com.evsavel.app.domain.destination.SaveDestination", "members/com.evsavel.app.domain.destination.SaveDestination", false, SaveDestination.class);
  }

  @Override
  public void attach(Linker linker) {
    // This use case depends on the lists API binding rather than the destination API source that
    // the lookup use cases request. The accounts repository is the only dependency it shares with
    // them.
    listsApiDatasource = (Binding<ListsApiDatasource>) linker.requestBinding("com.evsavel.app.data.lists.ListsApiDatasource", SaveDestination.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", SaveDestination.class, getClass().getClassLoader());
    // This key names the mapper under the my_pois package, not destination; moving that class
    // means updating this string.
    searcherElementMapper = (Binding<SearcherElementMapper>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.SearcherElementMapper", SaveDestination.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(listsApiDatasource);
    injectedBindings.add(userAccountsRepository);
    injectedBindings.add(searcherElementMapper);
  }

  @Override
  public Object get() {
    return provide();
  }

  public SaveDestination provide() {
    // The constructor order is lists source, repository, mapper, and each call makes a new
    // SaveDestination.
    return new SaveDestination(listsApiDatasource.get(), userAccountsRepository.get(), searcherElementMapper.get());
  }

}

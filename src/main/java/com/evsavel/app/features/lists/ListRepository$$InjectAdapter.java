/*
 * Supplies ListRepository instances through Dagger 1's Binding contract. Besides its own two
 * fields, the repository inherits injected fields from BaseRepository. Those are filled by
 * delegating to the members-injection binding of that supertype. attach must run before get or
 * injectMembers, because until then every binding field is null.
 */
package com.evsavel.app.features.lists;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * Binding that creates instances of {@code ListRepository}
 * and injects their dependencies.
 */
public final class ListRepository$$InjectAdapter extends Binding<ListRepository> {
  private Binding<ListsDataSource> listsDataSource;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<BaseRepository> supertype;

  public ListRepository$$InjectAdapter() {
    super("com.evsavel.app.features.lists.ListRepository", "members/com.evsavel.app.features.lists.ListRepository", false, ListRepository.class);
  }
  
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    listsDataSource = (Binding<ListsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.ListsDataSource", ListRepository.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", ListRepository.class, getClass().getClassLoader());
    // Requests BaseRepository's members binding rather than a provision binding; the two extra
    // flags let the lookup accept a supertype that has no injections of its own.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.evsavel.app.base.repository.BaseRepository", ListRepository.class, getClass().getClassLoader(), false, true);
  }
  
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(listsDataSource);
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(supertype);
  }
  
  @Override 
  public ListRepository get() {
    ListRepository result = new ListRepository();
    injectMembers(result);
    return result;
  }
  
  @Override 
  public void injectMembers(ListRepository object) {
    object.listsDataSource = listsDataSource.get();
    object.userAccountsRepository = userAccountsRepository.get();
    // The supertype step runs after this class's own two fields; it sets the inherited fields that
    // ListRepository reads, such as context.
    supertype.injectMembers(object);
  }

}

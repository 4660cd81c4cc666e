/*
 * Dagger binding that builds DestinationRepository and fills its injected fields. attach looks up
 * one binding per dependency, plus a members-only binding for BaseRepository. getDependencies
 * reports all of them to the graph. get creates the object with the no-argument constructor and
 * hands it to injectMembers. attach must run before get or injectMembers, because until then every
 * binding field is null.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.SearcherDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.SearcherElement;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.EnviromentInfo;

public final class DestinationRepository$$InjectAdapter extends Binding<DestinationRepository>
{
  private Binding<SearcherDataSource> searcherDataSource;
  private Binding<SearcherElement> searcherElement;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<EnviromentInfo> enviromentInfo;
  /**
   * Injects only the fields declared in BaseRepository; it never constructs an object.
   */
  private Binding<BaseRepository> supertype;

  public DestinationRepository$$InjectAdapter()
  {
    // The first key provides new instances and the second injects members into an existing one;
    // false marks the binding as not a singleton.
    super("com.evsavel.app.features.destination.DestinationRepository", "members/com.evsavel.app.features.destination.DestinationRepository", false, DestinationRepository.class);
  }

  public void attach(Linker linker)
  {
    this.searcherDataSource = (Binding<SearcherDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.SearcherDataSource", DestinationRepository.class, getClass().getClassLoader());
    this.searcherElement = (Binding<SearcherElement>) linker.requestBinding("com.evsavel.app.model.apiresults.SearcherElement", DestinationRepository.class, getClass().getClassLoader());
    this.userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DestinationRepository.class, getClass().getClassLoader());
    this.enviromentInfo = (Binding<EnviromentInfo>) linker.requestBinding("com.evsavel.app.utils.EnviromentInfo", DestinationRepository.class, getClass().getClassLoader());
    // Requested by its members/ key, so this binding only injects BaseRepository's fields into the
    // subclass instance.
    this.supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.evsavel.app.base.repository.BaseRepository", DestinationRepository.class, getClass().getClassLoader(), false, true);
  }

  public void getDependencies(Set provisionBindings, Set memberBindings)
  {
    // All five are member bindings because each one is applied by field injection, not passed as a
    // constructor argument.
    memberBindings.add(this.searcherDataSource);
    memberBindings.add(this.searcherElement);
    memberBindings.add(this.userAccountsRepository);
    memberBindings.add(this.enviromentInfo);
    memberBindings.add(this.supertype);
  }

  public DestinationRepository get()
  {
    DestinationRepository repository = new DestinationRepository();
    injectMembers(repository);
    return repository;
  }

  public void injectMembers(DestinationRepository repository)
  {
    repository.searcherDataSource = ((SearcherDataSource)this.searcherDataSource.get());
    repository.searcherElement = ((SearcherElement)this.searcherElement.get());
    repository.userAccountsRepository = ((UserAccountsRepository)this.userAccountsRepository.get());
    repository.enviromentInfo = ((EnviromentInfo)this.enviromentInfo.get());
    // The subclass fields are set first; the supertype binding then fills the fields declared in
    // BaseRepository on the same object.
    this.supertype.injectMembers(repository);
  }
}

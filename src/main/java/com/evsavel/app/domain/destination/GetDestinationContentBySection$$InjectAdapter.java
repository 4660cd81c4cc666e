/*
 * Builds GetDestinationContentBySection from the same three dependencies as GetDestinationByText:
 * the destination API source, DestinationMapper and the user accounts repository, but with the
 * mapper declared second. attach looks each one up by its class-name key with this use case as the
 * requester, getDependencies lists them for validation, and provide constructs the use case.
 */
package com.evsavel.app.domain.destination;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.destination.DestinationApiDataSource;
import com.evsavel.app.domain.destination.DestinationMapper;
import com.evsavel.app.domain.destination.GetDestinationContentBySection;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import dagger.internal.Binding;

public final class GetDestinationContentBySection$$InjectAdapter extends Binding {
  private Binding<DestinationApiDataSource> destinationApiDataSource;
  private Binding<DestinationMapper> destinationMapper;
  private Binding<UserAccountsRepository> userAccountsRepository;

  public GetDestinationContentBySection$$InjectAdapter() {
    // Passing false as the singleton flag leaves the binding unscoped, so provide itself builds a
    // new instance on every call.
    super("com.evsavel.app.domain.destination.GetDestinationContentBySection", "members/com.evsavel.app.domain.destination.GetDestinationContentBySection", false, GetDestinationContentBySection.class);
  }

  @Override
  public void attach(Linker linker) {
    destinationApiDataSource = (Binding<DestinationApiDataSource>) linker.requestBinding("com.evsavel.app.data.destination.DestinationApiDataSource", GetDestinationContentBySection.class, getClass().getClassLoader());
    destinationMapper = (Binding<DestinationMapper>) linker.requestBinding("com.evsavel.app.domain.destination.DestinationMapper", GetDestinationContentBySection.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", GetDestinationContentBySection.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(destinationApiDataSource);
    injectedBindings.add(destinationMapper);
    injectedBindings.add(userAccountsRepository);
  }

  @Override
  public Object get() {
    return provide();
  }

  public GetDestinationContentBySection provide() {
    // Arguments must stay in constructor order: API source, mapper, repository. The field
    // declaration order in this adapter matches it.
    return new GetDestinationContentBySection(destinationApiDataSource.get(), destinationMapper.get(), userAccountsRepository.get());
  }

}

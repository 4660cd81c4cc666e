/*
 * Supplies GetDestinationByText from the destination API data source, the user accounts repository
 * and DestinationMapper. The linker resolves the three keys in attach and collects them through
 * getDependencies, and provide passes the resolved instances to the constructor in that same
 * order.
 */
package com.evsavel.app.domain.destination;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.destination.DestinationApiDataSource;
import com.evsavel.app.domain.destination.DestinationMapper;
import com.evsavel.app.domain.destination.GetDestinationByText;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import dagger.internal.Binding;

public final class GetDestinationByText$$InjectAdapter extends Binding {
  private Binding<DestinationApiDataSource> destinationApiDataSource;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<DestinationMapper> destinationMapper;

  public GetDestinationByText$$InjectAdapter() {
    super("com.evsavel.app.domain.destination.GetDestinationByText", "members/com.evsavel.app.domain.destination.GetDestinationByText", false, GetDestinationByText.class);
  }

  @Override
  public void attach(Linker linker) {
    destinationApiDataSource = (Binding<DestinationApiDataSource>) linker.requestBinding("com.evsavel.app.data.destination.DestinationApiDataSource", GetDestinationByText.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", GetDestinationByText.class, getClass().getClassLoader());
    // Requesting DestinationMapper here makes its four dependencies part of what must link before
    // this use case can be built.
    destinationMapper = (Binding<DestinationMapper>) linker.requestBinding("com.evsavel.app.domain.destination.DestinationMapper", GetDestinationByText.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(destinationApiDataSource);
    injectedBindings.add(userAccountsRepository);
    injectedBindings.add(destinationMapper);
  }

  @Override
  public Object get() {
    return provide();
  }

  public GetDestinationByText provide() {
    // The order here is API source, accounts repository, mapper. The by-section adapter passes the
    // mapper before the repository, so an argument list copied between the two would not compile.
    return new GetDestinationByText(destinationApiDataSource.get(), userAccountsRepository.get(), destinationMapper.get());
  }

}

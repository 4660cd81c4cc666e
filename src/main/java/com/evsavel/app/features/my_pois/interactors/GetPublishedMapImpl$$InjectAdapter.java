/*
 * Builds GetPublishedMapImpl instances for the Dagger 1 object graph, using constructor injection
 * only. attach resolves the user accounts repository, main thread, thread executor and carousel
 * API datasource. getDependencies lists all four as constructor dependencies. create passes them
 * straight to the constructor, so no fields are set after construction. attach must run before
 * create.
 */
package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import unnamed.GetPublishedMapImpl;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetPublishedMapImpl$$InjectAdapter extends Binding {
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<CarouselApiDatasource> carouselApiDatasource;

  public GetPublishedMapImpl$$InjectAdapter() {
    // The target class comes from the imported unnamed package, although the key strings name the
    // my_pois.interactors package.
    super("com.evsavel.app.features.my_pois.interactors.GetPublishedMapImpl", "members/com.evsavel.app.features.my_pois.interactors.GetPublishedMapImpl", false, GetPublishedMapImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", GetPublishedMapImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetPublishedMapImpl.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetPublishedMapImpl.class, getClass().getClassLoader());
    carouselApiDatasource = (Binding<CarouselApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.CarouselApiDatasource", GetPublishedMapImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set constructorBindings, Set memberBindings) {
    // The member set is left empty because the object receives every dependency through its
    // constructor.
    constructorBindings.add(userAccountsRepository);
    constructorBindings.add(mainThread);
    constructorBindings.add(threadExecutor);
    constructorBindings.add(carouselApiDatasource);
  }

  @Override
  public Object get() {
    return create();
  }

  public GetPublishedMapImpl create() {
    // The argument order (repository, main thread, executor, datasource) must match the
    // constructor's parameter order; get always builds a new instance.
    return new GetPublishedMapImpl(userAccountsRepository.get(), mainThread.get(), threadExecutor.get(), carouselApiDatasource.get());
  }
}

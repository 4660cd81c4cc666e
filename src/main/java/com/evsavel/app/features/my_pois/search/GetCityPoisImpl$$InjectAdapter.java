/*
 * Supplies GetCityPoisImpl by constructor injection of six dependencies. attach resolves each
 * binding by its type-name key, and getDependencies reports all six as needed for get. get then
 * calls their get methods in the constructor's parameter order and builds a new instance on each
 * call. Every dependency arrives through the constructor, so this adapter has no members-injection
 * step.
 */
package com.evsavel.app.features.my_pois.search;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.my_pois.search.GetCityPoisImpl;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.my_pois.PoiMapper;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetCityPoisImpl$$InjectAdapter extends Binding<GetCityPoisImpl> {
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<CarouselApiDatasource> carouselApiDatasource;
  private Binding<PoiMapper> poiMapper;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<PoisRealmDatasource> poisRealmDatasource;

  public GetCityPoisImpl$$InjectAdapter() {
    // false marks the binding as not a singleton; the two strings are the provide key and the
    // members-injection key for the same class.
    super("com.evsavel.app.features.my_pois.search.GetCityPoisImpl", "members/com.evsavel.app.features.my_pois.search.GetCityPoisImpl", false, GetCityPoisImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // These keys carry no qualifier, so a binding of the plain type matches, unlike the Named
    // Context keys in the other adapters.
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetCityPoisImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetCityPoisImpl.class, getClass().getClassLoader());
    carouselApiDatasource = (Binding<CarouselApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.CarouselApiDatasource", GetCityPoisImpl.class, getClass().getClassLoader());
    poiMapper = (Binding<PoiMapper>) linker.requestBinding("com.evsavel.app.features.my_pois.PoiMapper", GetCityPoisImpl.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", GetCityPoisImpl.class, getClass().getClassLoader());
    poisRealmDatasource = (Binding<PoisRealmDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisRealmDatasource", GetCityPoisImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listing all six in the get set lets the linker check that they are bound before get is
    // called.
    getBindings.add(executor);
    getBindings.add(mainThread);
    getBindings.add(carouselApiDatasource);
    getBindings.add(poiMapper);
    getBindings.add(userAccountsRepository);
    getBindings.add(poisRealmDatasource);
  }

  @Override
  public GetCityPoisImpl get() {
    // The argument order must match the GetCityPoisImpl constructor's parameters; reordering these
    // calls would pass values in the wrong positions or fail to compile.
    return new GetCityPoisImpl(executor.get(), mainThread.get(), carouselApiDatasource.get(), poiMapper.get(), userAccountsRepository.get(), poisRealmDatasource.get());
  }

}

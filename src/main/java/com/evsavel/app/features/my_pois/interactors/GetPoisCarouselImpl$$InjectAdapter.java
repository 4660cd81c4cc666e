/*
 * Builds GetPoisCarouselImpl instances for the Dagger 1 object graph. attach resolves six bindings
 * by type key. getDependencies sorts them into two constructor dependencies, the main thread and
 * the executor, and four field dependencies. create passes the main thread and executor to the
 * constructor. inject then sets the user accounts repository, carousel API datasource, pois Realm
 * datasource and poi mapper. attach must run before create or inject.
 */
package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.my_pois.PoiMapper;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetPoisCarouselImpl$$InjectAdapter extends Binding {
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<CarouselApiDatasource> carouselApiDatasource;
  private Binding<PoisRealmDatasource> poisRealmDatasource;
  private Binding<PoiMapper> poiMapper;
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> threadExecutor;

  public GetPoisCarouselImpl$$InjectAdapter() {
    // The first key names the provided type and the "members/" key its field injection; get always
    // calls create, so each call returns a new object.
    super("com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl", "members/com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl", false, com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key strings must equal the full names of the requested types, and the target class is
    // passed as the one requiring them.
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class, getClass().getClassLoader());
    carouselApiDatasource = (Binding<CarouselApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.CarouselApiDatasource", com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class, getClass().getClassLoader());
    poisRealmDatasource = (Binding<PoisRealmDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisRealmDatasource", com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class, getClass().getClassLoader());
    poiMapper = (Binding<PoiMapper>) linker.requestBinding("com.evsavel.app.features.my_pois.PoiMapper", com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set constructorBindings, Set memberBindings) {
    // The split mirrors the target: only mainThread and threadExecutor are constructor parameters.
    constructorBindings.add(mainThread);
    constructorBindings.add(threadExecutor);
    memberBindings.add(userAccountsRepository);
    memberBindings.add(carouselApiDatasource);
    memberBindings.add(poisRealmDatasource);
    memberBindings.add(poiMapper);
  }

  @Override
  public Object get() {
    return create();
  }

  public com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl create() {
    // The constructor arguments must be in (mainThread, threadExecutor) order to match the
    // target's constructor.
    com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl result = new com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl(mainThread.get(), threadExecutor.get());
    inject(result);
    return result;
  }

  @Override
  public void injectMembers(Object object) {
    inject((com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl) object);
  }

  public void inject(com.evsavel.app.features.my_pois.interactors.GetPoisCarouselImpl object) {
    // Each get() resolves the dependency at injection time; the interactor later copies these
    // references into every task it queues.
    object.userAccountsRepository = userAccountsRepository.get();
    object.carouselApiDatasource = carouselApiDatasource.get();
    object.poisRealmDatasource = poisRealmDatasource.get();
    object.poiMapper = poiMapper.get();
  }
}

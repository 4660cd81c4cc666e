/*
 * Builds GetPoiCarouselExperienceImpl instances for the Dagger 1 object graph. attach looks up
 * five bindings by type key through the Linker. getDependencies reports two of them as constructor
 * dependencies and three as field dependencies. create then calls the constructor with the main
 * thread and executor, and inject fills the three @Inject fields. attach must run before get,
 * create or inject, because every Binding field stays null until it does.
 */
package com.evsavel.app.features.my_pois.detail;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetPoiCarouselExperienceImpl$$InjectAdapter extends Binding {
  private Binding<CarouselApiDatasource> carouselApiDatasource;
  private Binding<TripsDataSource> tripsDataSource;
  private Binding<UserAccountsRepository> repository;
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> threadExecutor;

  public GetPoiCarouselExperienceImpl$$InjectAdapter() {
    // The first key identifies the provided type and the second, with the "members/" prefix, its
    // field injection; get always goes through create, so each call returns a new object.
    super("com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl", "members/com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl", false, com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key string must match the full name of the requested type, and the target class is
    // passed as the one requiring it.
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class, getClass().getClassLoader());
    carouselApiDatasource = (Binding<CarouselApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.CarouselApiDatasource", com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class, getClass().getClassLoader());
    tripsDataSource = (Binding<TripsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.TripsDataSource", com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class, getClass().getClassLoader());
    repository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set constructorBindings, Set memberBindings) {
    // The split must mirror the target: mainThread and threadExecutor feed the constructor, while
    // the other three are assigned to fields.
    constructorBindings.add(mainThread);
    constructorBindings.add(threadExecutor);
    memberBindings.add(carouselApiDatasource);
    memberBindings.add(tripsDataSource);
    memberBindings.add(repository);
  }

  @Override
  public Object get() {
    return create();
  }

  public com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl create() {
    // Construction comes first so that inject has an object to fill; the three fields are null
    // until the next line runs.
    com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl result = new com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl(mainThread.get(), threadExecutor.get());
    inject(result);
    return result;
  }

  @Override
  public void injectMembers(Object object) {
    // Casts without checking, so an object of any other class fails with ClassCastException.
    inject((com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl) object);
  }

  public void inject(com.evsavel.app.features.my_pois.detail.GetPoiCarouselExperienceImpl object) {
    // Each get() resolves the dependency from its binding at injection time.
    object.carouselApiDatasource = carouselApiDatasource.get();
    object.tripsDataSource = tripsDataSource.get();
    object.repository = repository.get();
  }
}

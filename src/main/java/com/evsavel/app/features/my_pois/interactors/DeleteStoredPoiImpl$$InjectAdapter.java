/*
 * Builds DeleteStoredPoiImpl instances for the Dagger 1 object graph. attach resolves the thread
 * executor and the pois Realm datasource. getDependencies reports both as field dependencies,
 * since the target's @Inject constructor takes no arguments. create builds the object and inject
 * fills its executor and datasource fields. attach must run before create or inject.
 */
package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class DeleteStoredPoiImpl$$InjectAdapter extends Binding {
  private Binding<PoisRealmDatasource> poisRealmDatasource;
  private Binding<ThreadExecutor> threadExecutor;

  public DeleteStoredPoiImpl$$InjectAdapter() {
    super("com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl", "members/com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl", false, com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl.class, getClass().getClassLoader());
    poisRealmDatasource = (Binding<PoisRealmDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisRealmDatasource", com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set constructorBindings, Set memberBindings) {
    // Nothing goes into constructorBindings because the constructor takes no parameters.
    memberBindings.add(threadExecutor);
    memberBindings.add(poisRealmDatasource);
  }

  @Override
  public Object get() {
    return create();
  }

  public com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl create() {
    // The executor and datasource are null until inject runs on the next line.
    com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl result = new DeleteStoredPoiImpl();
    inject(result);
    return result;
  }

  @Override
  public void injectMembers(Object object) {
    inject((com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl) object);
  }

  public void inject(com.evsavel.app.features.my_pois.interactors.DeleteStoredPoiImpl object) {
    // The target's fields are named executor and datasource, not after the binding fields, so
    // these assignments must follow those names.
    object.executor = threadExecutor.get();
    object.datasource = poisRealmDatasource.get();
  }
}

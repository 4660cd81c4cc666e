/*
 * Dagger binding that builds and field-injects GetUserTripsImpl. attach looks up the four
 * dependency bindings by key, getDependencies reports them to the linker, and get creates a fresh
 * instance on each call and fills its fields through injectMembers. attach must run before get or
 * injectMembers, because the binding fields stay null until then.
 */
package com.evsavel.app.features.profiles.user_trips;

import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.features.trips.trips.TripsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetUserTripsImpl$$InjectAdapter extends Binding<GetUserTripsImpl> {
  private Binding<MainThread> mainThread;
  private Binding<ThreadExecutor> executor;
  private Binding<TripsRepository> repository;
  private Binding<PollingMessageDataSource> pollingMessageDataSource;

  public GetUserTripsImpl$$InjectAdapter() {
    // The first key provides the type and the second, prefixed members/, names its field
    // injection; false marks the binding as not a singleton.
    super("com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl", "members/com.evsavel.app.features.profiles.user_trips.GetUserTripsImpl", false, GetUserTripsImpl.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Each lookup goes by the fully qualified type name as a string, so moving or renaming a
    // dependency type without changing these strings breaks linking.
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetUserTripsImpl.class, getClass().getClassLoader());
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetUserTripsImpl.class, getClass().getClassLoader());
    repository = (Binding<TripsRepository>) linker.requestBinding("com.evsavel.app.features.trips.trips.TripsRepository", GetUserTripsImpl.class, getClass().getClassLoader());
    pollingMessageDataSource = (Binding<PollingMessageDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.PollingMessageDataSource", GetUserTripsImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(executor);
    injectMembersBindings.add(repository);
    injectMembersBindings.add(pollingMessageDataSource);
  }

  @Override
  public GetUserTripsImpl get() {
    GetUserTripsImpl result = new GetUserTripsImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetUserTripsImpl object) {
    // Assigns the package-private fields directly, which works only because this class is in the
    // same package as GetUserTripsImpl.
    object.mainThread = mainThread.get();
    object.executor = executor.get();
    object.repository = repository.get();
    object.pollingMessageDataSource = pollingMessageDataSource.get();
  }

}

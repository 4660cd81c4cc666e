package com.evsavel.app.features.aroundme.interactors;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.location.LocationComponent;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * A {@linkplain Binding binding} for {@link GetAddressByLocationInteractorImpl}'s constructor
 * and injectable fields. Also resolves bindings required to initialize that instance.
 */
public final class GetAddressByLocationInteractorImpl$$InjectAdapter extends Binding<GetAddressByLocationInteractorImpl> {
  private Binding<MainThread> mainThreadBinding;
  private Binding<ThreadExecutor> executorBinding;
  private Binding<LocationComponent> locationComponentBinding;

  /**
   * The third argument false marks this as not a singleton, so get() builds a new instance on each
   * call. The members/ key serves field injection into an instance that already exists.
   */
  public GetAddressByLocationInteractorImpl$$InjectAdapter() {
    super("com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractorImpl", "members/com.evsavel.app.features.aroundme.interactors.GetAddressByLocationInteractorImpl", false, GetAddressByLocationInteractorImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Dependencies are looked up by fully qualified name as a plain string. Moving or renaming one
    // of these types means changing its string here too.
    mainThreadBinding = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetAddressByLocationInteractorImpl.class, getClass().getClassLoader());
    executorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetAddressByLocationInteractorImpl.class, getClass().getClassLoader());
    locationComponentBinding = (Binding<LocationComponent>) linker.requestBinding("com.evsavel.app.base.location.LocationComponent", GetAddressByLocationInteractorImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally gather all dependencies of the given {@code getBindings} and {@code
   * injectMembersBindings}. This method requires that both collections are <i>mutable</i>.
   */
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // All three are injected fields, so they go to injectMembersBindings. The empty constructor
    // adds nothing to getBindings.
    injectMembersBindings.add(mainThreadBinding);
    injectMembersBindings.add(executorBinding);
    injectMembersBindings.add(locationComponentBinding);
  }

  @Override
  public GetAddressByLocationInteractorImpl get() {
    // Construction and field injection are separate steps. The fields stay null until
    // injectMembers has run.
    GetAddressByLocationInteractorImpl result = new GetAddressByLocationInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetAddressByLocationInteractorImpl object) {
    object.mainThread = mainThreadBinding.get();
    object.executor = executorBinding.get();
    object.locationComponent = locationComponentBinding.get();
  }

}

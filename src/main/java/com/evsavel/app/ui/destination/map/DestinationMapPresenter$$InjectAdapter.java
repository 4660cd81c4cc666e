/*
 * Dagger binding for DestinationMapPresenter: attach resolves the Router binding and the
 * BasePresenter members binding. getDependencies lists Router as a construction dependency and the
 * supertype as an injection dependency. get passes the resolved Router into the constructor and
 * then calls injectMembers, so attach has to run before get.
 */
package com.evsavel.app.ui.destination.map;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class DestinationMapPresenter$$InjectAdapter extends Binding<DestinationMapPresenter> {
  private Binding<Router> router;
  private Binding<BasePresenter> supertype;

  public DestinationMapPresenter$$InjectAdapter() {
    super("com.evsavel.app.ui.destination.map.DestinationMapPresenter", "members/com.evsavel.app.ui.destination.map.DestinationMapPresenter", false, DestinationMapPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", DestinationMapPresenter.class, getClass().getClassLoader());
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", DestinationMapPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    getBindings.add(router);
    injectBindings.add(supertype);
  }

  @Override
  public DestinationMapPresenter get() {
    DestinationMapPresenter result = new DestinationMapPresenter(router.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DestinationMapPresenter object) {
    // The presenter has no injected fields of its own, so member injection only delegates to
    // BasePresenter.
    supertype.injectMembers(object);
  }
}

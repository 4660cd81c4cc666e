package com.evsavel.app.features.destination.interactors;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A {@code Binding<InjectedClass>} implementation which satisfies
 * dependencies of instances of InjectedClass.
 */
public final class DestinationMapPresenter$$InjectAdapter extends Binding<DestinationMapPresenter> {
  private Binding<Router> routerAdapter;
  private Binding<BasePresenter> baseAdapter;

  public DestinationMapPresenter$$InjectAdapter() {
    // The first key provides instances and the second injects members; false leaves the binding
    // unscoped, so every get() builds a fresh presenter.
    super("com.evsavel.app.features.destination.interactors.DestinationMapPresenter", "members/com.evsavel.app.features.destination.interactors.DestinationMapPresenter", false, DestinationMapPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    routerAdapter = (Binding<Router>)linker.requestBinding("com.evsavel.app.navigation.Router", DestinationMapPresenter.class, getClass().getClassLoader());
    // Requests the supertype's members binding so fields declared in BasePresenter are injected
    // too; the flags allow that supertype to have no injected fields.
    baseAdapter = (Binding<BasePresenter>)linker.requestBinding("members/com.evsavel.app.base.BasePresenter", DestinationMapPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings of the injected members to {@code injectMembersBindings}.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // getBindings stays empty because the constructor takes no arguments; every dependency arrives
    // through a field.
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(baseAdapter);
  }

  @Override
  public DestinationMapPresenter get() {
    return newInstance();
  }

  /**
   * Creates and injects a new instance of {@link DestinationMapPresenter}.
   */
  public DestinationMapPresenter newInstance() {
    DestinationMapPresenter result = new DestinationMapPresenter();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code @Inject}-annotated fields on {@code object}
   * and its supertype dependencies.
   */
  @Override
  public void injectMembers(DestinationMapPresenter object) {
    object.router = routerAdapter.get();
    baseAdapter.injectMembers(object);
  }

}

/*
 * Dagger binding that builds a WidgetListProvider and fills its three injected fields. attach
 * resolves one binding per dependency through the Linker, and getDependencies reports those same
 * bindings as members-injection dependencies. Both get and injectMembers go through injectFields,
 * so attach must have run before either is called.
 */
package com.evsavel.app.service;

import com.evsavel.app.base.repository.datasource.WidgetListDataSource;
import com.evsavel.app.navigation.ServiceRouter;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

/**
 * A {@link Binding} implementation for {@link WidgetListProvider}.
 */
public final class WidgetListProvider$$InjectAdapter extends Binding {
  private Binding<SharedPreferenceManager> sharedPreferenceManagerAdapter;
  private Binding<WidgetListDataSource> widgetListDataSourceAdapter;
  private Binding<ServiceRouter> serviceRouterAdapter;
  
  @Override
  public final Object get() {
    return newInstance();
  }

  @Override
  public final void injectMembers(Object target) {
    injectFields((WidgetListProvider)target);
  }

  public WidgetListProvider$$InjectAdapter() {
    // The provide key and the members key both name WidgetListProvider. The false flag marks the
    // binding as not a singleton, so every get builds a new provider.
    super("com.evsavel.app.service.WidgetListProvider", "members/com.evsavel.app.service.WidgetListProvider", false, WidgetListProvider.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each dependency is requested by its fully qualified class name as key, with
    // WidgetListProvider recorded as the class that requires it.
    sharedPreferenceManagerAdapter = (Binding<SharedPreferenceManager>)linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", WidgetListProvider.class, getClass().getClassLoader());
    widgetListDataSourceAdapter = (Binding<WidgetListDataSource>)linker.requestBinding("com.evsavel.app.base.repository.datasource.WidgetListDataSource", WidgetListProvider.class, getClass().getClassLoader());
    serviceRouterAdapter = (Binding<ServiceRouter>)linker.requestBinding("com.evsavel.app.navigation.ServiceRouter", WidgetListProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(sharedPreferenceManagerAdapter);
    injectMembersBindings.add(widgetListDataSourceAdapter);
    injectMembersBindings.add(serviceRouterAdapter);
  }

  public WidgetListProvider newInstance() {
    WidgetListProvider result = new WidgetListProvider();
    injectFields(result);
    return result;
  }

  public void injectFields(WidgetListProvider object) {
    // Each adapter's get returns whatever its own binding supplies; whether that object is shared
    // or new is decided by that binding, not this one.
    object.sharedPreferenceManager = sharedPreferenceManagerAdapter.get();
    object.widgetListDataSource = widgetListDataSourceAdapter.get();
    object.serviceRouter = serviceRouterAdapter.get();
  }
}

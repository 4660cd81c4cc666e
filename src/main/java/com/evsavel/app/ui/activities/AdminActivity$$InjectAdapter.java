/*
 * Dagger binding for AdminActivity. It supplies the router, the notification date generator and a
 * Provider of FirstWednesdayD3Notification, then passes the object to BaseActivity's members
 * binding for its inherited fields. attach must resolve all four adapters before get or
 * injectMembers, and getDependencies reports the same four as members-injection dependencies.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.core.notifications.FirstWednesdayD3Notification;
import com.evsavel.app.core.notifications.base.NotificationDateGenerator;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * A {@link Binding} implementation for {@link AdminActivity}.
 */
public final class AdminActivity$$InjectAdapter extends Binding {
  private Binding<Router> routerAdapter;
  private Binding<NotificationDateGenerator> notificationDateGeneratorAdapter;
  private Binding<Provider<FirstWednesdayD3Notification>> firstWednesdayProviderAdapter;
  private Binding<BaseActivity> baseActivityAdapter;
  
  @Override
  public final Object get() {
    return newInstance();
  }

  @Override
  public final void injectMembers(Object target) {
    injectFields((AdminActivity)target);
  }

  public AdminActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get builds a new AdminActivity.
    super("com.evsavel.app.ui.activities.AdminActivity", "members/com.evsavel.app.ui.activities.AdminActivity", false, AdminActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Plain dependencies are requested by their fully qualified class names.
    routerAdapter = (Binding<Router>)linker.requestBinding("com.evsavel.app.navigation.Router", AdminActivity.class, getClass().getClassLoader());
    notificationDateGeneratorAdapter = (Binding<NotificationDateGenerator>)linker.requestBinding("com.evsavel.app.core.notifications.base.NotificationDateGenerator", AdminActivity.class, getClass().getClassLoader());
    // With a Provider key, AdminActivity receives a factory and calls get on it each time it needs
    // a notification object.
    firstWednesdayProviderAdapter = (Binding<Provider<FirstWednesdayD3Notification>>)linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.FirstWednesdayD3Notification>", AdminActivity.class, getClass().getClassLoader());
    // A members-only request for BaseActivity, not a way to construct it; the false flag lets the
    // base class have no injectable fields.
    baseActivityAdapter = (Binding<BaseActivity>)linker.requestBinding("members/com.evsavel.app.base.BaseActivity", AdminActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(notificationDateGeneratorAdapter);
    injectMembersBindings.add(firstWednesdayProviderAdapter);
    injectMembersBindings.add(baseActivityAdapter);
  }

  public AdminActivity newInstance() {
    AdminActivity result = new AdminActivity();
    injectFields(result);
    return result;
  }

  /**
   * Own fields are set first, and then the base class binding fills the inherited ones. The
   * provider field holds the Provider, not a notification.
   */
  public void injectFields(AdminActivity object) {
    object.router = routerAdapter.get();
    object.notificationDateGenerator = notificationDateGeneratorAdapter.get();
    object.firstWednesdayD3NotificationProvider = firstWednesdayProviderAdapter.get();
    baseActivityAdapter.injectMembers(object);
  }
}

/*
 * Dagger binding for PermissionChecker that creates it with the no-argument constructor and then
 * writes the application Context into its appContext field. attach resolves the Context qualified
 * with @Named("ApplicationContext") and must run before get or injectMembers, which otherwise find
 * contextProvider null. getDependencies reports that binding as a member-injection dependency,
 * since the constructor takes no argument.
 */
package com.evsavel.app.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PermissionChecker$$InjectAdapter extends Binding<PermissionChecker> {
  private Binding<Context> contextProvider;

  public PermissionChecker$$InjectAdapter() {
    super("com.evsavel.app.utils.PermissionChecker", "members/com.evsavel.app.utils.PermissionChecker", false, com.evsavel.app.utils.PermissionChecker.class);
  }

  @Override
  public void attach(Linker linker) {
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", com.evsavel.app.utils.PermissionChecker.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    injectBindings.add(contextProvider);
  }

  @Override
  public PermissionChecker get() {
    PermissionChecker result = new PermissionChecker();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PermissionChecker object) {
    object.appContext = contextProvider.get();
  }
}

/*
 * Dagger binding that builds PermissionUtils in two steps: the Context qualified with
 * @Named("ActivityContext") is passed to the constructor, then injectMembers sets the
 * SharedPreferenceManager field. attach resolves both bindings and has to run before get.
 */
package com.evsavel.app.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PermissionUtils$$InjectAdapter extends Binding<PermissionUtils> {
  private Binding<Context> contextProvider;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerProvider;

  public PermissionUtils$$InjectAdapter() {
    super("com.evsavel.app.utils.PermissionUtils", "members/com.evsavel.app.utils.PermissionUtils", false, com.evsavel.app.utils.PermissionUtils.class);
  }

  @Override
  public void attach(Linker linker) {
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", com.evsavel.app.utils.PermissionUtils.class, getClass().getClassLoader());
    sharedPreferenceManagerProvider = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", com.evsavel.app.utils.PermissionUtils.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectBindings) {
    // The Context is a constructor argument, so it goes into getBindings; the preference manager
    // is a field, so it goes into injectBindings.
    getBindings.add(contextProvider);
    injectBindings.add(sharedPreferenceManagerProvider);
  }

  @Override
  public PermissionUtils get() {
    // Construction comes first because the field can only be written once the instance exists.
    PermissionUtils result = new PermissionUtils(contextProvider.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PermissionUtils object) {
    object.sharedPreferenceManager = sharedPreferenceManagerProvider.get();
  }
}

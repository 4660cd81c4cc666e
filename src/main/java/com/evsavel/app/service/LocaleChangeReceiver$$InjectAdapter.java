/*
 * Dagger 1 binding for LocaleChangeReceiver. attach looks up the SharedPreferenceManager and
 * DeleteAllStoredPois bindings by their class-name keys, and get builds the receiver with its
 * no-argument constructor. injectMembers then copies one instance from each binding into the
 * receiver's fields. getDependencies reports both bindings as members-injection dependencies so
 * the linker can check them.
 */
package com.evsavel.app.service;

import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois;

public final class LocaleChangeReceiver$$InjectAdapter extends Binding<LocaleChangeReceiver> {
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  private Binding<DeleteAllStoredPois> deleteAllStoredPois;

  public LocaleChangeReceiver$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call returns a new receiver.
    super("com.evsavel.app.service.LocaleChangeReceiver", "members/com.evsavel.app.service.LocaleChangeReceiver",
        false, LocaleChangeReceiver.class);
  }

  @Override public void attach(Linker linker) {
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", LocaleChangeReceiver.class, getClass().getClassLoader());
    deleteAllStoredPois = (Binding<DeleteAllStoredPois>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois", LocaleChangeReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(deleteAllStoredPois);
  }

  @Override public LocaleChangeReceiver get() {
    LocaleChangeReceiver result = new LocaleChangeReceiver();
    injectMembers(result);
    return result;
  }

  /**
   * Both bindings must already be attached; what each binding's get returns decides whether the
   * instance is shared.
   */
  @Override public void injectMembers(LocaleChangeReceiver object) {
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    object.deleteAllStoredPois = deleteAllStoredPois.get();
  }

}

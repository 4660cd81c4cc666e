/*
 * Creates FakeSavedTripsActivity for the Dagger object graph, fills its injected adapter field,
 * then hands the instance to the BaseMVPActivity members binding. attach must run first to resolve
 * both bindings. getDependencies reports them as member-injection dependencies, and get calls the
 * no-argument constructor before injectMembers.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.ui.adapter.SavedListsAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class FakeSavedTripsActivity$$InjectAdapter extends Binding<FakeSavedTripsActivity> {
  private Binding<SavedListsAdapter> adapter;
  private Binding<BaseMVPActivity> supertype;

  public FakeSavedTripsActivity$$InjectAdapter() {
    // Registered under both the plain key and the members/ key. The false flag means no shared
    // instance, so every get call yields a new activity.
    super("com.evsavel.app.ui.activities.FakeSavedTripsActivity",
        "members/com.evsavel.app.ui.activities.FakeSavedTripsActivity", false,
        FakeSavedTripsActivity.class);
  }

  @Override public void attach(Linker linker) {
    adapter = (Binding<SavedListsAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.SavedListsAdapter",
        FakeSavedTripsActivity.class, getClass().getClassLoader());
    supertype =
        (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity",
            FakeSavedTripsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(supertype);
  }

  @Override public FakeSavedTripsActivity get() {
    FakeSavedTripsActivity result = new FakeSavedTripsActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FakeSavedTripsActivity object) {
    object.adapter = adapter.get();
    supertype.injectMembers(object);
  }
}

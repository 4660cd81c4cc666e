package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.ui.adapter.SavedListsAdapter;

import dagger.internal.Linker;

import java.util.Set;

import unnamed.cyy;

/**
 * Binding for FakeSavedTripsActivity; its supertype is BaseMVPActivity, whose members binding
 * fills the base class's injected fields.
 */
public final class FakeSavedTripsActivity$$InjectAdapter extends cyy<FakeSavedTripsActivity> {
  private cyy<SavedListsAdapter> adapter;
  private cyy<BaseMVPActivity> supertype;

  public FakeSavedTripsActivity$$InjectAdapter() {
    super("com.evsavel.app.ui.activities.FakeSavedTripsActivity",
        "members/com.evsavel.app.ui.activities.FakeSavedTripsActivity", false,
        FakeSavedTripsActivity.class);
  }

  @Override public void attach(Linker linker) {
    adapter = (cyy<SavedListsAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.SavedListsAdapter",
        FakeSavedTripsActivity.class, getClass().getClassLoader());
    supertype =
        (cyy<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity",
            FakeSavedTripsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<cyy<?>> getBindings, Set<cyy<?>> injectMembersBindings) {
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(supertype);
  }

  /**
   * Builds the activity with its no-arg constructor, then injects its members.
   */
  @Override public FakeSavedTripsActivity get() {
    FakeSavedTripsActivity result = new FakeSavedTripsActivity();
    injectMembers(result);
    return result;
  }

  /**
   * The adapter is assigned before the base class's fields are injected.
   */
  @Override public void injectMembers(FakeSavedTripsActivity object) {
    object.adapter = adapter.get();
    supertype.injectMembers(object);
  }
}

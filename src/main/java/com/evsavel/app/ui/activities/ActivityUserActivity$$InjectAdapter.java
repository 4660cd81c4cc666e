/*
 * Dagger binding for ActivityUserActivity. It injects a Provider of SelectHometownSnackbarTrack,
 * then passes the activity to DrawerBaseActivity's members binding for its inherited fields.
 * newInstance uses the no-arg constructor, and attach must have resolved both adapters before any
 * injection.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.DrawerBaseActivity;
import com.evsavel.app.core.tracking.events.home.SelectHometownSnackbarTrack;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;

/**
 * A {@link Binding} implementation for {@link ActivityUserActivity}.
 */
public final class ActivityUserActivity$$InjectAdapter extends Binding {
  private Binding<Provider<SelectHometownSnackbarTrack>> selectHometownProviderAdapter;
  private Binding<DrawerBaseActivity> drawerBaseAdapter;
  
  @Override
  public final Object get() {
    return newInstance();
  }

  @Override
  public final void injectMembers(Object target) {
    injectFields((ActivityUserActivity)target);
  }

  public ActivityUserActivity$$InjectAdapter() {
    super("com.evsavel.app.ui.activities.ActivityUserActivity", "members/com.evsavel.app.ui.activities.ActivityUserActivity", false, ActivityUserActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key is the Provider type, so the activity receives a factory and can get a track object
    // on demand instead of one instance fixed at injection.
    selectHometownProviderAdapter = (Binding<Provider<SelectHometownSnackbarTrack>>)linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.home.SelectHometownSnackbarTrack>", ActivityUserActivity.class, getClass().getClassLoader());
    drawerBaseAdapter = (Binding<DrawerBaseActivity>)linker.requestBinding("members/com.evsavel.app.base.DrawerBaseActivity", ActivityUserActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(selectHometownProviderAdapter);
    injectMembersBindings.add(drawerBaseAdapter);
  }

  public ActivityUserActivity newInstance() {
    ActivityUserActivity result = new ActivityUserActivity();
    injectFields(result);
    return result;
  }

  public void injectFields(ActivityUserActivity object) {
    // get on this adapter returns the Provider itself, not a track.
    object.selectHometownSnackbarTrack = selectHometownProviderAdapter.get();
    drawerBaseAdapter.injectMembers(object);
  }
}

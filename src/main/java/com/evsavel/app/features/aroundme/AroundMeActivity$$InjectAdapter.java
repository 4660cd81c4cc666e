/*
 * Supplies and injects AroundMeActivity for Dagger. attach requests the tracking binding and
 * BaseActivity's members binding. get builds a new activity, and injectMembers fills this class's
 * field and then hands the object to BaseActivity's injector so inherited fields are filled too.
 */
package com.evsavel.app.features.aroundme;

import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.core.tracking.events.notifications.local.FirstSaturdayOpenLocalNotificationTrack;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class AroundMeActivity$$InjectAdapter extends Binding<AroundMeActivity> {
  private Binding<FirstSaturdayOpenLocalNotificationTrack> trackBinding;
  private Binding<BaseActivity> baseActivityBinding;

  public AroundMeActivity$$InjectAdapter() {
    super("com.evsavel.app.features.aroundme.AroundMeActivity", "members/com.evsavel.app.features.aroundme.AroundMeActivity", false, AroundMeActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    trackBinding = (Binding<FirstSaturdayOpenLocalNotificationTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.notifications.local.FirstSaturdayOpenLocalNotificationTrack", AroundMeActivity.class, getClass().getClassLoader());
    // The "members/" key asks for BaseActivity's member injector rather than a provider of
    // BaseActivity instances.
    baseActivityBinding = (Binding<BaseActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseActivity", AroundMeActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(trackBinding);
    injectMembersBindings.add(baseActivityBinding);
  }

  @Override
  public AroundMeActivity get() {
    AroundMeActivity result = new AroundMeActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AroundMeActivity object) {
    object.firstSaturdayOpenLocalNotificationTrack = trackBinding.get();
    // This class's own field is set first, then the superclass fields.
    baseActivityBinding.injectMembers(object);
  }
}

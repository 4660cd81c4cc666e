/*
 * Dagger 1 binding that builds UserProfileActivity and injects its fields. attach requests
 * bindings for the two fragments, the pager adapter, the image loader, the push-open tracker and
 * the BaseMVPActivity members binding. getDependencies lists all six as members dependencies. get
 * calls the no-argument constructor and then runs injectMembers, which sets the five subclass
 * fields and then lets the supertype binding fill the inherited ones. attach must have run first,
 * or every binding field is still null.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.core.tracking.events.notifications.push.GenericOpenPushNotificationTrack;
import com.evsavel.app.ui.fragments.UserPoisFragment;
import com.evsavel.app.ui.fragments.UserTripsFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;
import com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter;

public final class UserProfileActivity$$InjectAdapter extends Binding<UserProfileActivity> {
  private Binding<UserTripsFragment> tripsFragment;
  private Binding<UserPoisFragment> poisFragment;
  private Binding<UserActivityFragmentPagerAdapter> adapter;
  private Binding<ImageLoader> imageLoader;
  private Binding<GenericOpenPushNotificationTrack> genericOpenPushNotificationTrack;
  private Binding<BaseMVPActivity> supertype;

  public UserProfileActivity$$InjectAdapter() {
    // The provide key and the members key both name UserProfileActivity; false marks the binding
    // as not a singleton, so each get builds a new activity.
    super("com.evsavel.app.ui.activities.UserProfileActivity", "members/com.evsavel.app.ui.activities.UserProfileActivity", false, UserProfileActivity.class);
  }

  @Override public void attach(Linker linker) {
    tripsFragment = (Binding<UserTripsFragment>) linker.requestBinding("com.evsavel.app.ui.fragments.UserTripsFragment", UserProfileActivity.class, getClass().getClassLoader());
    poisFragment = (Binding<UserPoisFragment>) linker.requestBinding("com.evsavel.app.ui.fragments.UserPoisFragment", UserProfileActivity.class, getClass().getClassLoader());
    adapter = (Binding<UserActivityFragmentPagerAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.UserActivityFragmentPagerAdapter", UserProfileActivity.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", UserProfileActivity.class, getClass().getClassLoader());
    genericOpenPushNotificationTrack = (Binding<GenericOpenPushNotificationTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.notifications.push.GenericOpenPushNotificationTrack", UserProfileActivity.class, getClass().getClassLoader());
    // Requests only members injection for BaseMVPActivity, so inherited @Inject fields are set by
    // that binding.
    supertype = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", UserProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Only the members set is filled. The getBindings set gets nothing because the activity is built
   * with its no-argument constructor and has no constructor dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tripsFragment);
    injectMembersBindings.add(poisFragment);
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(genericOpenPushNotificationTrack);
    injectMembersBindings.add(supertype);
  }

  @Override public UserProfileActivity get() {
    UserProfileActivity result = new UserProfileActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Each field is read from its binding at injection time, so whether an instance is shared or new
   * depends on how that binding provides it.
   */
  @Override public void injectMembers(UserProfileActivity target) {
    target.tripsFragment = tripsFragment.get();
    target.poisFragment = poisFragment.get();
    target.adapter = adapter.get();
    target.imageLoader = imageLoader.get();
    target.genericOpenPushNotificationTrack = genericOpenPushNotificationTrack.get();
    // Subclass fields are set first, then the BaseMVPActivity fields.
    supertype.injectMembers(target);
  }
}

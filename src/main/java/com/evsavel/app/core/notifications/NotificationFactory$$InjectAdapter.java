/*
 * Dagger 1 binding that builds NotificationFactory and fills its injected fields. attach asks the
 * Linker for one binding per dependency, by key string. getDependencies reports those bindings to
 * the graph. get or injectMembers then reads each binding and assigns the result to the matching
 * package-private field of NotificationFactory. attach must run before get or injectMembers,
 * because until then every binding field is null. The key strings, field names and field types
 * here have to stay in step with the @Inject fields declared in NotificationFactory.
 */
package com.evsavel.app.core.notifications;

import android.content.Context;

import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.notification.pois_rating.UserHelpNotification;

public final class NotificationFactory$$InjectAdapter extends Binding<NotificationFactory> {
  /**
   * One binding per injected field of NotificationFactory. For the Provider-typed ones the binding
   * hands back a Provider, so the factory can ask for a notification object at the moment it
   * dispatches instead of holding one built at injection time.
   */
  private Binding<Provider<InviteTripNotification>> inviteTripNotificationProvider;
  private Binding<Provider<UpdatedTripNotification>> updatedTripNotificationProvider;
  private Binding<Provider<JoinTripAcceptedNotification>> joinTripAcceptedNotificationProvider;
  private Binding<Provider<LikeReceivedNotification>> likeReceivedNotificationProvider;
  private Binding<Provider<PictureCommentNotification>> pictureCommentNotificationProvider;
  private Binding<Provider<FollowerNotification>> followerNotificationProvider;
  private Binding<Provider<UnpublishedLocalTripNotification>> unpublishedLocalTripNotificationProvider;
  private Binding<Provider<FirstSaturdayD3Notification>> firstSaturdayD3NotificationProvider;
  private Binding<Provider<FirstWednesdayD3Notification>> firstWednesdayD3NotificationProvider;
  private Binding<Provider<TripsReadyLocalNotification>> tripsReadyLocalNotificationProvider;
  private Binding<Provider<SimpleContestNotification>> simpleContestNotificationProvider;
  private Binding<Provider<LifeCycleNotification>> lifeCycleNotificationProvider;
  private Binding<Provider<UserHelpNotification>> userHelpNotificationProvider;
  /**
   * Plain bindings: their get() yields the SharedPreferenceManager and Context instances
   * themselves, not Providers.
   */
  private Binding<SharedPreferenceManager> preferencesManager;
  private Binding<Context> context;

  public NotificationFactory$$InjectAdapter() {
    // The first key is used when the graph is asked for a NotificationFactory, and the members/
    // key when only its fields are injected. The false marks the binding as not a singleton, so
    // every get() builds a new instance.
    super("com.evsavel.app.core.notifications.NotificationFactory", "members/com.evsavel.app.core.notifications.NotificationFactory", false, NotificationFactory.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type with its generics written out, so
    // Provider<InviteTripNotification> becomes the javax.inject.Provider key below. If a field
    // type in NotificationFactory changes, its key here must change too, or the Linker resolves
    // the wrong binding or none.
    inviteTripNotificationProvider = (Binding<Provider<InviteTripNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.InviteTripNotification>", NotificationFactory.class, getClass().getClassLoader());
    updatedTripNotificationProvider = (Binding<Provider<UpdatedTripNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.UpdatedTripNotification>", NotificationFactory.class, getClass().getClassLoader());
    joinTripAcceptedNotificationProvider = (Binding<Provider<JoinTripAcceptedNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.JoinTripAcceptedNotification>", NotificationFactory.class, getClass().getClassLoader());
    likeReceivedNotificationProvider = (Binding<Provider<LikeReceivedNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.LikeReceivedNotification>", NotificationFactory.class, getClass().getClassLoader());
    pictureCommentNotificationProvider = (Binding<Provider<PictureCommentNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.PictureCommentNotification>", NotificationFactory.class, getClass().getClassLoader());
    followerNotificationProvider = (Binding<Provider<FollowerNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.FollowerNotification>", NotificationFactory.class, getClass().getClassLoader());
    unpublishedLocalTripNotificationProvider = (Binding<Provider<UnpublishedLocalTripNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.UnpublishedLocalTripNotification>", NotificationFactory.class, getClass().getClassLoader());
    firstSaturdayD3NotificationProvider = (Binding<Provider<FirstSaturdayD3Notification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.FirstSaturdayD3Notification>", NotificationFactory.class, getClass().getClassLoader());
    firstWednesdayD3NotificationProvider = (Binding<Provider<FirstWednesdayD3Notification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.FirstWednesdayD3Notification>", NotificationFactory.class, getClass().getClassLoader());
    tripsReadyLocalNotificationProvider = (Binding<Provider<TripsReadyLocalNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.TripsReadyLocalNotification>", NotificationFactory.class, getClass().getClassLoader());
    simpleContestNotificationProvider = (Binding<Provider<SimpleContestNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.SimpleContestNotification>", NotificationFactory.class, getClass().getClassLoader());
    lifeCycleNotificationProvider = (Binding<Provider<LifeCycleNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.LifeCycleNotification>", NotificationFactory.class, getClass().getClassLoader());
    // UserHelpNotification lives in another package, so its key names that package rather than
    // core.notifications.
    userHelpNotificationProvider = (Binding<Provider<UserHelpNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.notification.pois_rating.UserHelpNotification>", NotificationFactory.class, getClass().getClassLoader());
    preferencesManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", NotificationFactory.class, getClass().getClassLoader());
    // The @Named qualifier is part of the key. Only a Context bound with
    // @Named("ApplicationContext") matches, so the field receives that Context and not any other
    // one in the graph.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", NotificationFactory.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All fifteen bindings go into injectMembersBindings because NotificationFactory takes them
    // through fields. getBindings stays empty because its constructor has no parameters.
    injectMembersBindings.add(inviteTripNotificationProvider);
    injectMembersBindings.add(updatedTripNotificationProvider);
    injectMembersBindings.add(joinTripAcceptedNotificationProvider);
    injectMembersBindings.add(likeReceivedNotificationProvider);
    injectMembersBindings.add(pictureCommentNotificationProvider);
    injectMembersBindings.add(followerNotificationProvider);
    injectMembersBindings.add(unpublishedLocalTripNotificationProvider);
    injectMembersBindings.add(firstSaturdayD3NotificationProvider);
    injectMembersBindings.add(firstWednesdayD3NotificationProvider);
    injectMembersBindings.add(tripsReadyLocalNotificationProvider);
    injectMembersBindings.add(simpleContestNotificationProvider);
    injectMembersBindings.add(lifeCycleNotificationProvider);
    injectMembersBindings.add(userHelpNotificationProvider);
    injectMembersBindings.add(preferencesManager);
    injectMembersBindings.add(context);
  }

  @Override
  public NotificationFactory get() {
    // Constructs with the no-argument constructor and then fills the fields, so a
    // NotificationFactory returned from get() is fully injected before anyone sees it.
    NotificationFactory result = new NotificationFactory();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(NotificationFactory object) {
    // Assigns the fields directly, which relies on them being package-private in this same
    // package. Each Provider binding's get() returns the Provider object, while preferencesManager
    // and context receive the actual instances.
    object.inviteTripNotificationProvider = inviteTripNotificationProvider.get();
    object.updatedTripNotificationProvider = updatedTripNotificationProvider.get();
    object.joinTripAcceptedNotificationProvider = joinTripAcceptedNotificationProvider.get();
    object.likeReceivedNotificationProvider = likeReceivedNotificationProvider.get();
    object.pictureCommentNotificationProvider = pictureCommentNotificationProvider.get();
    object.followerNotificationProvider = followerNotificationProvider.get();
    object.unpublishedLocalTripNotificationProvider = unpublishedLocalTripNotificationProvider.get();
    object.firstSaturdayD3NotificationProvider = firstSaturdayD3NotificationProvider.get();
    object.firstWednesdayD3NotificationProvider = firstWednesdayD3NotificationProvider.get();
    object.tripsReadyLocalNotificationProvider = tripsReadyLocalNotificationProvider.get();
    object.simpleContestNotificationProvider = simpleContestNotificationProvider.get();
    object.lifeCycleNotificationProvider = lifeCycleNotificationProvider.get();
    object.userHelpNotificationProvider = userHelpNotificationProvider.get();
    object.preferencesManager = preferencesManager.get();
    object.context = context.get();
  }
}

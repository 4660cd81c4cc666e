/*
 * Supplies GenericSendPushNotificationTrack instances to a Dagger 1 object graph. attach obtains
 * the constructor's behavior binding and the BaseTrackingEvent members injector, and
 * getDependencies hands them to the graph. get constructs the event from the resolved behavior and
 * then runs injectMembers, which delegates field injection to the superclass binding. Both get and
 * injectMembers depend on attach having run first.
 */
package com.evsavel.app.core.tracking.events.notifications.push;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.MinplumEventTrackingBehavior;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class GenericSendPushNotificationTrack$$InjectAdapter
  extends Binding<GenericSendPushNotificationTrack>
{
  private Binding<MinplumEventTrackingBehavior> minplumEventTrackingBehavior;
  private Binding<BaseTrackingEvent> supertype;
  
  public GenericSendPushNotificationTrack$$InjectAdapter()
  {
    // Passing false means no singleton caching, so each get call creates a separate event.
    super("com.evsavel.app.core.tracking.events.notifications.push.GenericSendPushNotificationTrack", "members/com.evsavel.app.core.tracking.events.notifications.push.GenericSendPushNotificationTrack", false, GenericSendPushNotificationTrack.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.minplumEventTrackingBehavior = ((Binding<MinplumEventTrackingBehavior>)linker.requestBinding("com.evsavel.app.core.tracking.behavior.MinplumEventTrackingBehavior", GenericSendPushNotificationTrack.class, getClass().getClassLoader()));
    // This is a members-only request for the superclass. It is flagged as not needing injections
    // and as a library binding, so it is not reported as an error if the superclass has nothing to
    // inject.
    this.supertype = ((Binding<BaseTrackingEvent>)linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", GenericSendPushNotificationTrack.class, getClass().getClassLoader(), false, true));
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> memberBindings)
  {
    bindings.add(this.minplumEventTrackingBehavior);
    memberBindings.add(this.supertype);
  }
  
  @Override
  public GenericSendPushNotificationTrack get()
  {
    GenericSendPushNotificationTrack track = new GenericSendPushNotificationTrack(this.minplumEventTrackingBehavior.get());
    injectMembers(track);
    return track;
  }
  
  @Override
  public void injectMembers(GenericSendPushNotificationTrack track)
  {
    this.supertype.injectMembers(track);
  }
}

/*
 * Supplies GenericOpenPushNotificationTrack instances to a Dagger 1 object graph. attach resolves
 * two bindings from the Linker: the behavior the constructor needs and the members injector for
 * BaseTrackingEvent. getDependencies reports both of them. get builds the event with the behavior
 * and then injects its inherited fields. attach must run before get or injectMembers, because both
 * read the fields it fills.
 */
package com.evsavel.app.core.tracking.events.notifications.push;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.MinplumEventTrackingBehavior;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class GenericOpenPushNotificationTrack$$InjectAdapter
  extends Binding<GenericOpenPushNotificationTrack>
{
  private Binding<MinplumEventTrackingBehavior> minplumEventTrackingBehavior;
  private Binding<BaseTrackingEvent> supertype;
  
  public GenericOpenPushNotificationTrack$$InjectAdapter()
  {
    // The false argument marks the binding as not a singleton, so every get call yields a new
    // event object.
    super("com.evsavel.app.core.tracking.events.notifications.push.GenericOpenPushNotificationTrack", "members/com.evsavel.app.core.tracking.events.notifications.push.GenericOpenPushNotificationTrack", false, GenericOpenPushNotificationTrack.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.minplumEventTrackingBehavior = ((Binding<MinplumEventTrackingBehavior>)linker.requestBinding("com.evsavel.app.core.tracking.behavior.MinplumEventTrackingBehavior", GenericOpenPushNotificationTrack.class, getClass().getClassLoader()));
    // The members/ key asks for the superclass's field injector rather than a provider. The last
    // two flags say it need not have injections and is a library binding.
    this.supertype = ((Binding<BaseTrackingEvent>)linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", GenericOpenPushNotificationTrack.class, getClass().getClassLoader(), false, true));
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> memberBindings)
  {
    bindings.add(this.minplumEventTrackingBehavior);
    memberBindings.add(this.supertype);
  }
  
  @Override
  public GenericOpenPushNotificationTrack get()
  {
    GenericOpenPushNotificationTrack track = new GenericOpenPushNotificationTrack(this.minplumEventTrackingBehavior.get());
    injectMembers(track);
    return track;
  }
  
  @Override
  public void injectMembers(GenericOpenPushNotificationTrack track)
  {
    this.supertype.injectMembers(track);
  }
}

/*
 * Supplies ClickSaveListButtonTrack instances to a Dagger 1 object graph. attach resolves the
 * RatingDialogHistoryTrackBehavior binding and the BaseTrackingEvent members injector, and
 * getDependencies reports them. get passes the resolved behavior to the constructor and then fills
 * inherited fields through the superclass injector. attach has to run before get, since get reads
 * both fields.
 */
package com.evsavel.app.core.tracking.events.save;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.RatingDialogHistoryTrackBehavior;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class ClickSaveListButtonTrack$$InjectAdapter
  extends Binding<ClickSaveListButtonTrack>
{
  private Binding<RatingDialogHistoryTrackBehavior> ratingDialogHistoryTrackBehavior;
  private Binding<BaseTrackingEvent> supertype;
  
  public ClickSaveListButtonTrack$$InjectAdapter()
  {
    // Not a singleton, so every get call produces a new event with its own behavior.
    super("com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack", "members/com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack", false, ClickSaveListButtonTrack.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    this.ratingDialogHistoryTrackBehavior = ((Binding<RatingDialogHistoryTrackBehavior>)linker.requestBinding("com.evsavel.app.core.tracking.behavior.RatingDialogHistoryTrackBehavior", ClickSaveListButtonTrack.class, getClass().getClassLoader()));
    // Requests only the superclass's field injector; the flags allow it to have no injections and
    // mark it as a library binding.
    this.supertype = ((Binding<BaseTrackingEvent>)linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", ClickSaveListButtonTrack.class, getClass().getClassLoader(), false, true));
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> memberBindings)
  {
    bindings.add(this.ratingDialogHistoryTrackBehavior);
    memberBindings.add(this.supertype);
  }
  
  @Override
  public ClickSaveListButtonTrack get()
  {
    ClickSaveListButtonTrack track = new ClickSaveListButtonTrack(this.ratingDialogHistoryTrackBehavior.get());
    injectMembers(track);
    return track;
  }
  
  @Override
  public void injectMembers(ClickSaveListButtonTrack track)
  {
    this.supertype.injectMembers(track);
  }
}

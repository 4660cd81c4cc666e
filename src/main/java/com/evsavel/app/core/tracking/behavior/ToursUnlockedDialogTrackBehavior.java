/*
 * Schedules the unlocked-tours dialog check on the injected ThreadExecutor whenever a tracked
 * event arrives. The event name and properties are ignored. setClassEvent must be called first,
 * though the class is only checked for null and is not passed to the trigger.
 */
package com.evsavel.app.core.tracking.behavior;

import com.evsavel.app.core.tracking.base.event.TrackingEvent;
import com.evsavel.app.ui.tours.dialog.UnlockedToursDialogTrigger;

import java.util.HashMap;

import javax.inject.Inject;

import com.evsavel.app.base.executor.ThreadExecutor;

public final class ToursUnlockedDialogTrackBehavior implements TrackingBehavior {
   private final UnlockedToursDialogTrigger toursUnlockedDialogTrigger;
   private final ThreadExecutor threadExecutor;
   /**
    * Set after construction; track reads it only for the null check.
    */
   private Class<? extends TrackingEvent> classEvent;

   @Inject
   public ToursUnlockedDialogTrackBehavior(UnlockedToursDialogTrigger toursUnlockedDialogTrigger, ThreadExecutor threadExecutor) {
      this.toursUnlockedDialogTrigger = toursUnlockedDialogTrigger;
      this.threadExecutor = threadExecutor;
   }

   public final void setClassEvent(Class<? extends TrackingEvent> classEvent) {
      this.classEvent = classEvent;
   }

   @Override
   public void track(String eventName, HashMap<String, String> properties) {

      // Throws on the calling thread before anything is queued, so an unset class never reaches
      // the executor.
      if(this.classEvent == null) {
         throw new NullPointerException("Event class was not set!");
      } else {
         this.threadExecutor.execute(new Runnable() {
            public final void run() {
               ToursUnlockedDialogTrackBehavior.this.toursUnlockedDialogTrigger.triggerUnlockedToursDialogIfNecessary();
            }
         });
      }
   }
}

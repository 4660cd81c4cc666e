/*
 * Provides ToursUnlockedDialogTrackBehavior instances to Dagger. attach resolves the
 * UnlockedToursDialogTrigger and ThreadExecutor bindings by fully qualified key, naming the
 * behavior class as the requester. getDependencies reports both bindings so the graph can link
 * them. get constructs a fresh behavior from their instances, in constructor order.
 */
package com.evsavel.app.core.tracking.behavior;

import com.evsavel.app.ui.tours.dialog.UnlockedToursDialogTrigger;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class ToursUnlockedDialogTrackBehavior$$InjectAdapter extends Binding<ToursUnlockedDialogTrackBehavior>  {
  private Binding<UnlockedToursDialogTrigger> toursUnlockedDialogTrigger;
  private Binding<ThreadExecutor> threadExecutor;

  public ToursUnlockedDialogTrackBehavior$$InjectAdapter() {
    // false means the binding is not a singleton, so every get call yields a new object; the
    // "members/" key is used for members injection.
    super("com.evsavel.app.core.tracking.behavior.ToursUnlockedDialogTrackBehavior", "members/com.evsavel.app.core.tracking.behavior.ToursUnlockedDialogTrackBehavior", false, ToursUnlockedDialogTrackBehavior.class);
  }

  @Override public void attach(Linker linker) {
    toursUnlockedDialogTrigger = (Binding<UnlockedToursDialogTrigger>) linker.requestBinding("com.evsavel.app.ui.tours.dialog.UnlockedToursDialogTrigger", ToursUnlockedDialogTrackBehavior.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", ToursUnlockedDialogTrackBehavior.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(toursUnlockedDialogTrigger);
    getBindings.add(threadExecutor);
  }

  @Override public ToursUnlockedDialogTrackBehavior get() {
    return new ToursUnlockedDialogTrackBehavior(toursUnlockedDialogTrigger.get(), threadExecutor.get());
  }
}

/*
 * Lets Dagger build RatingDialogHistoryTrackBehavior with its three constructor dependencies.
 * attach asks the linker for the EventDatasource, RatingDialogTrigger and ThreadExecutor bindings
 * by fully qualified key. It names the behavior class as the requester and uses this adapter's
 * class loader. getDependencies lists all three bindings so the graph can validate them before
 * use. get then builds a new behavior from their current instances, passed in the constructor's
 * parameter order.
 */
package com.evsavel.app.core.tracking.behavior;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.core.ratingdialog.RatingDialogTrigger;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class RatingDialogHistoryTrackBehavior$$InjectAdapter extends Binding<RatingDialogHistoryTrackBehavior>  {
  private Binding<EventDatasource> eventDatasource;
  private Binding<RatingDialogTrigger> ratingDialogTrigger;
  private Binding<ThreadExecutor> threadExecutor;

  public RatingDialogHistoryTrackBehavior$$InjectAdapter() {
    // false marks the binding as not a singleton, so each get call returns a new behavior; the
    // "members/" key is the members-injection key.
    super("com.evsavel.app.core.tracking.behavior.RatingDialogHistoryTrackBehavior", "members/com.evsavel.app.core.tracking.behavior.RatingDialogHistoryTrackBehavior", false, RatingDialogHistoryTrackBehavior.class);
  }

  @Override public void attach(Linker linker) {
    eventDatasource = (Binding<EventDatasource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.EventDatasource", RatingDialogHistoryTrackBehavior.class, getClass().getClassLoader());
    ratingDialogTrigger = (Binding<RatingDialogTrigger>) linker.requestBinding("com.evsavel.app.core.ratingdialog.RatingDialogTrigger", RatingDialogHistoryTrackBehavior.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", RatingDialogHistoryTrackBehavior.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(eventDatasource);
    getBindings.add(ratingDialogTrigger);
    getBindings.add(threadExecutor);
  }

  @Override public RatingDialogHistoryTrackBehavior get() {
    return new RatingDialogHistoryTrackBehavior(eventDatasource.get(), ratingDialogTrigger.get(), threadExecutor.get());
  }
}

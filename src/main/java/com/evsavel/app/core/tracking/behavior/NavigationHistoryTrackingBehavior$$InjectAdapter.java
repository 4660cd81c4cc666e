/*
 * Supplies NavigationHistoryTrackingBehavior instances to Dagger's object graph, building each one
 * with a resolved NavigationHistoryDatasource. The linker calls attach first, which looks up the
 * datasource binding by its fully qualified key. getDependencies then reports that binding so the
 * graph can check and link it. Each call to get builds a new behavior from the datasource
 * binding's current instance.
 */
package com.evsavel.app.core.tracking.behavior;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.repository.datasource.navigationhistory.NavigationHistoryDatasource;

public final class NavigationHistoryTrackingBehavior$$InjectAdapter extends Binding<NavigationHistoryTrackingBehavior>  {
  private Binding<NavigationHistoryDatasource> datasource;

  public NavigationHistoryTrackingBehavior$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; false marks the
    // binding as not a singleton.
    super("com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior", "members/com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior", false, NavigationHistoryTrackingBehavior.class);
  }

  @Override public void attach(Linker linker) {
    datasource = (Binding<NavigationHistoryDatasource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.navigationhistory.NavigationHistoryDatasource", NavigationHistoryTrackingBehavior.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(datasource);
  }

  @Override public NavigationHistoryTrackingBehavior get() {
    return new NavigationHistoryTrackingBehavior(datasource.get());
  }
}

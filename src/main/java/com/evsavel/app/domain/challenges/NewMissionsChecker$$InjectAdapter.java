/*
 * Supplies NewMissionsChecker to the Dagger 1 object graph from a SharedPreferenceManager, the
 * MainThread handle and a BadgesDatasource. attach resolves each by its fully qualified key,
 * getDependencies reports the three bindings for validation, and get then builds the checker from
 * their values, so attach must precede get. No members are injected.
 */
package com.evsavel.app.domain.challenges;

import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.BadgesDatasource;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.domain.challenges.NewMissionsChecker;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link NewMissionsChecker} from its constructor dependencies.
 */
public final class NewMissionsChecker$$InjectAdapter extends Binding<NewMissionsChecker> {
  /**
   * Unlike the other use-case adapters here, no ThreadExecutor binding is requested; only
   * MainThread is wired in.
   */
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  private Binding<MainThread> mainThread;
  private Binding<BadgesDatasource> badgesDatasource;

  public NewMissionsChecker$$InjectAdapter() {
    super("com.evsavel.app.domain.challenges.NewMissionsChecker", "members/com.evsavel.app.domain.challenges.NewMissionsChecker", false, NewMissionsChecker.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Passing NewMissionsChecker as the requiring class lets a missing binding be reported against
    // this use case.
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", NewMissionsChecker.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", NewMissionsChecker.class, getClass().getClassLoader());
    badgesDatasource = (Binding<BadgesDatasource>) linker.requestBinding("com.evsavel.app.data.BadgesDatasource", NewMissionsChecker.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(sharedPreferenceManager);
    getBindings.add(mainThread);
    getBindings.add(badgesDatasource);
  }

  /**
   * Creates a new instance from the linked dependencies.
   */
  @Override
  public NewMissionsChecker get() {
    // Arguments follow the constructor's order: preferences manager, main thread, then badges
    // datasource. A fresh checker results from each call.
    NewMissionsChecker result = new NewMissionsChecker(sharedPreferenceManager.get(), mainThread.get(), badgesDatasource.get());
    return result;
  }
}

/*
 * Builds CheckIfAwardsAreUnlocked objects for the Dagger 1 object graph by resolving five
 * collaborators and passing them to its constructor. The linker first calls attach, which looks up
 * a binding for each dependency by its fully qualified key and stores it in a field.
 * getDependencies then reports those same five bindings so the graph can be validated and linked.
 * Only after that does get pull one instance from each binding and call the constructor. No field
 * injection happens, so nothing is added to the members-injection set.
 */
package com.evsavel.app.domain.awards;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.data.awards.api.AwardsApiDatasource;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link CheckIfAwardsAreUnlocked} from its constructor dependencies.
 */
public final class CheckIfAwardsAreUnlocked$$InjectAdapter extends Binding<CheckIfAwardsAreUnlocked> {
  /**
   * Each binding field stays null until attach runs, so calling get before linking would throw a
   * NullPointerException.
   */
  private Binding<AwardsApiDatasource> awardsApiDatasource;
  private Binding<AwardsLocalDatasource> awardsLocalDatasource;
  private Binding<GamificationRealmDatasource> gamificationDatasource;
  private Binding<ThreadExecutor> threadExecutor;
  private Binding<MainThread> mainThread;

  public CheckIfAwardsAreUnlocked$$InjectAdapter() {
    // The first key serves provision requests and the members/ key serves member-injection
    // requests. The false flag marks the binding as non-singleton, so each get builds a new
    // object, and the class is recorded as the one requiring the binding.
    super("com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked", "members/com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked", false, CheckIfAwardsAreUnlocked.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    awardsApiDatasource = (Binding<AwardsApiDatasource>) linker.requestBinding("com.evsavel.app.data.awards.api.AwardsApiDatasource", CheckIfAwardsAreUnlocked.class, getClass().getClassLoader());
    awardsLocalDatasource = (Binding<AwardsLocalDatasource>) linker.requestBinding("com.evsavel.app.data.awards.local.AwardsLocalDatasource", CheckIfAwardsAreUnlocked.class, getClass().getClassLoader());
    gamificationDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", CheckIfAwardsAreUnlocked.class, getClass().getClassLoader());
    threadExecutor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", CheckIfAwardsAreUnlocked.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", CheckIfAwardsAreUnlocked.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(awardsApiDatasource);
    getBindings.add(awardsLocalDatasource);
    getBindings.add(gamificationDatasource);
    getBindings.add(threadExecutor);
    getBindings.add(mainThread);
  }

  /**
   * Creates a new instance from the linked dependencies.
   */
  @Override
  public CheckIfAwardsAreUnlocked get() {
    // Each dependency's get is called at construction time, so whether those collaborators are
    // shared or fresh is decided by their own bindings, not by this adapter.
    CheckIfAwardsAreUnlocked result = new CheckIfAwardsAreUnlocked(awardsApiDatasource.get(), awardsLocalDatasource.get(), gamificationDatasource.get(), threadExecutor.get(), mainThread.get());
    return result;
  }
}

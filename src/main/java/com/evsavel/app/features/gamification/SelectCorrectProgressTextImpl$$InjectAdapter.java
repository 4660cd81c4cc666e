/*
 * Builds SelectCorrectProgressTextImpl directly from a ThreadLocalRandom binding. It is used when
 * the implementation class itself is requested; the SelectCorrectProgressText binding in
 * GamificationModule constructs the implementation itself and does not go through this adapter.
 */
package com.evsavel.app.features.gamification;

import dagger.internal.Linker;

import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;

import dagger.internal.Binding;

public final class SelectCorrectProgressTextImpl$$InjectAdapter extends Binding<SelectCorrectProgressTextImpl> {
  private Binding<ThreadLocalRandom> threadLocalRandomBinding;

  public SelectCorrectProgressTextImpl$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.SelectCorrectProgressTextImpl", "members/com.evsavel.app.features.gamification.SelectCorrectProgressTextImpl", false, SelectCorrectProgressTextImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // This requires some module to bind the key "java.util.concurrent.ThreadLocalRandom"; without
    // such a binding, graph validation fails.
    threadLocalRandomBinding = (Binding<ThreadLocalRandom>) linker.requestBinding("java.util.concurrent.ThreadLocalRandom", SelectCorrectProgressTextImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(threadLocalRandomBinding);
  }

  @Override
  public SelectCorrectProgressTextImpl get() {
    // Whatever ThreadLocalRandom instance the binding returns is passed straight to the
    // constructor.
    return new SelectCorrectProgressTextImpl(threadLocalRandomBinding.get());
  }

}

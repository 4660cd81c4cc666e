/*
 * Supplies DestinationContentMapper instances to the object graph. attach looks up the Context
 * bound under the ApplicationContext name, and get builds a mapper with the empty constructor and
 * then fills its context field through injectMembers.
 */
package com.evsavel.app.features.inspirator.filter.mapper;

import android.content.Context;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class DestinationContentMapper$$InjectAdapter extends Binding<DestinationContentMapper> {
  private Binding<Context> contextAdapter;

  public DestinationContentMapper$$InjectAdapter() {
    super("com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper", "members/com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper", false, DestinationContentMapper.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the Named qualifier, so only a Context bound as ApplicationContext satisfies
    // it; an unqualified Context binding does not match.
    contextAdapter = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", DestinationContentMapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The context is received through a field rather than a constructor argument, so it is
    // reported as a members-injection dependency, not a provision one.
    injectMembersBindings.add(contextAdapter);
  }

  @Override
  public DestinationContentMapper get() {
    DestinationContentMapper result = new DestinationContentMapper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DestinationContentMapper object) {
    object.context = contextAdapter.get();
  }
}

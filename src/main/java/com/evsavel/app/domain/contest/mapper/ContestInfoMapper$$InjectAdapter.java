/*
 * Supplies ContestInfoMapper instances by resolving a single Context binding in attach and passing
 * its value to the mapper's constructor in provide.
 */
package com.evsavel.app.domain.contest.mapper;

import android.content.Context;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.contest.mapper.ContestInfoMapper;
import dagger.internal.Binding;

public final class ContestInfoMapper$$InjectAdapter extends Binding {
  private Binding<Context> context;

  public ContestInfoMapper$$InjectAdapter() {
    super("com.evsavel.app.domain.contest.mapper.ContestInfoMapper", "members/com.evsavel.app.domain.contest.mapper.ContestInfoMapper", false, ContestInfoMapper.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the Named ApplicationContext qualifier, so only a Context bound under that
    // exact name satisfies it; a plain Context binding does not.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", ContestInfoMapper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set injectedBindings, Set nonInjectableBindings) {
    injectedBindings.add(context);
  }

  @Override
  public Object get() {
    return provide();
  }

  public ContestInfoMapper provide() {
    return new ContestInfoMapper(context.get());
  }

}

/*
 * Supplies GetDestinationsByTypeInteractorImpl instances through Dagger 1's Binding contract.
 * attach looks up bindings for the thread executor, the main-thread poster, the content mapper and
 * the Context qualified as ApplicationContext. getDependencies reports those four so the graph can
 * be checked. get builds an instance with the no-argument constructor and fills its fields through
 * injectMembers. attach must run before get or injectMembers, because until then the four binding
 * fields are null.
 */
package com.evsavel.app.features.inspirator.results.interactors;

import android.content.Context;

import com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

/**
 * Binding that creates instances of {@code GetDestinationsByTypeInteractorImpl}
 * and injects their dependencies.
 */
public final class GetDestinationsByTypeInteractorImpl$$InjectAdapter extends Binding<GetDestinationsByTypeInteractorImpl> {
  private Binding<ThreadExecutor> executor;
  private Binding<MainThread> mainThread;
  private Binding<DestinationContentMapper> mapper;
  private Binding<Context> context;

  public GetDestinationsByTypeInteractorImpl$$InjectAdapter() {
    // The first argument is the key used when the class is provided, the second the key used when
    // only its fields are injected; false marks the binding as unscoped, so each get call builds a
    // new interactor.
    super("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractorImpl", "members/com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractorImpl", false, GetDestinationsByTypeInteractorImpl.class);
  }
  
  @Override 
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetDestinationsByTypeInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetDestinationsByTypeInteractorImpl.class, getClass().getClassLoader());
    mapper = (Binding<DestinationContentMapper>) linker.requestBinding("com.evsavel.app.features.inspirator.filter.mapper.DestinationContentMapper", GetDestinationsByTypeInteractorImpl.class, getClass().getClassLoader());
    // The key carries the @Named qualifier, so only a Context bound as ApplicationContext
    // satisfies this field, matching the annotation on the interactor's field.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetDestinationsByTypeInteractorImpl.class, getClass().getClassLoader());
  }
  
  @Override 
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members-injection set rather than getBindings, because they are
    // assigned as fields after construction, not passed to a constructor.
    injectMembersBindings.add(executor);
    injectMembersBindings.add(mainThread);
    injectMembersBindings.add(mapper);
    injectMembersBindings.add(context);
  }
  
  @Override 
  public GetDestinationsByTypeInteractorImpl get() {
    GetDestinationsByTypeInteractorImpl result = new GetDestinationsByTypeInteractorImpl();
    injectMembers(result);
    return result;
  }
  
  @Override 
  public void injectMembers(GetDestinationsByTypeInteractorImpl object) {
    // Assigns straight to the interactor's package-private fields, which works only because this
    // class sits in the same package.
    object.executor = executor.get();
    object.mainThread = mainThread.get();
    object.mapper = mapper.get();
    object.context = context.get();
  }

}

/*
 * Wires the five injected fields of GetPoiInteractorImpl into the dependency graph. attach must
 * run first. It looks up one binding per dependency by key through the Linker. getDependencies
 * then reports all five as member-injection dependencies, and get or injectMembers reads a value
 * from each binding into the target's fields.
 */
package com.evsavel.app.features.poi.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.poi.PoiRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetPoiInteractorImpl$$InjectAdapter extends Binding<GetPoiInteractorImpl> {
  private Binding<Context> contextProvider;
    private Binding<PoiRepository> poiRepositoryProvider;
    private Binding<ThreadExecutor> executorProvider;
    private Binding<MainThread> mainThreadProvider;
    private Binding<UserAccountsRepository> userAccountsProvider;

  public GetPoiInteractorImpl$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so every get call builds a new
    // GetPoiInteractorImpl. The members key is the one other bindings use to inject into an
    // instance that already exists.
    super("com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl", "members/com.evsavel.app.features.poi.interactors.GetPoiInteractorImpl", false, GetPoiInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the Named qualifier, so only a Context bound under the ApplicationContext
    // name satisfies this field, matching the annotation on GetPoiInteractorImpl.context.
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", GetPoiInteractorImpl.class, getClass().getClassLoader());
    poiRepositoryProvider = (Binding<PoiRepository>) linker.requestBinding("com.evsavel.app.features.poi.PoiRepository", GetPoiInteractorImpl.class, getClass().getClassLoader());
    executorProvider = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetPoiInteractorImpl.class, getClass().getClassLoader());
    mainThreadProvider = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetPoiInteractorImpl.class, getClass().getClassLoader());
    userAccountsProvider = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", GetPoiInteractorImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextProvider);
    injectMembersBindings.add(poiRepositoryProvider);
    injectMembersBindings.add(executorProvider);
    injectMembersBindings.add(mainThreadProvider);
    injectMembersBindings.add(userAccountsProvider);
  }

  @Override public GetPoiInteractorImpl get() {
    // The object is built with the no-argument constructor and then filled by injectMembers, so
    // its fields are set only after construction returns.
    GetPoiInteractorImpl result = new GetPoiInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(GetPoiInteractorImpl object) {
    object.context = contextProvider.get();
    object.repository = poiRepositoryProvider.get();
    object.executor = executorProvider.get();
    object.mainThread = mainThreadProvider.get();
    object.userAccountsRepository = userAccountsProvider.get();
  }
}

/*
 * Supplies ReportPoiInteractorImpl to the dependency graph and fills its five injected fields.
 * attach resolves each dependency's binding through the Linker by key. getDependencies lists them
 * as member-injection dependencies so the graph can check them, and get or injectMembers copies
 * one value per binding into the target. attach has to have run before get or injectMembers, since
 * both read the bindings it stores.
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

public final class ReportPoiInteractorImpl$$InjectAdapter extends Binding<ReportPoiInteractorImpl> {
  private Binding<Context> contextProvider;
    private Binding<PoiRepository> poiRepositoryProvider;
    private Binding<ThreadExecutor> executorProvider;
    private Binding<MainThread> mainThreadProvider;
    private Binding<UserAccountsRepository> userAccountsProvider;

  public ReportPoiInteractorImpl$$InjectAdapter() {
    // Not a singleton: each get call returns a fresh instance, so two objects obtained from the
    // graph do not share the per-call fields ReportPoiInteractorImpl keeps.
    super("com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl", "members/com.evsavel.app.features.poi.interactors.ReportPoiInteractorImpl", false, ReportPoiInteractorImpl.class);
  }

  @Override public void attach(Linker linker) {
    // Only a Context bound under the ApplicationContext name matches this key, mirroring the Named
    // annotation on the target field.
    contextProvider = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", ReportPoiInteractorImpl.class, getClass().getClassLoader());
    poiRepositoryProvider = (Binding<PoiRepository>) linker.requestBinding("com.evsavel.app.features.poi.PoiRepository", ReportPoiInteractorImpl.class, getClass().getClassLoader());
    executorProvider = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", ReportPoiInteractorImpl.class, getClass().getClassLoader());
    mainThreadProvider = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", ReportPoiInteractorImpl.class, getClass().getClassLoader());
    userAccountsProvider = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", ReportPoiInteractorImpl.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextProvider);
    injectMembersBindings.add(poiRepositoryProvider);
    injectMembersBindings.add(executorProvider);
    injectMembersBindings.add(mainThreadProvider);
    injectMembersBindings.add(userAccountsProvider);
  }

  @Override public ReportPoiInteractorImpl get() {
    ReportPoiInteractorImpl result = new ReportPoiInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ReportPoiInteractorImpl object) {
    // These assignments work because the adapter shares the target's package and the injected
    // fields are package-private.
    object.context = contextProvider.get();
    object.repository = poiRepositoryProvider.get();
    object.executor = executorProvider.get();
    object.mainThread = mainThreadProvider.get();
    object.userAccountsRepository = userAccountsProvider.get();
  }
}

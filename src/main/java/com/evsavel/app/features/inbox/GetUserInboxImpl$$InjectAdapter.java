/*
 * Creates GetUserInboxImpl instances for the Dagger 1 graph and fills their three injected fields.
 * attach resolves the ThreadExecutor, MainThread and UsersApiDatasource bindings, and
 * getDependencies reports them as field dependencies. get builds an instance through the
 * no-argument constructor before injecting it.
 */
package com.evsavel.app.features.inbox;

import com.evsavel.app.requests.datasources.UsersApiDatasource;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class GetUserInboxImpl$$InjectAdapter extends Binding<GetUserInboxImpl> {
  private Binding<ThreadExecutor> executorBinding;
  private Binding<MainThread> mainThreadBinding;
  private Binding<UsersApiDatasource> usersApiDatasourceBinding;

  public GetUserInboxImpl$$InjectAdapter() {
    // Marked not singleton, so each request for GetUserInboxImpl gets a fresh interactor with its
    // own username and callback fields.
    super("com.evsavel.app.features.inbox.GetUserInboxImpl", "members/com.evsavel.app.features.inbox.GetUserInboxImpl", false, GetUserInboxImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    executorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", GetUserInboxImpl.class, getClass().getClassLoader());
    mainThreadBinding = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", GetUserInboxImpl.class, getClass().getClassLoader());
    usersApiDatasourceBinding = (Binding<UsersApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.UsersApiDatasource", GetUserInboxImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three are field dependencies, since construction takes no arguments.
    injectMembersBindings.add(executorBinding);
    injectMembersBindings.add(mainThreadBinding);
    injectMembersBindings.add(usersApiDatasourceBinding);
  }

  @Override
  public GetUserInboxImpl get() {
    GetUserInboxImpl result = new GetUserInboxImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GetUserInboxImpl object) {
    object.executor = executorBinding.get();
    object.mainThread = mainThreadBinding.get();
    // The interactor chains no superclass binding, so injection ends with these three fields.
    object.usersApiDatasource = usersApiDatasourceBinding.get();
  }
}

/*
 * Supplies SignUpWithEvsavelInteractorImpl instances to the Dagger object graph. attach resolves
 * five dependency bindings by key through the Linker, and getDependencies reports them as
 * member-injection dependencies. get builds an instance with the no-argument constructor and fills
 * its fields through injectMembers. attach must run before get or injectMembers, because those
 * read binding fields that stay null until it does.
 */
package com.evsavel.app.features.accounts.evsavel.signup.interactors;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import unnamed.LoginWithEvsavelInteractor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import dagger.internal.Binding;

public final class SignUpWithEvsavelInteractorImpl$$InjectAdapter
    extends Binding<SignUpWithEvsavelInteractorImpl> {
  private Binding<Context> contextBinding;
  private Binding<MainThread> mainThreadBinding;
  private Binding<ThreadExecutor> executorBinding;
  private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
  private Binding<LoginWithEvsavelInteractor> loginWithEvsavelInteractorBinding;

  public SignUpWithEvsavelInteractorImpl$$InjectAdapter() {
    // The first key names the provided type and the second its members injector. false marks the
    // binding as non-singleton, so each get call builds a new instance.
    super("com.evsavel.app.features.accounts.evsavel.signup.interactors.SignUpWithEvsavelInteractorImpl", "members/com.evsavel.app.features.accounts.evsavel.signup.interactors.SignUpWithEvsavelInteractorImpl", false, SignUpWithEvsavelInteractorImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // The Named qualifier is part of the key string, so only a Context bound under
    // @Named("ApplicationContext") matches. Each request names the implementation class as the
    // requester and uses this adapter's class loader.
    contextBinding = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", SignUpWithEvsavelInteractorImpl.class, getClass().getClassLoader());
    mainThreadBinding = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", SignUpWithEvsavelInteractorImpl.class, getClass().getClassLoader());
    executorBinding = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", SignUpWithEvsavelInteractorImpl.class, getClass().getClassLoader());
    userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", SignUpWithEvsavelInteractorImpl.class, getClass().getClassLoader());
    loginWithEvsavelInteractorBinding = (Binding<LoginWithEvsavelInteractor>) linker.requestBinding("com.evsavel.app.features.accounts.evsavel.login.interactors.LoginWithEvsavelInteractor", SignUpWithEvsavelInteractorImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five bindings go into the member-injection set because the target receives them through
    // fields rather than constructor parameters. getBindings is left untouched.
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(mainThreadBinding);
    injectMembersBindings.add(executorBinding);
    injectMembersBindings.add(userAccountsRepositoryBinding);
    injectMembersBindings.add(loginWithEvsavelInteractorBinding);
  }

  @Override
  public SignUpWithEvsavelInteractorImpl get() {
    // The constructor takes no arguments, so the instance has null fields until injectMembers
    // fills them.
    SignUpWithEvsavelInteractorImpl result = new SignUpWithEvsavelInteractorImpl();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SignUpWithEvsavelInteractorImpl object) {
    // Each field gets the value of its own binding's get, in the same order attach requested them.
    object.context = contextBinding.get();
    object.mainThread = mainThreadBinding.get();
    object.executor = executorBinding.get();
    object.userAccountsRepository = userAccountsRepositoryBinding.get();
    object.loginWithEvsavelInteractor = loginWithEvsavelInteractorBinding.get();
  }
}

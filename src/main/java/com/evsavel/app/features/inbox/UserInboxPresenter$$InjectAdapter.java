/*
 * Builds UserInboxPresenter for the Dagger 1 graph and injects its fields. attach resolves Router,
 * GetUserInbox and BasePresenter's members binding. get calls the no-argument constructor, sets
 * router and getUserInbox, and then lets the BasePresenter binding fill the inherited fields.
 * attach must come before get, because the binding fields start out null.
 */
package com.evsavel.app.features.inbox;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.inbox.GetUserInbox;

public final class UserInboxPresenter$$InjectAdapter extends Binding<UserInboxPresenter> {
  private Binding<Router> routerBinding;
  private Binding<GetUserInbox> getUserInboxBinding;
  private Binding<BasePresenter> basePresenterBinding;

  public UserInboxPresenter$$InjectAdapter() {
    // The false flag means the binding is not a singleton, so each injection site gets its own
    // presenter.
    super("com.evsavel.app.features.inbox.UserInboxPresenter", "members/com.evsavel.app.features.inbox.UserInboxPresenter", false, UserInboxPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", UserInboxPresenter.class, getClass().getClassLoader());
    getUserInboxBinding = (Binding<GetUserInbox>) linker.requestBinding("com.evsavel.app.features.inbox.GetUserInbox", UserInboxPresenter.class, getClass().getClassLoader());
    // A members-only request for the superclass, used to inject BasePresenter's fields on the same
    // object.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", UserInboxPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(routerBinding);
    injectMembersBindings.add(getUserInboxBinding);
    // Listed as members-injection dependencies because everything arrives through fields.
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public UserInboxPresenter get() {
    UserInboxPresenter result = new UserInboxPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserInboxPresenter object) {
    object.router = routerBinding.get();
    object.getUserInbox = getUserInboxBinding.get();
    basePresenterBinding.injectMembers(object);
  }
}

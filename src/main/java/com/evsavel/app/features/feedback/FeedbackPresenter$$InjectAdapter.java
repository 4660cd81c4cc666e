/*
 * Builds FeedbackPresenter for the Dagger 1 graph and fills its fields without reflection. attach
 * resolves bindings for Router, PermissionUtils, SendFeedback and UserAccountsRepository, plus
 * BasePresenter's members binding, and getDependencies reports them for graph checks. get
 * constructs a presenter, then injectMembers assigns the four fields and lets the base binding
 * fill inherited ones. attach must run before get or injectMembers, because the binding fields
 * start out null.
 */
package com.evsavel.app.features.feedback;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.preferences.SendFeedback;

public final class FeedbackPresenter$$InjectAdapter extends Binding<FeedbackPresenter> {
  private Binding<Router> routerBinding;
  private Binding<PermissionUtils> permissionUtilsBinding;
  private Binding<SendFeedback> sendFeedbackBinding;
  private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
  private Binding<BasePresenter> basePresenterBinding;

  public FeedbackPresenter$$InjectAdapter() {
    // Registered under both the plain and members/ keys. The false flag means the binding is not a
    // singleton, so every get returns a new presenter.
    super("com.evsavel.app.features.feedback.FeedbackPresenter", "members/com.evsavel.app.features.feedback.FeedbackPresenter", false, FeedbackPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", FeedbackPresenter.class, getClass().getClassLoader());
    permissionUtilsBinding = (Binding<PermissionUtils>) linker.requestBinding("com.evsavel.app.utils.PermissionUtils", FeedbackPresenter.class, getClass().getClassLoader());
    sendFeedbackBinding = (Binding<SendFeedback>) linker.requestBinding("com.evsavel.app.features.preferences.SendFeedback", FeedbackPresenter.class, getClass().getClassLoader());
    userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", FeedbackPresenter.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of BasePresenter on the same object. The
    // false flag allows that class to have no injectable members, and true marks the request as a
    // library one.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", FeedbackPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go into the members-injection set because the presenter receives them through
    // fields, not constructor arguments.
    injectMembersBindings.add(routerBinding);
    injectMembersBindings.add(permissionUtilsBinding);
    injectMembersBindings.add(sendFeedbackBinding);
    injectMembersBindings.add(userAccountsRepositoryBinding);
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public FeedbackPresenter get() {
    FeedbackPresenter result = new FeedbackPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FeedbackPresenter object) {
    object.router = routerBinding.get();
    object.permissionUtils = permissionUtilsBinding.get();
    object.sendFeedback = sendFeedbackBinding.get();
    object.userAccountsRepository = userAccountsRepositoryBinding.get();
    // Inherited fields are set through the BasePresenter binding, because this adapter assigns
    // only FeedbackPresenter's own fields.
    basePresenterBinding.injectMembers(object);
  }
}

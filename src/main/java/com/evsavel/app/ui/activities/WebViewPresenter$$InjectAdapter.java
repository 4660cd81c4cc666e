/*
 * Dagger binding for WebViewPresenter. attach requests the Router binding and the BasePresenter
 * members binding, and getDependencies reports both. injectMembers sets router, then passes the
 * object to the BasePresenter binding. get builds a new presenter with its no-argument constructor
 * and injects it, so router is non-null only after injection.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class WebViewPresenter$$InjectAdapter extends Binding<WebViewPresenter> {
  private Binding<Router> router;
  private Binding<BasePresenter> supertype;

  public WebViewPresenter$$InjectAdapter() {
    super("com.evsavel.app.ui.activities.WebViewPresenter", "members/com.evsavel.app.ui.activities.WebViewPresenter", false, com.evsavel.app.ui.activities.WebViewPresenter.class);
  }

  @Override public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", com.evsavel.app.ui.activities.WebViewPresenter.class, getClass().getClassLoader());
    // Members-only injection of BasePresenter fills the presenter's inherited fields.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", com.evsavel.app.ui.activities.WebViewPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  @Override public WebViewPresenter get() {
    WebViewPresenter result = new WebViewPresenter();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(WebViewPresenter object) {
    object.router = router.get();
    supertype.injectMembers(object);
  }
}

/*
 * Supplies ListActivityPresenter instances to Dagger's object graph and fills their injected
 * fields. The linker calls attach first, which looks up one binding per dependency key plus a
 * members-only binding for BasePresenter, and getDependencies then reports all of them so the
 * graph can check they resolve. get builds a fresh presenter through createPresenter, while
 * injectMembers fills one that already exists; both end in injectPresenter. attach must run before
 * get or injectMembers, because every binding field stays null until it does.
 */
package com.evsavel.app.features.lists.listActivity;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.lists.interactors.GetListInteractor;
import com.evsavel.app.features.lists.interactors.GetRelatedListInteractor;
import com.evsavel.app.features.lists.interactors.SubscribeListInteractor;
import dagger.internal.Binding;

public final class ListActivityPresenter$$InjectAdapter extends Binding {
  private Binding<GetListInteractor> getListInteractor;

  private Binding<GetRelatedListInteractor> getRelatedListInteractor;

  private Binding<SubscribeListInteractor> subscribeListInteractor;

  private Binding<CheckIfListIsDownloaded> checkIfListIsDownloaded;

  private Binding<DeletePoiFromListInteractor> deletePoiFromListInteractor;

  private Binding<UserAccountsRepository> userAccountsRepository;

  private Binding<PermissionUtils> permissionUtils;

  private Binding<DownloadListInteractor> downloadListInteractor;

  private Binding<Router> router;

  private Binding<BasePresenter> supertype;

  public ListActivityPresenter$$InjectAdapter() {
    // Registers the provide key (the plain class name) and the members key (the "members/"
    // prefix). The false argument marks the binding as not a singleton, so each get call
    // constructs a new presenter.
    super("com.evsavel.app.features.lists.listActivity.ListActivityPresenter", "members/com.evsavel.app.features.lists.listActivity.ListActivityPresenter", false, ListActivityPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup names ListActivityPresenter.class as the requester and uses this adapter's class
    // loader to resolve the key's class. A key the graph cannot satisfy is reported against the
    // presenter.
    getListInteractor = (Binding<GetListInteractor>) linker.requestBinding("com.evsavel.app.features.lists.interactors.GetListInteractor", ListActivityPresenter.class, getClass().getClassLoader());
    getRelatedListInteractor = (Binding<GetRelatedListInteractor>) linker.requestBinding("com.evsavel.app.features.lists.interactors.GetRelatedListInteractor", ListActivityPresenter.class, getClass().getClassLoader());
    subscribeListInteractor = (Binding<SubscribeListInteractor>) linker.requestBinding("com.evsavel.app.features.lists.interactors.SubscribeListInteractor", ListActivityPresenter.class, getClass().getClassLoader());
    checkIfListIsDownloaded = (Binding<CheckIfListIsDownloaded>) linker.requestBinding("com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded", ListActivityPresenter.class, getClass().getClassLoader());
    deletePoiFromListInteractor = (Binding<DeletePoiFromListInteractor>) linker.requestBinding("com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor", ListActivityPresenter.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", ListActivityPresenter.class, getClass().getClassLoader());
    permissionUtils = (Binding<PermissionUtils>) linker.requestBinding("com.evsavel.app.utils.PermissionUtils", ListActivityPresenter.class, getClass().getClassLoader());
    downloadListInteractor = (Binding<DownloadListInteractor>) linker.requestBinding("com.evsavel.app.features.lists.interactors.DownloadListInteractor", ListActivityPresenter.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ListActivityPresenter.class, getClass().getClassLoader());
    // The "members/" key asks only for a binding that fills BasePresenter's fields, not one that
    // constructs a BasePresenter. The two trailing flags are handed to the linker and change how
    // strictly that lookup is checked.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ListActivityPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    // Every dependency goes into the members set and the first set stays empty, because the
    // presenter receives everything through fields rather than constructor arguments.
    injectMembersBindings.add(getListInteractor);
    injectMembersBindings.add(getRelatedListInteractor);
    injectMembersBindings.add(subscribeListInteractor);
    injectMembersBindings.add(checkIfListIsDownloaded);
    injectMembersBindings.add(deletePoiFromListInteractor);
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(permissionUtils);
    injectMembersBindings.add(downloadListInteractor);
    injectMembersBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  @Override
  public void injectMembers(Object object) {
    injectPresenter((ListActivityPresenter) object);
  }

  public ListActivityPresenter createPresenter() {
    // The no-argument constructor leaves every injected field null until injectPresenter runs on
    // the next line.
    ListActivityPresenter result = new ListActivityPresenter();
    injectPresenter(result);
    return result;
  }

  public void injectPresenter(ListActivityPresenter object) {
    // Each get call resolves through that dependency's own binding, so whether presenters share an
    // instance depends on how the graph scopes it, not on this adapter.
    object.getListInteractor = getListInteractor.get();
    object.getRelatedListInteractor = getRelatedListInteractor.get();
    object.subscribeListInteractor = subscribeListInteractor.get();
    object.checkIfListIsDownloaded = checkIfListIsDownloaded.get();
    object.deletePoiFromListInteractor = deletePoiFromListInteractor.get();
    object.userAccountsRepository = userAccountsRepository.get();
    object.permissionUtils = permissionUtils.get();
    object.downloadListInteractor = downloadListInteractor.get();
    object.router = router.get();
    // The superclass fields are filled last, after all of this class's fields have been assigned.
    supertype.injectMembers(object);
  }

}

/*
 * Dagger binding that builds a DownloadButtonPresenter. attach resolves its seven constructor
 * dependencies plus a members binding for ButtonPresenter, and getDependencies reports them to the
 * graph. get constructs the presenter and then hands it to injectMembers. attach must run before
 * get or injectMembers, because every adapter field stays null until the linker fills it.
 */
package com.evsavel.app.ui.downloadSaveAndShare;

import com.evsavel.app.core.tracking.events.profile.ClickAutomatedListTrack;
import com.evsavel.app.core.tracking.events.save.ListSavedTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.save.SaveContentNavigator;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.utils.AndroidResourcesUtils;
import dagger.internal.Binding;
import com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter;
import com.evsavel.app.domain.destination.SaveDestination;
import com.evsavel.app.features.accounts.UserAccountsRepository;

public final class DownloadButtonPresenter$$InjectAdapter extends Binding<DownloadButtonPresenter>
{
  /**
   * Each field holds the binding that attach resolves for one dependency.
   */
  private Binding<AndroidResourcesUtils> androidResourcesUtilsAdapter;
  private Binding<ButtonPresenter> buttonPresenterAdapter;
  private Binding<ClickAutomatedListTrack> clickAutomatedListTrackAdapter;
  private Binding<ListSavedTrack> listSavedTrackAdapter;
  private Binding<Router> routerAdapter;
  private Binding<SaveContentNavigator> saveContentNavigatorAdapter;
  private Binding<SaveDestination> saveDestinationAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;
  
  public DownloadButtonPresenter$$InjectAdapter()
  {
    // The first two arguments are the provide key and the members/ key for the type. Passing false
    // marks the binding as not a singleton, so each get call builds a fresh presenter.
    super("com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter", "members/com.evsavel.app.ui.downloadSaveAndShare.DownloadButtonPresenter", false, DownloadButtonPresenter.class);
  }
  
  @Override
  public void attach(Linker linker)
  {
    // Each request names a dependency by its fully qualified key, records DownloadButtonPresenter
    // as the type that needs it, and uses this adapter's class loader for the lookup.
    this.routerAdapter = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", DownloadButtonPresenter.class, getClass().getClassLoader());
    this.saveDestinationAdapter = (Binding<SaveDestination>) linker.requestBinding("com.evsavel.app.domain.destination.SaveDestination", DownloadButtonPresenter.class, getClass().getClassLoader());
    this.userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", DownloadButtonPresenter.class, getClass().getClassLoader());
    this.clickAutomatedListTrackAdapter = (Binding<ClickAutomatedListTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.profile.ClickAutomatedListTrack", DownloadButtonPresenter.class, getClass().getClassLoader());
    this.androidResourcesUtilsAdapter = (Binding<AndroidResourcesUtils>) linker.requestBinding("com.evsavel.app.utils.AndroidResourcesUtils", DownloadButtonPresenter.class, getClass().getClassLoader());
    this.saveContentNavigatorAdapter = (Binding<SaveContentNavigator>) linker.requestBinding("com.evsavel.app.ui.save.SaveContentNavigator", DownloadButtonPresenter.class, getClass().getClassLoader());
    this.listSavedTrackAdapter = (Binding<ListSavedTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.ListSavedTrack", DownloadButtonPresenter.class, getClass().getClassLoader());
    // The members/ prefix asks for a binding that injects fields into an existing ButtonPresenter
    // rather than one that creates instances.
    this.buttonPresenterAdapter = (Binding<ButtonPresenter>) linker.requestBinding("members/com.evsavel.app.ui.downloadSaveAndShare.ButtonPresenter", DownloadButtonPresenter.class, getClass().getClassLoader(), false, true);
  }
  
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Constructor dependencies go into getBindings. The ButtonPresenter binding goes into
    // injectMembersBindings because it is used only after the presenter exists.
    getBindings.add(this.routerAdapter);
    getBindings.add(this.saveDestinationAdapter);
    getBindings.add(this.userAccountsRepositoryAdapter);
    getBindings.add(this.clickAutomatedListTrackAdapter);
    getBindings.add(this.androidResourcesUtilsAdapter);
    getBindings.add(this.saveContentNavigatorAdapter);
    getBindings.add(this.listSavedTrackAdapter);
    injectMembersBindings.add(this.buttonPresenterAdapter);
  }
  
  @Override
  public DownloadButtonPresenter get()
  {
    // The arguments must appear in the order of the DownloadButtonPresenter constructor's
    // parameters.
    DownloadButtonPresenter presenter = new DownloadButtonPresenter(this.routerAdapter.get(), this.saveDestinationAdapter.get(), this.userAccountsRepositoryAdapter.get(), this.clickAutomatedListTrackAdapter.get(), this.androidResourcesUtilsAdapter.get(), this.saveContentNavigatorAdapter.get(), this.listSavedTrackAdapter.get());
    injectMembers(presenter);
    return presenter;
  }
  
  @Override
  public void injectMembers(DownloadButtonPresenter presenter)
  {
    // Since presenter is passed to a Binding of ButtonPresenter, it must be a ButtonPresenter, and
    // only the members that binding knows about are injected.
    this.buttonPresenterAdapter.injectMembers(presenter);
  }
}

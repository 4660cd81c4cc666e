/*
 * Supplies RiverDetailPresenter to the Dagger 1 graph by filling its six @Inject fields and then
 * running BasePresenter's members injection. The linker first calls attach to resolve one binding
 * per dependency, and getDependencies then reports them for the graph's checks. Only after that
 * may get or injectMembers run; calling them earlier dereferences null binding fields. get builds
 * a presenter with its no-argument constructor and injects it, while injectMembers fills an
 * instance created elsewhere.
 */
package com.evsavel.app.features.discover;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.save.SavePoiTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.discover.interactors.GetRiverData;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

public final class RiverDetailPresenter$$InjectAdapter extends Binding<RiverDetailPresenter> {
  /**
   * Each binding field stays null until attach assigns it.
   */
  private Binding<Router> routerBinding;
  private Binding<SavePoiInteractor> savePoiInteractorBinding;
  private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
  private Binding<GetRiverData> getRiverDataBinding;
  private Binding<SavePoiTrack> savePoiTrackBinding;
  private Binding<SharedPreferenceManager> sharedPreferenceManagerBinding;
  /**
   * Members-injection binding for the superclass, so fields declared on BasePresenter are filled
   * as well.
   */
  private Binding<BasePresenter> supertypeBinding;

  public RiverDetailPresenter$$InjectAdapter() {
    // The first key is the provision key and the second the members-injection key; false means not
    // a singleton, so each get returns a new presenter.
    super("com.evsavel.app.features.discover.RiverDetailPresenter", "members/com.evsavel.app.features.discover.RiverDetailPresenter", false, RiverDetailPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", RiverDetailPresenter.class, getClass().getClassLoader());
    savePoiInteractorBinding = (Binding<SavePoiInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", RiverDetailPresenter.class, getClass().getClassLoader());
    userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", RiverDetailPresenter.class, getClass().getClassLoader());
    getRiverDataBinding = (Binding<GetRiverData>) linker.requestBinding("com.evsavel.app.features.discover.interactors.GetRiverData", RiverDetailPresenter.class, getClass().getClassLoader());
    savePoiTrackBinding = (Binding<SavePoiTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.SavePoiTrack", RiverDetailPresenter.class, getClass().getClassLoader());
    sharedPreferenceManagerBinding = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", RiverDetailPresenter.class, getClass().getClassLoader());
    // The extra flags (mustHaveInjections false, library true) let BasePresenter have no
    // injectable fields without failing validation.
    supertypeBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", RiverDetailPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into injectMembersBindings because they feed field injection; the
    // constructor takes no arguments.
    injectMembersBindings.add(routerBinding);
    injectMembersBindings.add(savePoiInteractorBinding);
    injectMembersBindings.add(userAccountsRepositoryBinding);
    injectMembersBindings.add(getRiverDataBinding);
    injectMembersBindings.add(savePoiTrackBinding);
    injectMembersBindings.add(sharedPreferenceManagerBinding);
    injectMembersBindings.add(supertypeBinding);
  }

  @Override
  public RiverDetailPresenter get() {
    // The constructor needs no bindings, so construction is followed directly by field injection.
    RiverDetailPresenter result = new RiverDetailPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RiverDetailPresenter object) {
    injectFields(object);
  }

  private void injectFields(RiverDetailPresenter object) {
    // Each value comes from its binding's get, which builds a new instance or returns a shared one
    // depending on that binding's scope.
    object.router = routerBinding.get();
    object.savePoiInteractor = savePoiInteractorBinding.get();
    object.userAccountsRepository = userAccountsRepositoryBinding.get();
    object.getRiverData = getRiverDataBinding.get();
    object.savePoiTrack = savePoiTrackBinding.get();
    object.sharedPreferenceManager = sharedPreferenceManagerBinding.get();
    // Superclass fields are filled last in the same call, so when injectMembers returns both class
    // levels are set.
    supertypeBinding.injectMembers(object);
  }
}

/*
 * Creates SavedTripsPresenter with its no-argument constructor and sets its seven package-private
 * dependency fields from bindings resolved by type key. It then delegates to the BasePresenter
 * members binding for inherited fields. The Linker calls attach to look up every binding, then
 * getDependencies to report them so the graph links them first. Only after that are get and
 * injectMembers usable. Each dependency is fetched with get at injection time, so whether two
 * presenters share an instance depends on how each key is bound elsewhere.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor;
import com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor;
import dagger.internal.Binding;

/**
 * Creates {@link SavedTripsPresenter} instances and injects their fields.
 */
public final class SavedTripsPresenter$$InjectAdapter extends Binding<SavedTripsPresenter> {
  private Binding<GetSavedTripsInteractor> getSavedTripsInteractor;
  private Binding<RemoveSavedTripInteractor> removeSavedTripInteractor;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<DeleteDownloadedListInteractor> deleteDownloadedListInteractor;
  private Binding<MergeListsInteractor> mergeListsInteractor;
  private Binding<ClickSaveListButtonTrack> clickSaveListButtonTrack;
  private Binding<Router> router;
  private Binding<BasePresenter> supertype;

  public SavedTripsPresenter$$InjectAdapter() {
    // The first key is the provision key and the second the members key; false marks the binding
    // as non-singleton, so each get builds a new presenter.
    super("com.evsavel.app.features.savedtrips.SavedTripsPresenter", "members/com.evsavel.app.features.savedtrips.SavedTripsPresenter", false, SavedTripsPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    getSavedTripsInteractor = (Binding<GetSavedTripsInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor", SavedTripsPresenter.class, getClass().getClassLoader());
    removeSavedTripInteractor = (Binding<RemoveSavedTripInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.RemoveSavedTripInteractor", SavedTripsPresenter.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", SavedTripsPresenter.class, getClass().getClassLoader());
    deleteDownloadedListInteractor = (Binding<DeleteDownloadedListInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", SavedTripsPresenter.class, getClass().getClassLoader());
    mergeListsInteractor = (Binding<MergeListsInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.MergeListsInteractor", SavedTripsPresenter.class, getClass().getClassLoader());
    clickSaveListButtonTrack = (Binding<ClickSaveListButtonTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.ClickSaveListButtonTrack", SavedTripsPresenter.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", SavedTripsPresenter.class, getClass().getClassLoader());
    // The five-argument form passes mustHaveInjections=false and library=true, so the lookup
    // succeeds even if BasePresenter has no injected fields of its own.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", SavedTripsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency is listed as a members-injection dependency because the constructor takes
    // none; a constructor parameter would instead belong in getBindings.
    injectMembersBindings.add(getSavedTripsInteractor);
    injectMembersBindings.add(removeSavedTripInteractor);
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(deleteDownloadedListInteractor);
    injectMembersBindings.add(mergeListsInteractor);
    injectMembersBindings.add(clickSaveListButtonTrack);
    injectMembersBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  @Override
  public SavedTripsPresenter get() {
    SavedTripsPresenter result = new SavedTripsPresenter();
    // get goes through injectMembers, so a presenter obtained from the graph has its fields
    // assigned before it is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SavedTripsPresenter object) {
    // A field added to the presenter needs a matching binding in attach and an assignment here, or
    // it stays null.
    object.getSavedTripsInteractor = getSavedTripsInteractor.get();
    object.removeSavedTripInteractor = removeSavedTripInteractor.get();
    object.userAccountsRepository = userAccountsRepository.get();
    object.deleteDownloadedListInteractor = deleteDownloadedListInteractor.get();
    object.mergeListsInteractor = mergeListsInteractor.get();
    object.clickSaveListButtonTrack = clickSaveListButtonTrack.get();
    object.router = router.get();
    // Inherited fields are injected last, after all subclass fields are assigned.
    supertype.injectMembers(object);
  }
}

/*
 * Dagger binding that builds ListCategoryPresenter and fills its dependencies. attach must run
 * first: it asks the Linker for one binding per dependency and stores each in a field.
 * getDependencies reports all of them as members-injection dependencies, because the presenter has
 * only a no-argument constructor. get creates the presenter and passes it to injectMembers.
 * injectMembers copies each binding's value into the matching package-private field and finishes
 * by injecting the BasePresenter members.
 */
package com.evsavel.app.features.lists.listCategory;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.poi.PoiMapper;
import com.evsavel.app.domain.tours.GetToursByLocationId;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.search.saved_lists.MovePoiToSavedTripInteractor;
import com.evsavel.app.tracking.ShowMapTrack;
import com.evsavel.app.tracking.tours.ToursButtonClickTrack;
import com.evsavel.app.utils.NetworkUtils;
import dagger.internal.Binding;

/**
 * A binding for {@link ListCategoryPresenter}.
 */
public final class ListCategoryPresenter$$InjectAdapter extends Binding<ListCategoryPresenter> {
  /**
   * Each binding field is null until attach runs. get and injectMembers read these fields without
   * checks, so calling either before attach throws a NullPointerException.
   */
  private Binding<MovePoiToSavedTripInteractor> movePoiInteractorBinding;
  private Binding<DeletePoiFromListInteractor> deletePoiInteractorBinding;
  private Binding<DeleteDownloadedListInteractor> deleteListInteractorBinding;
  private Binding<CheckIfListIsDownloaded> checkDownloadedBinding;
  private Binding<GetToursByLocationId> getToursBinding;
  private Binding<ToursButtonClickTrack> toursClickTrackBinding;
  private Binding<NetworkUtils> networkUtilsBinding;
  private Binding<Router> routerBinding;
  private Binding<PoiMapper> poiMapperBinding;
  private Binding<ShowMapTrack> showMapTrackBinding;
  /**
   * Unlike the others, this is a members-injection binding for BasePresenter. It fills the
   * superclass's injected fields rather than supplying a value.
   */
  private Binding<BasePresenter> basePresenterBinding;

  /**
   * The first key supplies the presenter, and the members/ key injects an existing instance. false
   * marks the binding as not a singleton, and the class is recorded as what requires it.
   */
  public ListCategoryPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.lists.listCategory.ListCategoryPresenter", "members/com.evsavel.app.features.lists.listCategory.ListCategoryPresenter", false, ListCategoryPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Every request passes ListCategoryPresenter.class as the requester and this adapter's class
    // loader, so the Linker knows which class needs each key.
    movePoiInteractorBinding = (Binding<MovePoiToSavedTripInteractor>) linker.requestBinding("com.evsavel.app.features.search.saved_lists.MovePoiToSavedTripInteractor", ListCategoryPresenter.class, getClass().getClassLoader());
    // Keys name the bound implementation class, not the field type. For example, the
    // DeletePoiFromListInteractor field is requested under the DeletePoiFromListInteractor key.
    deletePoiInteractorBinding = (Binding<DeletePoiFromListInteractor>) linker.requestBinding("com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor", ListCategoryPresenter.class, getClass().getClassLoader());
    deleteListInteractorBinding = (Binding<DeleteDownloadedListInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor", ListCategoryPresenter.class, getClass().getClassLoader());
    // The CheckIfListIsDownloaded field is requested under the CheckIfListIsDownloaded key.
    checkDownloadedBinding = (Binding<CheckIfListIsDownloaded>) linker.requestBinding("com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded", ListCategoryPresenter.class, getClass().getClassLoader());
    getToursBinding = (Binding<GetToursByLocationId>) linker.requestBinding("com.evsavel.app.domain.tours.GetToursByLocationId", ListCategoryPresenter.class, getClass().getClassLoader());
    toursClickTrackBinding = (Binding<ToursButtonClickTrack>) linker.requestBinding("com.evsavel.app.tracking.tours.ToursButtonClickTrack", ListCategoryPresenter.class, getClass().getClassLoader());
    networkUtilsBinding = (Binding<NetworkUtils>) linker.requestBinding("com.evsavel.app.utils.NetworkUtils", ListCategoryPresenter.class, getClass().getClassLoader());
    routerBinding = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", ListCategoryPresenter.class, getClass().getClassLoader());
    poiMapperBinding = (Binding<PoiMapper>) linker.requestBinding("com.evsavel.app.features.poi.PoiMapper", ListCategoryPresenter.class, getClass().getClassLoader());
    showMapTrackBinding = (Binding<ShowMapTrack>) linker.requestBinding("com.evsavel.app.tracking.ShowMapTrack", ListCategoryPresenter.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection into BasePresenter rather than for a provider
    // of it. This is the only request that uses the longer requestBinding form with two extra
    // flags.
    basePresenterBinding = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", ListCategoryPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eleven bindings go into injectMembersBindings and none into getBindings, because nothing
    // is passed to the constructor. The presenter needs them only once it exists.
    injectMembersBindings.add(movePoiInteractorBinding);
    injectMembersBindings.add(deletePoiInteractorBinding);
    injectMembersBindings.add(deleteListInteractorBinding);
    injectMembersBindings.add(checkDownloadedBinding);
    injectMembersBindings.add(getToursBinding);
    injectMembersBindings.add(toursClickTrackBinding);
    injectMembersBindings.add(networkUtilsBinding);
    injectMembersBindings.add(routerBinding);
    injectMembersBindings.add(poiMapperBinding);
    injectMembersBindings.add(showMapTrackBinding);
    injectMembersBindings.add(basePresenterBinding);
  }

  @Override
  public ListCategoryPresenter get() {
    // The no-argument constructor leaves every injected field null, so the presenter is usable
    // only after injectMembers returns.
    ListCategoryPresenter result = new ListCategoryPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ListCategoryPresenter object) {
    // Each get() on a dependency binding supplies one package-private field of the presenter. The
    // field names here must therefore match those declared in ListCategoryPresenter.
    object.movePoiToSavedTripInteractor = movePoiInteractorBinding.get();
    object.deletePoiFromListInteractor = deletePoiInteractorBinding.get();
    object.deleteListInteractor = deleteListInteractorBinding.get();
    object.checkIfListIsDownloaded = checkDownloadedBinding.get();
    object.getToursByLocationId = getToursBinding.get();
    object.toursButtonClickTrack = toursClickTrackBinding.get();
    object.networkUtils = networkUtilsBinding.get();
    object.router = routerBinding.get();
    object.poiMapper = poiMapperBinding.get();
    object.showMapTrack = showMapTrackBinding.get();
    // Superclass fields are injected last, after the ten subclass fields, by delegating to the
    // BasePresenter members binding.
    basePresenterBinding.injectMembers(object);
  }

}

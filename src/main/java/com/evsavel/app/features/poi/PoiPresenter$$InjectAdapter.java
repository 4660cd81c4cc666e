/*
 * Wires a PoiPresenter into the Dagger 1 object graph by field injection. The constructor
 * registers the binding under the presenter's provide key and its members key. attach asks the
 * Linker for one binding per injected field, plus the members binding of BasePresenter.
 * getDependencies reports all of them as members-injection dependencies so the graph can check and
 * link them. get builds a presenter with the no-argument constructor and fills it through
 * injectMembers, so attach must run first or every binding field is still null.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent;
import com.evsavel.app.core.tracking.events.poi.LikeTrack;
import com.evsavel.app.core.tracking.events.save.SavePoiTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractor;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;

/**
 * A Binding representation of an injection.
 */
public final class PoiPresenter$$InjectAdapter extends Binding<PoiPresenter> {
  private Binding<RatingPoi> ratingPoiAdapter;
  private Binding<GetPoiInteractor> getPoiInteractorAdapter;
  private Binding<GetPoiCommentsInteractor> getPoiCommentsInteractorAdapter;
  private Binding<LikeExperienceInteractor> likeExperienceInteractorAdapter;
  private Binding<ReportPoiInteractor> reportPoiInteractorAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;
  private Binding<SavePoiInteractor> savePoiInteractorAdapter;
  private Binding<Router> routerAdapter;
  /**
   * These three bindings hand out Provider objects rather than instances, so the presenter calls
   * get on the Provider when it tracks, not at injection time.
   */
  private Binding<Provider<LikeTrack>> likeTrackProviderAdapter;
  private Binding<Provider<ClickUploadPoiButtonTrackEvent>> clickUploadPoiProviderAdapter;
  private Binding<Provider<RatingTrackEvent>> ratingTrackProviderAdapter;
  private Binding<SavePoiTrack> savePoiTrackAdapter;
  /**
   * Refers to the superclass's members binding, which injects inherited fields into an object that
   * already exists instead of creating one.
   */
  private Binding<BasePresenter> basePresenterAdapter;

  /**
   * Creates a binding to {@code PoiPresenter} through
   * the adapter.
   */
  public PoiPresenter$$InjectAdapter() {
    // The first key serves requests for a PoiPresenter itself and the second serves field
    // injection only; false marks the binding as not a singleton, so each get builds a new
    // presenter.
    super("com.evsavel.app.features.poi.PoiPresenter", "members/com.evsavel.app.features.poi.PoiPresenter", false,
        PoiPresenter.class);

  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name; PoiPresenter.class is passed as the requester so
    // a missing binding is reported against it, and this class's loader is used to find the target
    // adapter.
    ratingPoiAdapter = (Binding<RatingPoi>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoi",
        PoiPresenter.class, getClass().getClassLoader());

    getPoiInteractorAdapter = (Binding<GetPoiInteractor>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiInteractor",
        PoiPresenter.class, getClass().getClassLoader());

    getPoiCommentsInteractorAdapter = (Binding<GetPoiCommentsInteractor>) linker.requestBinding("com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor",
        PoiPresenter.class, getClass().getClassLoader());

    likeExperienceInteractorAdapter = (Binding<LikeExperienceInteractor>) linker.requestBinding("com.evsavel.app.features.poi.interactors.LikeExperienceInteractor",
        PoiPresenter.class, getClass().getClassLoader());

    reportPoiInteractorAdapter = (Binding<ReportPoiInteractor>) linker.requestBinding("com.evsavel.app.features.poi.interactors.ReportPoiInteractor",
        PoiPresenter.class, getClass().getClassLoader());

    userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository",
        PoiPresenter.class, getClass().getClassLoader());

    savePoiInteractorAdapter = (Binding<SavePoiInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor",
        PoiPresenter.class, getClass().getClassLoader());

    routerAdapter = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", PoiPresenter.class,
        getClass().getClassLoader());

    // A key of the form javax.inject.Provider<...> asks the Linker for a binding whose value is
    // the Provider itself.
    likeTrackProviderAdapter = (Binding<Provider<LikeTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.poi.LikeTrack>",
        PoiPresenter.class, getClass().getClassLoader());

    clickUploadPoiProviderAdapter = (Binding<Provider<ClickUploadPoiButtonTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent>",
        PoiPresenter.class, getClass().getClassLoader());

    ratingTrackProviderAdapter = (Binding<Provider<RatingTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent>",
        PoiPresenter.class, getClass().getClassLoader());

    savePoiTrackAdapter = (Binding<SavePoiTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.save.SavePoiTrack",
        PoiPresenter.class, getClass().getClassLoader());

    // The members/ prefix with the two extra flags requests BasePresenter's field injector: false
    // allows it to have no injections, and true marks it as library code.
    basePresenterAdapter = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter",
        PoiPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members-injection set and none into the get set, because the
    // presenter is built with a no-argument constructor and receives everything through fields.
    injectMembersBindings.add(ratingPoiAdapter);
    injectMembersBindings.add(getPoiInteractorAdapter);
    injectMembersBindings.add(getPoiCommentsInteractorAdapter);
    injectMembersBindings.add(likeExperienceInteractorAdapter);
    injectMembersBindings.add(reportPoiInteractorAdapter);
    injectMembersBindings.add(userAccountsRepositoryAdapter);
    injectMembersBindings.add(savePoiInteractorAdapter);
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(likeTrackProviderAdapter);
    injectMembersBindings.add(clickUploadPoiProviderAdapter);
    injectMembersBindings.add(ratingTrackProviderAdapter);
    injectMembersBindings.add(savePoiTrackAdapter);
    injectMembersBindings.add(basePresenterAdapter);
  }

  @Override
  public PoiPresenter get() {
    // Construction and injection are split so that injectMembers serves both new presenters and
    // ones created elsewhere.
    PoiPresenter result = new PoiPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PoiPresenter object) {
    // Each get call asks its binding for an instance now; whether that instance is shared depends
    // on the binding's own scope.
    object.ratingPoi = ratingPoiAdapter.get();
    object.getPoiInteractor = getPoiInteractorAdapter.get();
    object.commentsInteractor = getPoiCommentsInteractorAdapter.get();
    object.likeExperienceInteractor = likeExperienceInteractorAdapter.get();
    object.reportPoiInteractor = reportPoiInteractorAdapter.get();
    object.userAccountsRepository = userAccountsRepositoryAdapter.get();
    object.savePoiInteractor = savePoiInteractorAdapter.get();
    object.router = routerAdapter.get();
    // For the three Provider fields the presenter receives the Provider, not an event; events are
    // created later when the presenter calls get.
    object.likeTrack = likeTrackProviderAdapter.get();
    object.clickUploadPoiButtonTrackEventProvider = clickUploadPoiProviderAdapter.get();
    object.ratingTrackEventProvider = ratingTrackProviderAdapter.get();
    object.savePoiTrack = savePoiTrackAdapter.get();
    // Inherited BasePresenter fields are injected last, after the presenter's own fields are set.
    basePresenterAdapter.injectMembers(object);
  }

}

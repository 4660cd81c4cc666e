/*
 * Builds PoisRatingDetailPresenter instances for a Dagger 1 object graph. The linker first calls
 * attach, which resolves one binding per constructor argument plus a members binding for
 * BasePresenter. getDependencies then reports those bindings so the graph can be checked. get()
 * constructs the presenter from the resolved values and runs members injection on it. attach must
 * run before get(), getDependencies or injectMembers, because those read the binding fields it
 * fills and would hit null fields otherwise.
 */
package com.evsavel.app.features.my_pois.detail;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.error.PoiNullTrack;
import com.evsavel.app.core.tracking.events.experience.MicrophoneButtonClickTrack;
import com.evsavel.app.core.tracking.events.gamification.FeaturedFlagErrorTrack;
import com.evsavel.app.core.tracking.events.my_pois.BackButtonPressedTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.ClickExperienceDialogButtonTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.ClickPictureTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.CoverPictureTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.DeletePictureTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.EmptyExperienceDialogTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.HideKeyboardTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.UploadRatingPoiErrorTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.UploadRatingPoiTrackEvent;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.domain.destination.GetDestinationContentBySection;
import com.evsavel.app.domain.permissions.SystemPermissionsRequester;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.drafts.SaveDraft;
import com.evsavel.app.features.gamification.UpdateChallenge;
import dagger.internal.Binding;

/**
 * Acts as the graph's binding for the presenter, which is declared under a provide key (the class
 * name) and a members key (the class name prefixed with "members/"). It owns one Binding field per
 * constructor parameter, kept in the same order as the parameters. That order lets get() pass the
 * resolved values positionally without any mapping.
 */
public final class PoisRatingDetailPresenter$$InjectAdapter extends Binding<PoisRatingDetailPresenter> {
  /**
   * Each field holds the linked binding for one constructor argument, so it stays null until
   * attach runs. The field names and order match the presenter constructor's parameters, and get()
   * depends on that order.
   */
  private Binding<GetPoiCarouselExperience> getPoiCarouselExperience;
  private Binding<SaveDraft> saveDraft;
  private Binding<Router> router;
  private Binding<RatingPoi> ratingPoi;
  private Binding<PoiNullTrack> poiNullTrack;
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<PublishPoiInteractor> publishPoi;
  private Binding<GetDestinationContentBySection> getDestination;
  /**
   * Bindings typed Provider<X> are requested under a "javax.inject.Provider<...>" key, so the
   * presenter receives a Provider rather than an X. The presenter calls get() on it each time it
   * sends an event, so it resolves X at that moment instead of holding one instance from
   * construction.
   */
  private Binding<Provider<BackButtonPressedTrackEvent>> eventProvider;
  private Binding<Provider<ClickExperienceDialogButtonTrackEvent>> clickExperienceDialogButtonTrackEventProvider;
  private Binding<Provider<ClickPictureTrackEvent>> clickPictureTrackEventProvider;
  private Binding<GetPoiInteractor> getPoiInteractor;
  private Binding<Provider<CoverPictureTrackEvent>> coverPictureTrackEventProvider;
  private Binding<SystemPermissionsRequester> systemPermissionsRequester;
  private Binding<Provider<EmptyExperienceDialogTrackEvent>> emptyExperienceDialogTrackEventProvider;
  private Binding<Provider<HideKeyboardTrackEvent>> hideKeyboardTrackEventProvider;
  private Binding<UpdateChallenge> updateChallenge;
  private Binding<Provider<UploadRatingPoiErrorTrackEvent>> uploadRatingPoiErrorTrackEventProvider;
  private Binding<Provider<UploadRatingPoiTrackEvent>> uploadRatingPoiTrackEventProvider;
  private Binding<Provider<DeletePictureTrackEvent>> deletePictureTrackEventProvider;
  private Binding<SharedPreferenceManager> preferenceManager;
  private Binding<MicrophoneButtonClickTrack> microphoneButtonClickTrack;
  private Binding<Provider<FeaturedFlagErrorTrack>> featuredFlagErrorTrack;
  private Binding<Provider<ScheduleUserHelpNotification>> scheduleUserHelpNotification;
  /**
   * Binding used only for members injection of the BasePresenter supertype. It is not a
   * constructor argument, which is why it is reported as a members dependency rather than a get
   * dependency.
   */
  private Binding<BasePresenter> supertype;

  /**
   * Passes the provide key, the members key, false for singleton and the presenter class as the
   * requiring object. Because singleton is false, every get() call builds a new presenter.
   */
  public PoisRatingDetailPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.my_pois.detail.PoisRatingDetailPresenter", "members/com.evsavel.app.features.my_pois.detail.PoisRatingDetailPresenter", false, PoisRatingDetailPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request names the dependency's key string and passes the presenter class as the
    // requester, which Dagger uses in error messages. It also passes this adapter's class loader
    // so the linker can load the key's type. Every result is cast to the matching Binding type, so
    // the key string and the field type must refer to the same class.
    getPoiCarouselExperience = (Binding<GetPoiCarouselExperience>) linker.requestBinding("com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    saveDraft = (Binding<SaveDraft>) linker.requestBinding("com.evsavel.app.features.drafts.SaveDraft", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    ratingPoi = (Binding<RatingPoi>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    poiNullTrack = (Binding<PoiNullTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.error.PoiNullTrack", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    publishPoi = (Binding<PublishPoiInteractor>) linker.requestBinding("com.evsavel.app.domain.pois_rating.PublishPoiInteractor", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    getDestination = (Binding<GetDestinationContentBySection>) linker.requestBinding("com.evsavel.app.domain.destination.GetDestinationContentBySection", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    eventProvider = (Binding<Provider<BackButtonPressedTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.BackButtonPressedTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    clickExperienceDialogButtonTrackEventProvider = (Binding<Provider<ClickExperienceDialogButtonTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.ClickExperienceDialogButtonTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    clickPictureTrackEventProvider = (Binding<Provider<ClickPictureTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.ClickPictureTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    getPoiInteractor = (Binding<GetPoiInteractor>) linker.requestBinding("com.evsavel.app.domain.poi.GetPoiInteractor", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    coverPictureTrackEventProvider = (Binding<Provider<CoverPictureTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.CoverPictureTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    systemPermissionsRequester = (Binding<SystemPermissionsRequester>) linker.requestBinding("com.evsavel.app.domain.permissions.SystemPermissionsRequester", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    emptyExperienceDialogTrackEventProvider = (Binding<Provider<EmptyExperienceDialogTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.EmptyExperienceDialogTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    hideKeyboardTrackEventProvider = (Binding<Provider<HideKeyboardTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.HideKeyboardTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    updateChallenge = (Binding<UpdateChallenge>) linker.requestBinding("com.evsavel.app.features.gamification.UpdateChallenge", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    uploadRatingPoiErrorTrackEventProvider = (Binding<Provider<UploadRatingPoiErrorTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.UploadRatingPoiErrorTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    uploadRatingPoiTrackEventProvider = (Binding<Provider<UploadRatingPoiTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.UploadRatingPoiTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    deletePictureTrackEventProvider = (Binding<Provider<DeletePictureTrackEvent>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.my_pois.DeletePictureTrackEvent>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    preferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    microphoneButtonClickTrack = (Binding<MicrophoneButtonClickTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.experience.MicrophoneButtonClickTrack", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    featuredFlagErrorTrack = (Binding<Provider<FeaturedFlagErrorTrack>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.gamification.FeaturedFlagErrorTrack>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    scheduleUserHelpNotification = (Binding<Provider<ScheduleUserHelpNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification>", PoisRatingDetailPresenter.class, getClass().getClassLoader());
    // Uses the longer requestBinding form with two extra flags, false then true, to request the
    // supertype's members binding. The plain requests above rely on the linker's default flags
    // instead.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", PoisRatingDetailPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(getPoiCarouselExperience);
    getBindings.add(saveDraft);
    getBindings.add(router);
    getBindings.add(ratingPoi);
    getBindings.add(poiNullTrack);
    getBindings.add(userAccountsRepository);
    getBindings.add(publishPoi);
    getBindings.add(getDestination);
    getBindings.add(eventProvider);
    getBindings.add(clickExperienceDialogButtonTrackEventProvider);
    getBindings.add(clickPictureTrackEventProvider);
    getBindings.add(getPoiInteractor);
    getBindings.add(coverPictureTrackEventProvider);
    getBindings.add(systemPermissionsRequester);
    getBindings.add(emptyExperienceDialogTrackEventProvider);
    getBindings.add(hideKeyboardTrackEventProvider);
    getBindings.add(updateChallenge);
    getBindings.add(uploadRatingPoiErrorTrackEventProvider);
    getBindings.add(uploadRatingPoiTrackEventProvider);
    getBindings.add(deletePictureTrackEventProvider);
    getBindings.add(preferenceManager);
    getBindings.add(microphoneButtonClickTrack);
    getBindings.add(featuredFlagErrorTrack);
    getBindings.add(scheduleUserHelpNotification);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PoisRatingDetailPresenter get() {
    // Calls get() on every binding in constructor parameter order. For the Provider-typed bindings
    // this yields the Provider object itself, not an event instance.
    PoisRatingDetailPresenter result = new PoisRatingDetailPresenter(getPoiCarouselExperience.get(), saveDraft.get(), router.get(), ratingPoi.get(), poiNullTrack.get(), userAccountsRepository.get(), publishPoi.get(), getDestination.get(), eventProvider.get(), clickExperienceDialogButtonTrackEventProvider.get(), clickPictureTrackEventProvider.get(), getPoiInteractor.get(), coverPictureTrackEventProvider.get(), systemPermissionsRequester.get(), emptyExperienceDialogTrackEventProvider.get(), hideKeyboardTrackEventProvider.get(), updateChallenge.get(), uploadRatingPoiErrorTrackEventProvider.get(), uploadRatingPoiTrackEventProvider.get(), deletePictureTrackEventProvider.get(), preferenceManager.get(), microphoneButtonClickTrack.get(), featuredFlagErrorTrack.get(), scheduleUserHelpNotification.get());
    // Members injection runs after construction, so whatever BasePresenter's binding injects is
    // set only once the constructor has returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PoisRatingDetailPresenter object) {
    // Delegates to the BasePresenter members binding. The presenter's own dependencies arrive
    // through the constructor, so nothing else is injected here.
    supertype.injectMembers(object);
  }
}

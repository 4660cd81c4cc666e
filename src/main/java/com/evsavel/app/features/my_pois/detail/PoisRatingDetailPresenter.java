/*
 * Drives the screen where a user rates a POI and writes a review with pictures, on behalf of a
 * PoisRatingDetailView. It loads carousel experience content and POI data into the view and
 * records a numeric rating. It then either publishes the review or saves it as a draft and opens
 * login, depending on login state. A successful publish leads through an optional city-picture
 * lookup into a challenge update, which opens the challenge screen. A shared preference flag makes
 * sure the help notification is scheduled at most once. Many methods only send tracking events.
 * Callbacks call getView(), so they assume a view is still attached when they fire.
 */
package com.evsavel.app.features.my_pois.detail;

import com.google.gson.Gson;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.evsavel.app.R;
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
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.CarouselPicture;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiCarouselExperince;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.destination.model.DestinationContent;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.ApiCallback;
import unnamed.ApiCallbacks;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.domain.destination.GetDestinationContentBySection;
import com.evsavel.app.domain.permissions.SystemPermissionsRequester;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.domain.pois_rating.GetPoiCarouselExperience;
import com.evsavel.app.domain.pois_rating.PublishPoiInteractor;
import com.evsavel.app.domain.pois_rating.ScheduleUserHelpNotification;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.drafts.SaveDraft;
import unnamed.DraftRating;
import com.evsavel.app.features.gamification.UpdateChallenge;
import unnamed.CityMission;
import com.evsavel.app.ui.listener.DataListener;
import unnamed.CollectionUtils;
import com.evsavel.app.utilities.StringUtils;

/**
 * Every dependency arrives through the constructor, and no field is reassigned after that. The
 * only state held outside this object is the help-notification flag stored through
 * preferenceManager.
 */
public class PoisRatingDetailPresenter extends BasePresenter<PoisRatingDetailView> {

  private GetPoiCarouselExperience getPoiCarouselExperience;
  private SaveDraft saveDraft;
  private Router router;
  private RatingPoi ratingPoi;
  private UserAccountsRepository userAccountsRepository;
  private PublishPoiInteractor publishPoi;
  private GetDestinationContentBySection getDestination;
  /**
   * Sends back-button events. Like the other Provider fields, it is resolved with get() at each
   * send.
   */
  private Provider<BackButtonPressedTrackEvent> eventProvider;
  private Provider<ClickExperienceDialogButtonTrackEvent> clickExperienceDialogButtonTrackEventProvider;
  private Provider<ClickPictureTrackEvent> clickPictureTrackEventProvider;
  private Provider<CoverPictureTrackEvent> coverPictureTrackEventProvider;
  private Provider<EmptyExperienceDialogTrackEvent> emptyExperienceDialogTrackEventProvider;
  private Provider<HideKeyboardTrackEvent> hideKeyboardTrackEventProvider;
  private Provider<UploadRatingPoiErrorTrackEvent> uploadRatingPoiErrorTrackEventProvider;
  private Provider<UploadRatingPoiTrackEvent> uploadRatingPoiTrackEventProvider;
  private Provider<DeletePictureTrackEvent> deletePictureTrackEventProvider;
  private GetPoiInteractor getPoiInteractor;
  private PoiNullTrack poiNullTrack;
  private UpdateChallenge updateChallenge;
  private SystemPermissionsRequester systemPermissionsRequester;
  /**
   * Stores the once-only "user_help_notification_sended" flag that
   * scheduleUserHelpNotificationIfNeeded reads and sets.
   */
  private SharedPreferenceManager preferenceManager;
  private MicrophoneButtonClickTrack microphoneButtonClickTrack;
  private Provider<FeaturedFlagErrorTrack> featuredFlagErrorTrack;
  private Provider<ScheduleUserHelpNotification> scheduleUserHelpNotification;

  /**
   * Stores each argument in its field and does nothing else. Dagger passes these arguments in
   * parameter order through the presenter's inject adapter.
   */
  @Inject public PoisRatingDetailPresenter(GetPoiCarouselExperience getPoiCarouselExperience, SaveDraft saveDraft,
                                           Router router, RatingPoi ratingPoi, PoiNullTrack poiNullTrack,
                                           UserAccountsRepository userAccountsRepository,
                                           PublishPoiInteractor publishPoi, GetDestinationContentBySection getDestination,
                                           Provider<BackButtonPressedTrackEvent> eventProvider,
                                           Provider<ClickExperienceDialogButtonTrackEvent> clickExperienceDialogButtonTrackEventProvider,
                                           Provider<ClickPictureTrackEvent> clickPictureTrackEventProvider,
                                           GetPoiInteractor getPoiInteractor,
                                           Provider<CoverPictureTrackEvent> coverPictureTrackEventProvider,
                                           SystemPermissionsRequester systemPermissionsRequester,
                                           Provider<EmptyExperienceDialogTrackEvent> emptyExperienceDialogTrackEventProvider,
                                           Provider<HideKeyboardTrackEvent> hideKeyboardTrackEventProvider,
                                           UpdateChallenge updateChallenge,
                                           Provider<UploadRatingPoiErrorTrackEvent> uploadRatingPoiErrorTrackEventProvider,
                                           Provider<UploadRatingPoiTrackEvent> uploadRatingPoiTrackEventProvider,
                                           Provider<DeletePictureTrackEvent> deletePictureTrackEventProvider,
                                           SharedPreferenceManager preferenceManager,
                                           MicrophoneButtonClickTrack microphoneButtonClickTrack,
                                           Provider<FeaturedFlagErrorTrack> featuredFlagErrorTrack,
                                           Provider<ScheduleUserHelpNotification> scheduleUserHelpNotification) {
    this.getPoiCarouselExperience = getPoiCarouselExperience;
    this.saveDraft = saveDraft;
    this.router = router;
    this.ratingPoi = ratingPoi;
    this.userAccountsRepository = userAccountsRepository;
    this.publishPoi = publishPoi;
    this.getDestination = getDestination;
    this.eventProvider = eventProvider;
    this.clickExperienceDialogButtonTrackEventProvider = clickExperienceDialogButtonTrackEventProvider;
    this.clickPictureTrackEventProvider = clickPictureTrackEventProvider;
    this.coverPictureTrackEventProvider = coverPictureTrackEventProvider;
    this.emptyExperienceDialogTrackEventProvider = emptyExperienceDialogTrackEventProvider;
    this.hideKeyboardTrackEventProvider = hideKeyboardTrackEventProvider;
    this.uploadRatingPoiErrorTrackEventProvider = uploadRatingPoiErrorTrackEventProvider;
    this.uploadRatingPoiTrackEventProvider = uploadRatingPoiTrackEventProvider;
    this.deletePictureTrackEventProvider = deletePictureTrackEventProvider;
    this.getPoiInteractor = getPoiInteractor;
    this.poiNullTrack = poiNullTrack;
    this.updateChallenge = updateChallenge;
    this.systemPermissionsRequester = systemPermissionsRequester;
    this.preferenceManager = preferenceManager;
    this.microphoneButtonClickTrack = microphoneButtonClickTrack;
    this.featuredFlagErrorTrack = featuredFlagErrorTrack;
    this.scheduleUserHelpNotification = scheduleUserHelpNotification;
  }

  /**
   * On success the view gets the fetched experience. On any error it gets a new, empty
   * PoiCarouselExperince, so the view is filled in either case.
   */
  public void loadPoiExperienceContent(String poiId) {
    getPoiCarouselExperience.execute(poiId, new ApiCallback() {

      @Override public void onSuccess(Object result) {
        showExperienceData((PoiCarouselExperince) result);
      }

      public void showExperienceData(PoiCarouselExperince content) {
        getView().fillExperienceData(content);
      }

      @Override public void onError(int errorCode) {
        getView().fillExperienceData(new PoiCarouselExperince());
      }

      @Override public void onFinnish() {
        ApiCallbacks.finish(this);
      }
    });
  }

  /**
   * Does nothing unless all three conditions hold: rating above zero, a logged-in user and a
   * non-empty poiId. rate() receives the float truncated to a long, and the event receives it
   * truncated to an int, so 3.9 is sent as 3. poiId must parse as a long, for example "-1" becomes
   * -1. selectedPictures is read only for its size.
   */
  public void rating(String poiId, float rating, Section sender, String experienceComment,
                     ArrayList<CarouselPicture> selectedPictures, String parentId, String url, String cityId,
                     boolean suitableForKids) {
    if (rating > 0 && userAccountsRepository.isLoggedIn() && StringUtils.isNotEmpty(poiId)) {
      ratingPoi.rate((long) rating, Long.valueOf(poiId));
      uploadRatingPoiTrackEventProvider.get()
          .setData(sender, (int) rating, experienceComment, selectedPictures.size(), parentId, url, poiId, cityId,
                   suitableForKids)
          .send();
    }
  }

  /**
   * rating() runs first, before anything else, so a logged-in user's numeric rating is sent even
   * when publishPoi later skips the upload. After that, the login state alone decides the path:
   * publishing for a logged-in user, otherwise saving a draft and opening login.
   */
  public void publish(Section sender, String parentId, String selectedExperienceId, String selectedTitle,
                      ArrayList<CarouselPicture> selectedPictures, int recommendationsCount, int ratingsCount,
                      float rating, String comment, String url, String cityId, boolean suitableForKids) {
    rating(selectedExperienceId, rating, sender, comment, selectedPictures, parentId, url, cityId, suitableForKids);

    if (StringUtils.isNotEmpty(selectedExperienceId)) {
      if (userAccountsRepository.isLoggedIn()) {
        publishPoi(sender, comment, selectedPictures, selectedExperienceId, selectedTitle, (int) rating, url, parentId,
                   cityId);
      } else {
        saveDraftAndOpenLoginActivity((int) rating, sender, selectedExperienceId, selectedTitle, comment,
                                      selectedPictures, url, parentId);
      }
    } else {
      if (userAccountsRepository.isLoggedIn()) {
        publishPoi(sender, comment, selectedPictures, selectedExperienceId, selectedTitle, (int) rating, url, parentId,
                   cityId);
      } else {
        saveDraftAndOpenLoginActivity((int) rating, sender, selectedExperienceId, selectedTitle, comment,
                                      selectedPictures, url, parentId);
      }
    }
  }

  /**
   * The draft stores the Section by ordinal, so reordering the Section constants changes how older
   * drafts map back. Pictures are serialized to JSON with Gson. Login is then opened with the
   * publish-POI subtitle and the PUBLISH_POI origin in the POI_RATING section.
   */
  private void saveDraftAndOpenLoginActivity(int rating, Section sender, String selectedExperienceId,
                                             String selectedTitle, String description,
                                             ArrayList<CarouselPicture> selectedPictures, String url,
                                             String parentId) {
    saveDraft.saveDraft(new DraftRating(rating, sender.ordinal(), selectedExperienceId, selectedTitle, description, "",
                                        new Gson().toJson(selectedPictures), url, parentId));
    router.openLogin(1029, R.string.login_subtitle_publish_poi, InitBy.PUBLISH_POI, Section.POI_RATING);
  }

  private void publishPoi(final Section sender, final String textExperience,
                          final ArrayList<CarouselPicture> selectedPictures, final String experienceId, String title,
                          final int rating, String url, String parentId, final String cityId) {
    // The upload happens only when there is text or at least one picture flagged needToUpload. An
    // empty comment with only already-uploaded pictures does nothing: no request, no error and no
    // view update.
    if (StringUtils.isNotEmpty(textExperience) || checkIfHavePicturesToUpload(selectedPictures)) {

      publishPoi.execute(sender, experienceId, title, "", selectedPictures, textExperience, rating, url, parentId,
                         new ApiCallback() {
                           @Override public void onSuccess(Object result) {
                             handlePublishResponse((GetPoi) result);
                           }

                           @Override public void onError(int errorCode) {
                             getView().showError();
                           }

                           public void handlePublishResponse(GetPoi result) {
                             // Every level of the chain down to response.poi.POI must be present;
                             // otherwise a PoiNullTrack carrying experienceId is sent and the view
                             // shows an error.
                             if (result != null && result.response != null && result.response.poi != null
                                 && result.response.poi.POI != null) {
                               String cityIdValue;
                               // An empty cityId argument falls back to the city id in the
                               // response, and an empty experienceId falls back to the response
                               // POI's real id.
                               if (StringUtils.isEmpty(cityId)) {
                                 cityIdValue = result.response.poi.POI.CITY_ID;
                               } else {
                                 cityIdValue = cityId;
                               }
                               String poiId;
                               if (StringUtils.isEmpty(experienceId)) {
                                 poiId = String.valueOf(result.response.poi.POI.getRealId());
                               } else {
                                 poiId = experienceId;
                               }
                               // The first selected picture's path is used as the image, or ""
                               // when no pictures were selected.
                               String imageUrl = selectedPictures.isEmpty() ? "" : selectedPictures.get(0).path;
                               // A real existing experience id (non-empty and not "-1") first
                               // fetches a city picture. Otherwise the challenge opens directly
                               // with the POI image passed for both image arguments. isNewPoi is
                               // true only for "-1"; for example, an empty id gives false.
                               if (StringUtils.isNotEmpty(experienceId) && !"-1".equals(experienceId)) {
                                 getDestinationImage(imageUrl, poiId, title, textExperience, cityIdValue,
                                                     result.response.poi.CITY.NAME, rating);
                               } else {
                                 openGamificationSceen(imageUrl, imageUrl, poiId, title, textExperience, cityIdValue,
                                                       result.response.poi.CITY.NAME, rating, "-1".equals(experienceId));
                               }
                               int specialScore = 0;
                               // SPECIAL_SCORE is parsed as a decimal integer only when it is
                               // non-empty, so an absent score leaves 0.
                               if (StringUtils.isNotEmpty(result.response.poi.POI.SPECIAL_SCORE)) {
                                 specialScore = Integer.parseInt(result.response.poi.POI.SPECIAL_SCORE);
                               }
                               // A null comment counts as length 0, so it never reaches the
                               // notification threshold.
                               scheduleUserHelpNotificationIfNeeded(textExperience != null ? textExperience.length() : 0,
                                                                    poiId, title, specialScore);
                             } else {
                               poiNullTrack.setData(experienceId).send();
                               getView().showError();
                             }
                           }

                           @Override public void onFinnish() {
                             ApiCallbacks.finish(this);
                           }
                         });
    }
  }

  private void scheduleUserHelpNotificationIfNeeded(int textLength, String poiId, String title, int specialScore) {
    // Requires the flag to be unset and the comment to be at least 50 characters long. A
    // 49-character comment schedules nothing, while a 50-character one schedules the notification.
    // The flag is written before scheduling, so later publishes skip this step even if schedule()
    // fails.
    if (!preferenceManager.getBoolean("user_help_notification_sended", false) && textLength >= 50) {
      preferenceManager.putBoolean("user_help_notification_sended", true);
      scheduleUserHelpNotification.get().schedule(poiId, title, specialScore);
    }
  }

  /**
   * Looks up the city's destination content to get a city picture, then always goes on to the
   * challenge step with isNewPoi false. On success, the first picture's URL is used, or "" when
   * there are no pictures; on error, "" is passed.
   */
  private void getDestinationImage(String imageUrl, final String poiId, final String title, final String textExperience,
                                   String cityId, final String cityName, final int rating) {
    getDestination.execute(cityId, "all", "c", 0, false, 0, new DataListener() {
      @Override public void onSuccess(Object result) {
        handleDestinationContent((DestinationContent) result);
      }

      public void handleDestinationContent(DestinationContent result) {
        String imageUrlCity = "";
        if (CollectionUtils.isNotEmpty(result.getPictures())) {
          imageUrlCity = result.getPictures().get(0).getUrl();
        }

        openGamificationSceen(imageUrl, imageUrlCity, poiId, title, textExperience, cityId, cityName, rating, false);
      }

      @Override public void onError() {
        openGamificationSceen(imageUrl, "", poiId, title, textExperience, cityId, cityName, rating, false);
      }
    });
  }

  /**
   * Returns true at the first picture flagged needToUpload. An empty list, or one with no flagged
   * picture, returns false.
   */
  private boolean checkIfHavePicturesToUpload(ArrayList<CarouselPicture> selectedPictures) {
    for (CarouselPicture poiPicture : selectedPictures) {
      if (poiPicture.needToUpload) {
        return true;
      }
    }
    return false;
  }

  /**
   * The tracking methods below forward the given list position or action unchanged into a freshly
   * provided event and send it.
   */
  public void onPictureItemClick(int position) {
    clickPictureTrackEventProvider.get().setData(position).send();
  }

  public void trackDeletePicture(int position) {
    deletePictureTrackEventProvider.get().setData(position).send();
  }

  public void trackCoverImage(int position) {
    coverPictureTrackEventProvider.get().setData(position).send();
  }

  /**
   * Opens the picture selector with a null element only after storage permission is granted. On
   * denial the view shows its message. When a rationale would be shown, the request is cancelled
   * instead of showing one.
   */
  public void getMorePictures() {
    systemPermissionsRequester.requestStoragePermission(new PermissionListener() {
      @Override public void onPermissionGranted(PermissionGrantedResponse response) {
        router.openPoiSelector((PoiSelectorElement) null);
      }

      @Override public void onPermissionDenied(PermissionDeniedResponse response) {
        getView().showStoragePermissionDeniedMessage();
      }

      @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.cancelPermissionRequest();
      }
    });
  }

  public void trackShowDialog() {
    emptyExperienceDialogTrackEventProvider.get().send();
  }

  public void trackButtonDialog(String action) {
    clickExperienceDialogButtonTrackEventProvider.get().setData(action).send();
  }

  public void trackHideKeyboard() {
    hideKeyboardTrackEventProvider.get().send();
  }

  /**
   * The back event is always tagged with CAROUSEL_DETAIL, whatever section the screen was opened
   * from.
   */
  public void trackBackButton() {
    eventProvider.get().setData(Section.CAROUSEL_DETAIL).send();
  }

  /**
   * Shows the fetched Poi in the view. Errors go to ApiCallbacks.handleError rather than to the
   * view.
   */
  public void loadPoiData(String poiId) {
    getPoiInteractor.execute(poiId, "1", new ApiCallback() {
      @Override public void onSuccess(Object result) {
        showPoiInfo2((Poi) result);
      }

      public void showPoiInfo2(Poi result) {
        getView().showPoiInfo(result);
      }

      @Override public void onError(int errorCode) {
        ApiCallbacks.handleError(this, errorCode);
      }

      @Override public void onFinnish() {
        ApiCallbacks.finish(this);
      }
    });
  }

  /**
   * Opens the review deep link formed by appending poiId to the review_poi path.
   */
  public void openCarousel(String poiId) {
    router.openDeepLink("evsavel://review_poi/" + poiId);
  }

  /**
   * Sends the images, rating and review text to the challenge update, then opens the challenge
   * screen with the returned CityMission, the city image and isNewPoi. Every error shows the
   * view's error. Error code 25 also sends a featured-flag error event for the POI and city.
   */
  private void openGamificationSceen(final String imageUrl, final String imageUrlCity, final String poiId,
                                     String title, String textExperience, final String cityId, final String cityName,
                                     int rating, final boolean isNewPoi) {
    updateChallenge.execute(imageUrl, imageUrlCity, poiId, title, textExperience, cityId, cityName, rating,
                            new ApiCallback() {
                              @Override public void onSuccess(Object result) {
                                handleChallengeResult((CityMission) result);
                              }

                              public void handleChallengeResult(CityMission result) {
                                router.openChallenge(result, imageUrlCity, isNewPoi);
                              }

                              @Override public void onError(int errorCode) {
                                if (errorCode == 25) {
                                  featuredFlagErrorTrack.get().setData(poiId, cityId).send();
                                }
                                getView().showError();
                              }

                              @Override public void onFinnish() {
                                ApiCallbacks.finish(this);
                              }
                            });
  }

  public void openSpeechRecognition(String selectedExperienceId) {
    // The microphone click is tracked before permission is asked, so it is recorded even when
    // permission is later denied.
    microphoneButtonClickTrack.setData(Section.CAROUSEL_DETAIL, selectedExperienceId).send();

    systemPermissionsRequester.requestMicrophonePermission(new PermissionListener() {
      // The keyboard is hidden before the recognizer opens. A denial leaves the screen unchanged,
      // and a rationale request is cancelled.
      @Override public void onPermissionGranted(PermissionGrantedResponse response) {
        getView().hideKeyboardFromScreen();
        router.openSpeechRecognizer();
      }

      @Override public void onPermissionDenied(PermissionDeniedResponse response) {

      }

      @Override public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        token.cancelPermissionRequest();
      }
    });
  }
}

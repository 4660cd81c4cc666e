/*
 * Drives the point-of-interest screen: it loads a POI and its experience comments through
 * interactors, turns user actions into router calls, and sends tracking events for likes, saves,
 * uploads and ratings. Results come back through callbacks that push data into the PoiView
 * obtained from BasePresenter. All collaborators are field-injected, so the presenter must be
 * injected before any method runs. The router opens login when liking hits an AccountException or
 * saving reports error code 12.
 */
package com.evsavel.app.features.poi;

import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent;
import com.evsavel.app.core.tracking.events.poi.LikeTrack;
import com.evsavel.app.core.tracking.events.save.SavePoiTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiItemContent;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.RelatedTrip;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.fragments.PoiFragment;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;

import unnamed.AccountException;
import com.evsavel.app.features.poi.interactors.GetPoiCommentsInteractor;
import com.evsavel.app.features.poi.interactors.GetPoiInteractor;
import com.evsavel.app.features.poi.interactors.LikeExperienceInteractor;
import unnamed.ListCallback;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.features.poi.interactors.ReportPoiInteractor;
import unnamed.RequestCallback;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import unnamed.SlugUtils;

public class PoiPresenter extends BasePresenter<PoiView> {

    /**
     * All fields are filled by injection after construction; none is set anywhere in this class.
     */
    @Inject Router router;
    @Inject GetPoiInteractor getPoiInteractor;
    @Inject GetPoiCommentsInteractor commentsInteractor;
    @Inject LikeExperienceInteractor likeExperienceInteractor;
    @Inject ReportPoiInteractor reportPoiInteractor;
    @Inject UserAccountsRepository userAccountsRepository;
    @Inject SavePoiInteractor savePoiInteractor;

    /**
     * Likes go through a Provider, so each likePoi call takes its LikeTrack at that moment, while
     * savePoiTrack is one shared instance that savePoi refills with setParameters on each success.
     */
    @Inject Provider<LikeTrack> likeTrack;
    @Inject SavePoiTrack savePoiTrack;

    @Inject Provider<ClickUploadPoiButtonTrackEvent> clickUploadPoiButtonTrackEventProvider;
    @Inject Provider<RatingTrackEvent> ratingTrackEventProvider;

    @Inject RatingPoi ratingPoi;

    @Inject
    public PoiPresenter() {
    }

    /**
     * The POI arrives asynchronously in getPoiCallback; the second argument is the number 20
     * passed as text.
     */
    public void loadPoi(String poiId) {
        getPoiInteractor.execute(poiId, String.valueOf(20), getPoiCallback);
    }

    /**
     * One callback instance is kept in a field and shared by every loadPoi call, so overlapping
     * loads all report to the same view.
     */
    private RequestCallback<Poi> getPoiCallback = new RequestCallback<Poi>() {
        @Override
        public void onSuccess(Poi result) {
            // The answer can come after the page is closed: no view then.
            if (getView() == null) {
                return;
            }
            // The POI is shown before loading is hidden and the saved flag is set; an
            // already-saved POI also gets the message savePoi shows for error 13.
            getView().showPoi(result);
            getView().hideLoading();
            getView().setSaved(result.isSaved());
            if (result.isSaved()) {
                getView().showMessage(R.string.save_poi_error_already_saved);
            }
        }

        @Override
        public void onError(int error) {
            if (getView() == null) {
                return;
            }
            getView().showError(error);
        }
    };

    /**
     * Loads one page of comments; the collection is copied into a new ArrayList because the view
     * method takes an ArrayList.
     */
    public void loadComments(String id, int page) {
        commentsInteractor.execute(id, page, new ListCallback<ExperienceItemContent>() {
            @Override
            public void onSuccess(Collection<ExperienceItemContent> items) {
                getView().showExperiences(new ArrayList<ExperienceItemContent>(items));
            }

            @Override
            public void onError(int error) {
                getView().showError(error);
            }
        });
    }

    public void openPoiItem(PoiItemContent item, View target) {
        router.openPoi(item.id, item.imageHashcode, item.name);
    }

    public void openRelatedTrip(RelatedTrip item, View target) {
        router.openRelatedTrip(item.id, item.name, item.imageUrl, false);
    }

    /**
     * Title and text are chosen by the two helpers below, and the experience type goes to the
     * router as its enum ordinal, so the receiver depends on the enum's declaration order.
     */
    public void openExperience(String poiId, String poiName, ExperienceItemContent experienceItemContent) {
        router.openExperience(poiName, poiId, experienceItemContent.usersLikes, getExperienceTitle(experienceItemContent), getExperienceText(experienceItemContent),
                experienceItemContent.experienceImages, experienceItemContent.experiencePicturesIds, experienceItemContent.isLiked, experienceItemContent.experienceOwnerAvatar,
                experienceItemContent.experienceOwnerName, experienceItemContent.experienceOwnerId, experienceItemContent.experienceType.ordinal(), experienceItemContent.fromTrip);
    }

    /**
     * The translated title is used only when the item is marked translated and
     * SlugUtils.isNotEmpty accepts the translation; for example, isTranslated true with an empty
     * translated title falls back to experienceTitle.
     */
    private String getExperienceTitle(ExperienceItemContent experience) {
        return experience.isTranslated && SlugUtils.isNotEmpty(experience.experienceTitleTranslated) ? experience.experienceTitleTranslated : experience.experienceTitle;
    }

    private String getExperienceText(ExperienceItemContent experience) {
        return experience.isTranslated && SlugUtils.isNotEmpty(experience.experienceTranslated) ? experience.experienceTranslated : experience.experienceText;
    }

    /**
     * If an AccountException leaves the block, the like login screen opens instead; when
     * getStoredUser throws it, neither the like nor its tracking event is sent. Otherwise the like
     * goes out with the user's id, then a fresh LikeTrack for the POI section carries the POI id,
     * location and value.
     */
    public void likePoi(Poi poi, String experienceId, int value) {
        try {
            GetUserData userData = userAccountsRepository.getStoredUser();
            likeExperienceInteractor.execute(poi.id, value, experienceId, userData.user.id);
            LikeTrack likeTrackTrack = likeTrack.get();
            likeTrackTrack.setData(Section.POI, poi.id, poi.worldLocation, value);
            likeTrackTrack.send();
        } catch (AccountException e) {
            openLikeLogin();
        }
    }

    public void openSearch(String query, String origin) {
        router.openSearch(query, origin, "");
    }

    public void navigateTo(String city, String title, int activityCode) {
        router.navigateTo(city, title, activityCode, "");
    }

    public void openProfile(String userId) {
        router.openProfile(userId);
    }

    public void dial(String phoneNumber) {
        router.dial(phoneNumber);
    }

    public void openLink(String title, String text, String url, String html) {
        router.openLink(title, text, url, html);
    }

    /**
     * Any Exception from the router is caught here, so this method does not pass one on to its
     * caller.
     */
    public void openDeepLink(String url) {
        try {
            router.openDeepLink(url);
        } catch (Exception e) {

        }
    }

    public void openPoiDetail(String url, String cityTitle) {
        router.openPoiDetail(url, cityTitle);
    }

    public void openNavigation(String name, String address, double latitude, double longitude) {
        router.openNavigation(name, address, latitude, longitude);
    }

    public void openTrip(String trip) {
        router.openTrip(trip);
    }

    /**
     * The report outcome goes straight to the view: success shows the sent confirmation, and an
     * error code is handed over as is.
     */
    public void reportPoi(String poiId, String title, String text, String userId) {
        reportPoiInteractor.execute(poiId, title, text, userId, new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                PoiPresenter.this.getView().showReportSent();
            }

            @Override
            public void onError(int error) {
                PoiPresenter.this.getView().showError(error);
            }
        });
    }

    /**
     * Steps run in a fixed order: track the upload click, open the upload screen, record the
     * rating, track it, and show the rating dialog only for a rating above zero. Integer.valueOf
     * parses poi.poiId, so a non-numeric id throws NumberFormatException after the upload screen
     * has already opened and skips the later steps.
     */
    public void uploadPoiFromSelector(PoiSelectorElement poi, String id, int rating) {
        clickUploadPoiButtonTrackEventProvider.get()
                .setData(Section.POI, id)
                .send();
        router.openUploadPoi(Section.POI, rating, poi.poiId, poi.poiName, "", 300,
                300, InitBy.POI_SECTION.toString(), poi.cityId, "poi");
        ratingPoi.rate(rating, Integer.valueOf(poi.poiId));
        RatingTrackEvent ratingTrackEvent = ratingTrackEventProvider.get();
        ratingTrackEvent.setData(rating, Section.POI.toString(), Section.POI,
                poi.poiId, poi.cityId, false);
        ratingTrackEvent.send();

        if (rating > 0) {
            PoiPresenter.this.getView().showRatingDialog(rating);
        }
    }

    public void savePoi(String poiId, WorldLocation worldLocation) {
        // The save interactor takes list items, so the POI id is wrapped in a ListGenericItem
        // whose first two fields are empty strings.
        final ListGenericItem listItem = new ListGenericItem("", "", poiId);
        savePoiInteractor.execute(listItem, new SavePoiInteractor.Callback() {
            @Override
            public void onSuccess(ListTripItem tripItem) {
                // Tracking runs before the view check, so a save that completes after the page has
                // closed is still tracked.
                savePoiTrack.setParameters(poiId, worldLocation, Section.POI);
                savePoiTrack.send();
                // The answer can come after the page is closed (Back before it): no view then.
                if (getView() == null) {
                    return;
                }
                getView().setSaved(true);
                getView().showSaveSuccess();
                getView().showMessage(R.string.poi_saved);
            }

            @Override
            public void onError(int error) {
                // Error 12 opens the save login even when the view is gone, since only the router
                // is needed. With a view, 1 shows the generic save error, 13 marks the POI as
                // already saved, and any other code shows nothing.
                if (error == 12) {
                    openSaveList();
                } else if (getView() == null) {
                    // The page is closed: there is no view to show the answer.
                    return;
                } else if (error == 1) {
                    getView().showError(R.string.save_poi_error_generic);
                } else if (error == 13) {
                    getView().showMessage(R.string.save_poi_error_already_saved);
                    getView().setSaved(true);
                }
            }
        });
    }

    /**
     * Both login helpers pass the same request code 1005 and icon; only the subtitle and InitBy
     * value differ, so the login screen receives which action sent the user there.
     */
    private void openSaveList() {
        router.openLogin(1005, R.string.login_subtitle_save_poi, R.drawable.ic_login_save_poi, InitBy.SAVE_LIST, Section.POI);
    }

    private void openLikeLogin() {
        router.openLogin(1005, R.string.login_subtitle_like_experience, R.drawable.ic_login_save_poi, InitBy.LIKE, Section.POI);
    }

    /**
     * Attaching the fragment opens the same like login screen that likePoi opens on
     * AccountException.
     */
    public void onFragmentAttached(PoiFragment poiFragment) {
        openLikeLogin();
    }
}

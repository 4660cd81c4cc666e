/*
 * Publishes a written POI experience. It looks up the current user, sends the POI, description and
 * picture paths through the publish interactor, tracks the result and opens the published POI. The
 * publishing flag blocks repeated calls while a request runs, and it is cleared on user or publish
 * errors so the user can retry. A failed user lookup sends the user to login instead. The injected
 * fields are filled by WritePoiExperiencePresenter$$InjectAdapter.
 */
package com.evsavel.app.features.upload_poi;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.experience.PublishExperienceTrack;
import com.evsavel.app.core.tracking.events.my_pois.UploadRatingPoiErrorTrackEvent;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.apiresults.GetPoi;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Provider;

import com.evsavel.app.features.accounts.GetCurrentUserInteractor;
import unnamed.PoiCallback;
import com.evsavel.app.features.upload_poi.interactors.PublishPoiInteractor;

public class WritePoiExperiencePresenter extends BasePresenter<WritePoiExperienceView> {

   @Inject Router router;
   @Inject PublishPoiInteractor publishPoiInteractor;
   @Inject GetCurrentUserInteractor getCurrentUserInteractor;
   @Inject Provider<PublishExperienceTrack> publishExperienceTrack;
   private boolean publishing = false;
   @Inject Provider<UploadRatingPoiErrorTrackEvent> uploadRatingPoiErrorTrackEventProvider;



   public boolean isPublishing() {
      return publishing;
   }

   public void publishExperience(final PoiSelectorElement element, final String description, final ArrayList<String> picturePaths){

      // Calls are ignored while a publish is running. The flag is set before any async work, so a
      // second tap cannot start a second request.
      if (!publishing){
         publishing = true;
         getView().showLoading();
         getCurrentUserInteractor.getCurrentUser(new GetCurrentUserInteractor.GetCurrentUserCallback() {
            @Override public void onSuccess(GetUserData response) {
               // Publishing needs the logged-in user's id, so it runs only in the lookup's success
               // callback.
               publishPoiInteractor.publish(response.user.id, element, picturePaths, description,
                   new PoiCallback<GetPoi>() {
                      @Override public void onSuccess(final GetPoi poi) {
                         trackPublishExperience(poi, description, picturePaths.size());

                         // A null or non-positive poiId marks a new POI, so the server's ID and
                         // URL are copied into the element. For example, "0" takes the returned ID
                         // while "42" is kept.
                         if (element.poiId == null || Integer.valueOf(element.poiId).intValue() <= 0){
                            element.poiId = String.valueOf(poi.response.poi.POI.ID);
                            element.poiUrl =poi.response.poi.POI.BASE_URI;
                         }

                         // Passes the first picture path, so picturePaths needs at least one entry
                         // here.
                         router.openPoi(element, picturePaths.get(0));
                         router.finishWithResult(3010, (HashMap) null);
                      }

                      @Override public void onError() {
                         publishing = false;
                         getView().showPublishError();
                      }
                   });
            }

            @Override
            public void onError() {
               publishing = false;
               getView().showUserError();
               // Hands 1006 and the message, icon and tracking values to the router's login
               // screen, tagged as started by publishing from the write-experience section.
               router.openLogin(1006,
                   R.string.error_publish_poi,
                   R.drawable.ic_pois_mappinblack,
                   InitBy.PUBLISH_POI,
                   Section.WRITE_EXPERIENCE);
            }
         });
      }
   }

   /**
    * Reads ids from the server response, taking the experience id from the first comment. The
    * length argument is the description length as text: 25 characters give "25", an empty
    * description gives "0".
    */
   private void trackPublishExperience(final GetPoi poi, final String description, final int numPhotos) {
      int poiId = poi.response.poi.POI.getId();
      int experienceId = poi.response.poi.COMMENTS.COMMENTS.get(0).COMMENT.ID;
      int cityId = poi.response.poi.CITY.ID;
      String cityName = poi.response.poi.CITY.NAME;
      int zoneId = poi.response.poi.ZONE.ID;
      int countryId = poi.response.poi.COUNTRY.ID;
      String countryName = poi.response.poi.COUNTRY.NAME;
      WorldLocation location = new WorldLocation(cityId, zoneId, countryId, 0, cityName, countryName);
      PublishExperienceTrack trackEvent = publishExperienceTrack.get();
      trackEvent.setData(poiId, experienceId, numPhotos, location, (description.length() > 0)? String.valueOf(description.length()):"0", Section.POI, "poi", "poi");
      trackEvent.send();
   }

   public void openPhotoSelector(ArrayList<String> photos, String contributionId, int type){
      router.openPhotoSelector(photos,contributionId, type);
   }

}

/*
 * Drives the POI rating carousel screen. setupSearch stores the category, city and origin section,
 * then checks fine-location permission, tries to get a location and loads carousels through
 * GetPoisCarousel, handing the result to the view. A denied permission and a failed location both
 * fall back to loading with empty coordinates instead of stopping. The other public methods react
 * to user actions by sending tracking events, rating or deleting a POI, or navigating through
 * Router, and they read the fields that setupSearch stored.
 */
package com.evsavel.app.features.my_pois;

import android.location.Location;
import android.view.View;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.my_pois.ClickUploadPoiButtonTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.DiscardPoiTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.EmptyViewTrackEvent;
import com.evsavel.app.core.tracking.events.my_pois.MRExitSectionTrackingEvent;
import com.evsavel.app.core.tracking.events.my_pois.RatingTrackEvent;
import com.evsavel.app.core.tracking.events.search.MRSearchCancelTrackEvent;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.PoiCarousel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.PermissionUtils;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Provider;

import com.evsavel.app.features.my_pois.interactors.DeleteStoredPoi;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarousel;
import com.evsavel.app.base.location.LocationComponent;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.single.PermissionListener;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.PermissionToken;
import com.evsavel.app.features.my_pois.detail.RatingPoi;
import unnamed.ResultCallback;
import unnamed.SearchDestination;

public class PoisRatingPresenter extends BasePresenter<PoisRatingView> {

    /**
     * Set only by setupSearch; loadCarousels reads the first two and the navigation methods pass
     * sectionOrigin on, so before setupSearch runs all three are null.
     */
    private String poiCategory;
    private String cityName;
    private String sectionOrigin;

    @Inject
    RatingPoi ratingPoi;

    @Inject
    Router router;
    @Inject
    UserAccountsRepository userAccountsRepository;
    @Inject
    GetPoisCarousel getPoisCarousel;
    @Inject
    DeleteStoredPoi deleteStoredPoi;
    @Inject
    LocationComponent locationComponent;
    @Inject
    ClickUploadPoiButtonTrackEvent clickUploadPoiButtonTrackEvent;
    @Inject
    PermissionUtils permissionUtils;
    @Inject
    SharedPreferenceManager sharedPreferenceManager;

    /**
     * Provider fields let each tracking call ask for an event object, while the other injected
     * event fields are single instances on which setData or setProperties is called again each
     * time.
     */
    @Inject
    Provider<DiscardPoiTrackEvent> discardPoiTrackEventProvider;

    @Inject
    Provider<EmptyViewTrackEvent> emptyViewTrackEventProvider;

    @Inject
    Provider<RatingTrackEvent> ratingTrackEventProvider;

    @Inject
    MRExitSectionTrackingEvent exitSectionTrackingEvent;

    @Inject
    MRSearchCancelTrackEvent searchCancelTrackEvent;

    /**
     * Empty constructor; every dependency arrives afterwards through field injection, so none may
     * be used until the injector has filled them.
     */
    @Inject
    public PoisRatingPresenter() {
    }

    public void openCarouselDetail(View view,
                                   View view2,
                                   View view3,
                                   int position,
                                   PoiCarousel item,
                                   int carouselId,
                                   int positionCarousel) {

        // A rating is recorded only for logged-in users, but the tracking event and the navigation
        // below happen either way.
        if (userAccountsRepository.isLoggedIn()) {
            ratingPoi.rate(position, item.getIdRealPoi());
        }

        String idDestination = String.valueOf(item.getIdLocatedPoi());
        String idCity = String.valueOf(item.getCityId());

        RatingTrackEvent ratingEvent = ratingTrackEventProvider.get().setData(position,
                item.getSource(),
                Section.CAROUSEL,
                idDestination,
                idCity,
                hasValidImage(item));
        ratingEvent.send();

        router.openPoiDetail(
                Section.CAROUSEL_DETAIL,
                view,
                view2,
                view3,
                position,
                idDestination,
                item.getTitle(),
                item.getSubtitle(),
                carouselId,
                positionCarousel,
                item.getSource(),
                sectionOrigin,
                idCity);

    }

    /**
     * The arguments are stored before the permission check because every path out of it ends in
     * loadCarousels, which reads poiCategory and cityName.
     */
    public void setupSearch(String poiCategory, String cityName, String section) {
        this.poiCategory = poiCategory;
        this.cityName = cityName;
        this.sectionOrigin = section;

        checkPermissionAndLoad();
    }

    private void checkPermissionAndLoad() {
        // Each outcome leads to a load: a permission already held or newly granted goes to
        // requestLocation, a denial loads with empty coordinates, and the rationale case only
        // continues the request.
        if (!permissionUtils.hasFineLocationPermission()) {
            permissionUtils.requestFineLocation(new PermissionListener() {
                @Override
                public void onPermissionGranted(PermissionGrantedResponse permissionGrantedEvent) {
                    requestLocation();
                }

                @Override
                public void onPermissionDenied(PermissionDeniedResponse permissionDeniedEvent) {
                    loadCarousels("", "");
                }

                @Override
                public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRationaleEvent, PermissionToken permissionRequest) {
                    permissionRequest.continuePermissionRequest();
                }
            });
        } else {
            requestLocation();
        }
    }

    private void requestLocation() {
        locationComponent.requestLocation(new LocationComponent.LocationCallback() {
            @Override
            public void onLocationReady(Location result) {
                // Coordinates are passed in their decimal string form, so a latitude of 40.4
                // becomes "40.4"; a failure passes two empty strings instead.
                loadCarousels(String.valueOf(result.getLatitude()), String.valueOf(result.getLongitude()));
            }

            @Override
            public void onLocationFail() {
                loadCarousels("", "");
            }
        });
    }

    private void loadCarousels(String latitude, String longitude) {
        getPoisCarousel.loadCarousel(latitude, longitude, poiCategory, cityName, new ResultCallback<PoiCarousel>() {
            @Override
            public void onResult(Collection<PoiCarousel> carouselCollection) {
                // Results go straight to the attached view and the presenter keeps no copy, so
                // every setupSearch call starts a new load.
                getView().showCarousels(carouselCollection);
            }
        });
    }

    public void openSearchPois(int selectedPois, int numberOfPois) {
        // The reported count is the stored running total plus selectedPois, but unlike
        // trackEmptyView this path does not save the new total.
        clickUploadPoiButtonTrackEvent.setData(Section.CAROUSEL, "search", computeShownCount(selectedPois), numberOfPois).send();
        router.openSearchPois(SearchDestination.CAROUSEL_SEARCH_POIS, sectionOrigin);
    }

    public void deleteStoredPoiById(long poiId) {
        deleteStoredPoi.deleteStoredPoi(String.valueOf(poiId));
    }

    public void trackDiscardPoi(String rateType, PoiCarousel poiCarousel) {
        boolean hasImage = hasValidImage(poiCarousel);
        // Each call takes a new event from the provider and fills it with the discard type, the
        // source, and the string forms of the real POI id and the city id.
        DiscardPoiTrackEvent discardPoiTrackEvent = discardPoiTrackEventProvider.get().setData(
                rateType,
                poiCarousel.getSource(),
                String.valueOf(poiCarousel.getIdRealPoi()),
                String.valueOf(poiCarousel.getCityId()),
                hasImage
        );

        discardPoiTrackEvent.send();
    }

    // True when the carousel item has no usable http image URL.
    private boolean hasValidImage(PoiCarousel poiCarousel) {
        // A null item counts as having no usable image, and the null checks run before any call on
        // the item; the literal string "null" is handled like a missing value.
        return poiCarousel == null || poiCarousel.getImage() == null || "null".equals(poiCarousel.getImage()) || !poiCarousel.getImage().contains("http");
    }

    public void trackEmptyView(int newRecords) {
        int shownRecords = computeShownCount(newRecords);
        EmptyViewTrackEvent emptyViewTrackEvent = emptyViewTrackEventProvider.get().setData(shownRecords);
        emptyViewTrackEvent.send();
        // Saving the sum makes the count cumulative: with 5 stored and 3 new records, the event
        // reports 8 and 8 becomes the stored value.
        sharedPreferenceManager.saveValue("showed_pois", shownRecords);
    }

    private int computeShownCount(int newRecords) {
        long shownCount = sharedPreferenceManager.getLong("showed_pois", 0L);
        // The stored value is read as a long, defaulting to 0 when nothing has been saved, then
        // added to newRecords and narrowed to int.
        return (int) (shownCount + newRecords);
    }

    public void openSearch(String query) {
        // Closes this screen before opening search, passing the InitBy value in string form and an
        // empty third argument.
        router.closeCurrentScreen();
        router.openSearch(query, InitBy.SEARCH.toString(), "");
    }

    public void trackExitSection(PoiCarousel poiCarousel) {
        exitSectionTrackingEvent.setProperties(poiCarousel, hasValidImage(poiCarousel)).send();
    }

    public void trackSearchCancel(int poisResults, int selectedPois) {
        searchCancelTrackEvent.setProperties(poisResults, selectedPois).send();
    }

}

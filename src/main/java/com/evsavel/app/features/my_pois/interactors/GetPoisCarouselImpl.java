/*
 * Loads a poi carousel on a background thread and delivers the stored pois to a callback on the
 * main thread. loadCarousel copies the dependencies and arguments into a new instance and queues
 * it. run fetches the carousel pois and saves them in Realm. When the list comes back empty and
 * this location was never synced, it makes a second request without a carousel id and records the
 * location as synced. Either way, deliverResult reads the stored pois back from Realm and maps
 * them for the callback, even after an API failure.
 */
package com.evsavel.app.features.my_pois.interactors;

import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.PoiCarousel;
import com.evsavel.app.model.apiresults.PoiCarouselResource;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.ApiException;
import unnamed.DeliverResultTask;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.features.my_pois.interactors.GetPoisCarousel;
import unnamed.ListUtils;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.my_pois.PoiMapper;
import unnamed.ResultCallback;
import unnamed.SlugUtils;
import com.evsavel.app.base.executor.ThreadExecutor;

public class GetPoisCarouselImpl  implements Interactor, GetPoisCarousel {
    ThreadExecutor threadExecutor;
    MainThread mainThread;
    @Inject
    UserAccountsRepository userAccountsRepository;
    @Inject
    CarouselApiDatasource carouselApiDatasource;
    @Inject
    PoisRealmDatasource poisRealmDatasource;
    @Inject
    PoiMapper poiMapper;

    private String latitude;
    private String longitude;
    private String carouselId;
    private ResultCallback callback;
    private String carouselName;

    @Inject
    public GetPoisCarouselImpl(MainThread mainThread, ThreadExecutor threadExecutor) {
        this.mainThread = mainThread;
        this.threadExecutor = threadExecutor;
    }

    @Override
    public void loadCarousel(String latitude, String longitude, String carouselId, String name, ResultCallback<PoiCarousel> callback) {
        // A new task per call keeps each call's coordinates, ids and callback apart.
        GetPoisCarouselImpl task = new GetPoisCarouselImpl(mainThread, threadExecutor);
        task.userAccountsRepository = userAccountsRepository;
        task.carouselApiDatasource = carouselApiDatasource;
        task.poisRealmDatasource = poisRealmDatasource;
        task.poiMapper = poiMapper;
        task.latitude = latitude;
        task.longitude = longitude;
        task.carouselId = carouselId;
        task.carouselName = name;
        task.callback = callback;
        threadExecutor.execute(task);
    }

    @Override
    public void run() {
        // Missing coordinates are sent as empty strings.
        String lat = SlugUtils.isNotEmpty(this.latitude) ? this.latitude : "";
        String lon = SlugUtils.isNotEmpty(this.longitude) ? this.longitude : "";
        // getUserId is the fallback; the stored user's id replaces it when that lookup succeeds,
        // and an AccountException keeps the fallback.
        String userId = userAccountsRepository.getUserId();
        try {
            userId = userAccountsRepository.getStoredUser().user.id;
        } catch (AccountException e) {
            e.printStackTrace();
        }
        try {
            // The first request uses the given carouselId with the flag true; whatever comes back
            // is saved before any other check.
            ArrayList<PoiCarouselResource> carouselPois = carouselApiDatasource.getCarouselPois(carouselId, userId, lat, lon, true);
            poisRealmDatasource.addAllRealmPois(carouselPois);
            // The fallback request runs only when this request returned nothing and the location
            // has no saved entry. It asks with an empty carousel id and the flag false.
            if (!isLocationCached() && !ListUtils.isNotEmpty(carouselPois)) {
                carouselPois = carouselApiDatasource.getCarouselPois("", userId, lat, lon, false);
                poisRealmDatasource.addAllRealmPois(carouselPois);
                // The location is recorded only when both coordinates are present, because
                // locationKey parses them as numbers.
                if (SlugUtils.isNotEmpty(latitude) && SlugUtils.isNotEmpty(longitude)) {
                    poisRealmDatasource.saveLocationEntry(locationKey());
                }
            }
            // The callback gets what is stored in Realm, not the response list.
            postResult();
        } catch (ApiException e) {
            e.printStackTrace();
            // the stored pois are delivered even when the request fails
            postResult();
        }
    }

    /**
     * @return true if a poi carousel sync was performed in the location
     */
    private boolean isLocationCached() {
        // Short-circuiting means locationKey, which parses both values, is only reached when both
        // are non-empty.
        return SlugUtils.isNotEmpty(latitude) && SlugUtils.isNotEmpty(longitude) && poisRealmDatasource.isExistingEntry(locationKey());
    }

    /**
     * @return generated key for provided location
     */
    private String locationKey() {
        // Each coordinate is rounded to three decimals and the two are joined, so latitude
        // "40.41678" and longitude "-3.70379" give "40.417-3.704".
        return String.format("%.3f", Double.valueOf(latitude)) + String.format("%.3f", Double.valueOf(longitude));
    }

    private void postResult() {
        mainThread.post(DeliverResultTask.create(this));
    }

    private void deliverResult() {
        // Reads every stored poi matching carouselId and carouselName on the main thread, so pois
        // saved in earlier runs are included too.
        callback.onResult(poiMapper.map(poisRealmDatasource.getAllStoredPois(carouselId, carouselName)));
    }

    /**
     * Static hook through which the posted DeliverResultTask reaches the private deliverResult of
     * a given interactor.
     */
    public static void deliverResultTask(GetPoisCarouselImpl interactor) {
        interactor.deliverResult();
    }
}

/*
 * Loads a full destination from the remote API, fills in missing location parts, turns the result
 * into a DestinationViewModel and records the destination as a searcher element.
 * loadFullDestination drives the flow. It stores the section in a field and calls the API with the
 * user id. It then fills in missing location parts, saves the searcher element when any POIs came
 * back, and converts the result. buildTransactionParams later reads the stored section and the
 * user id to build the tracking string that is added to booking and flight links.
 */
package com.evsavel.app.features.destination;

import android.text.TextUtils;

import com.amplitude.api.Amplitude;
import com.evsavel.app.R;
import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.base.repository.datasource.SearcherDataSource;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.City;
import com.evsavel.app.model.Country;
import com.evsavel.app.model.DestinationViewModel;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.WorldLocation;
import com.evsavel.app.model.Zone;
import com.evsavel.app.model.apirequests.TransactionRequestParams;
import com.evsavel.app.model.apiresults.GetDestinationByText;
import com.evsavel.app.model.apiresults.GetListResult;
import com.evsavel.app.model.apiresults.MobileGetFullDestination;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.model.viewmodel.DestinationItemViewModel;
import com.evsavel.app.requests.ApiRequestsV2;
import com.evsavel.app.requests.RepositoryRequest;
import com.evsavel.app.requests.controller.MobileController;

import java.util.ArrayList;

import javax.inject.Inject;

import unnamed.AccountException;
import unnamed.ApiRequestException;
import unnamed.ColorUtils;
import unnamed.DeviceInfo;
import com.evsavel.app.utils.EnviromentInfo;
import unnamed.PlatformInfo;
import unnamed.SlugUtils;

public class DestinationRepository extends BaseRepository {

    @Inject
    UserAccountsRepository userAccountsRepository;

    @Inject
    SearcherDataSource searcherDataSource;

    @Inject
    SearcherElement searcherElement;

    @Inject
    EnviromentInfo enviromentInfo;

    /**
     * Set by each loadFullDestination call and read by buildTransactionParams, so the tracking
     * data carries the section of the latest load.
     */
    private String section;

    @Inject
    public DestinationRepository() {}

    /**
     * Returns null when there is no connection, when the request throws ApiRequestException, or
     * when the response lacks LOCATION or POIS; an unknown user is sent as "-1".
     */
    public DestinationViewModel loadFullDestination(int destination_id, int level_par, String level, String section) {
        this.section = section;
        if (haveInternetConnection()) {
            try {
                MobileGetFullDestination fullDestination = ApiRequestsV2.getMobileGetFullDestination(
                        context, enviromentInfo.getIp(), "" + getUserId(), destination_id, level_par, level, section, false, null);

                if ((fullDestination != null) && (fullDestination.LOCATION != null) && (fullDestination.POIS != null)) {
                    // Must run before updateSearcherElement and toViewModel, which read the IDs
                    // and names of city, country, zone and sky zone without null checks.
                    ensureLocationFields(fullDestination);
                    if(fullDestination.POIS.size() > 0) {
                        updateSearcherElement(fullDestination);
                    }
                    return toViewModel(fullDestination);
                }

            } catch (ApiRequestException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Replaces each missing location part with an empty object so later field reads do not throw;
     * parts that already exist are left untouched.
     */
    private void ensureLocationFields(MobileGetFullDestination fullDestination) {
        if(fullDestination.LOCATION.SKY_ZONE == null) {
            fullDestination.LOCATION.SKY_ZONE = new Zone();
        }
        if (fullDestination.LOCATION.CITY == null) {
            fullDestination.LOCATION.CITY = new City();
        }
        if (fullDestination.LOCATION.COUNTRY == null) {
            fullDestination.LOCATION.COUNTRY = new Country();
        }
        if (fullDestination.LOCATION.ZONE == null) {
            fullDestination.LOCATION.ZONE = new Zone();
        }
    }

    /**
     * Throws ClassCastException if the request carries a controller other than MobileController.
     */
    public GetDestinationByText fetchDestinationByText(RepositoryRequest request) {
        return ((MobileController)request.controller).getDestinationByText();
    }

    /**
     * Builds the view model from a response that has already passed through ensureLocationFields;
     * the total item count is POIS.size(), so it also counts POIs that produce no item.
     */
    private DestinationViewModel toViewModel (MobileGetFullDestination full) {


        DestinationViewModel fullDestination = new DestinationViewModel();
        fullDestination.setTotalItemsCount(full.POIS.size());
        fullDestination.setLatitude(full.LOCATION.GEOCODE.LATITUDE);
        fullDestination.setLongitude(full.LOCATION.GEOCODE.LONGITUDE);

        int city_id = full.LOCATION.CITY.ID;
        String city_name = full.LOCATION.CITY.NAME;

        int zone_id = full.LOCATION.ZONE.ID;

        int country_id = full.LOCATION.COUNTRY.ID;
        String country_name = full.LOCATION.COUNTRY.NAME;

        int sky_zone_id = full.LOCATION.SKY_ZONE.ID;


        DestinationItemViewModel item;
        ArrayList<DestinationItemViewModel> items = new ArrayList<DestinationItemViewModel>();


        for (FullPoi poi : full.POIS) {

            // A POI with a name, a 500-size thumbnail and a positive ID becomes item type 0;
            // otherwise an entry with a trip becomes type 1, and an entry with neither is skipped.
            if ((poi.POI != null) && (!TextUtils.isEmpty(poi.POI.NAME)) &&
                    (poi.THUMBNAIL != null) && (!TextUtils.isEmpty(poi.THUMBNAIL.SIZE_500)) && (poi.POI.ID>0)) {
                item = new DestinationItemViewModel(poi.POI.NAME, String.valueOf(poi.POI.ID),
                        poi.THUMBNAIL.SIZE_500, 0, poi.GEOCODE.LATITUDE, poi.GEOCODE.LONGITUDE,
                        full.LOCATION.LEVEL, false, poi.POI.saved, poi.CITY.NAME);
                items.add(item);

            } else {
                // The trip image is built from the thumbnail hash at size 500, or is null when
                // there is no thumbnail; the saved flag is false when POI is absent.
                if (poi.trip != null) {
                    item = new DestinationItemViewModel(poi.trip.name, poi.trip.id,
                            poi.THUMBNAIL != null ? ColorUtils.buildImageUrl(context, poi.THUMBNAIL.HASHCODE, 500) : null,
                            1, poi.GEOCODE.LATITUDE, poi.GEOCODE.LONGITUDE, full.LOCATION.LEVEL,
                            false, (poi.POI != null) && poi.POI.saved, "");
                    items.add(item);
                }
            }

            Location location = full.LOCATION;
            fullDestination.setWorldLocation(new WorldLocation(location.CITY.ID, location.ZONE.ID,
                    location.COUNTRY.ID, location.SKY_ZONE.ID, location.CITY.NAME, location.COUNTRY.NAME));
        }

        // Level "c" takes the city name, "z" the zone name and "p" the country name; any other
        // level leaves the name empty.
        String name = "";
        if (full.LOCATION.LEVEL.equals("c")) {
            name = full.LOCATION.CITY.NAME;
        } else if (full.LOCATION.LEVEL.equals("z")) {
            name = full.LOCATION.ZONE.NAME;
        } else if (full.LOCATION.LEVEL.equals("p")) {
            name = full.LOCATION.COUNTRY.NAME;
        }

        fullDestination.setWorldLocation(city_id,zone_id,country_id,sky_zone_id,city_name,country_name);
        fullDestination.setUrl(full.LOCATION.DEEPLINK);

        // With zone "Tuscany" and country "Italy" the label reads "Tuscany, Italy"; a zone name
        // without text leaves only the country.
        if (SlugUtils.hasText(full.LOCATION.ZONE.NAME)) {
            fullDestination.setCountryName(full.LOCATION.ZONE.NAME+", "+full.LOCATION.COUNTRY.NAME);
        } else {
            fullDestination.setCountryName(full.LOCATION.COUNTRY.NAME);
        }


        // Runs after the world location is set, because buildTransactionParams reads the city,
        // zone and country IDs from it.
        String urlTracking = SlugUtils.encode(buildTransactionParams(fullDestination));


        String auxUrl = "go?tracking="+urlTracking;


        if (full.LOCATION.BOOKING != null)
            if (full.LOCATION.BOOKING.url != null) {
                // Every "go?" becomes the tracking prefix, so a link containing "go?a=1" turns
                // into "go?tracking=X&a=1", and after the appended "&" it ends
                // "go?tracking=X&a=1&". The response object is changed in place.
                full.LOCATION.BOOKING.url = full.LOCATION.BOOKING.url.replace("go?", auxUrl+"&");
                full.LOCATION.BOOKING.url += "&";
                fullDestination.setBookingInfo(full.LOCATION.BOOKING);
            }

        if (full.LOCATION.SKY_SCANNER != null)
            if (full.LOCATION.SKY_SCANNER.url != null) {
                // Rewritten the same way as the booking link; the info is set only when the link
                // is present.
                full.LOCATION.SKY_SCANNER.url = full.LOCATION.SKY_SCANNER.url.replace("go?", auxUrl+"&");
                full.LOCATION.SKY_SCANNER.url += "&";
                fullDestination.setSkyscannerInfo(full.LOCATION.SKY_SCANNER);
            }

        fullDestination.setName(name);
        fullDestination.setItems(items);

        fullDestination.setSaved(full.LOCATION.DESTINATION_SAVED);

        return fullDestination;
    }

    /**
     * Returns -1 when there is no stored user (AccountException) or when its id is not a number;
     * both cases are only logged.
     */
    private int getUserId() {
        int userId = -1;

        try {
            userId = Integer.parseInt(userAccountsRepository.getStoredUser().user.id);
        } catch (AccountException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return userId;
    }

    /**
     * Collects device, platform, network and user data for the tracking string; an absent city,
     * zone or country ID becomes 0.
     */
    private TransactionRequestParams buildTransactionParams(DestinationViewModel destinationViewModel) {

        int user_id = getUserId();
        PlatformInfo deviceInfo = enviromentInfo.getPlatformInfo(context);
        DeviceInfo osInfo = enviromentInfo.getDeviceInfo();
        String ip = enviromentInfo.getIp();
        String deviceId = Amplitude.getInstance().getDeviceId();

        TransactionRequestParams params = new TransactionRequestParams();
        params.amplitudeDeviceId = deviceId;
        // The version name always gets the suffix ":prod".
        params.appVersion = context.getString(R.string.app_version_name) + ":prod";
        params.osName = deviceInfo.getOsName();
        params.platform = deviceInfo.getPlatform();
        params.deviceBrand = osInfo.getDeviceBrand();
        params.deviceModel = osInfo.getDeviceModel();
        params.osVersion = osInfo.getOsVersion();
        params.deviceType = osInfo.getDeviceType();
        params.section = section;
        params.userId = user_id;
        params.ip = ip;
        params.cityId = Integer.parseInt(destinationViewModel.getWorldLocation().getCityId().or("0"));
        params.zoneId = Integer.parseInt(destinationViewModel.getWorldLocation().getZoneId().or("0"));
        params.countryId = Integer.parseInt(destinationViewModel.getWorldLocation().getCountryId().or("0"));

        return params;
    }

    /**
     * Overwrites the fields of the injected SearcherElement with this destination's title, level,
     * ID, 500-size picture and location, then saves it through the data source.
     */
    private void updateSearcherElement(MobileGetFullDestination fullDestination) {
        Location location = fullDestination.LOCATION;
        searcherElement.title = fullDestination.getDestinationName();
        searcherElement.elementType = location.LEVEL;
        searcherElement.elementId = String.valueOf(fullDestination.getDestinationId());
        searcherElement.image = ColorUtils.buildImageUrl(context, location.PICTURE.HASHCODE, 500);

        searcherElement.setWorldLocation(new WorldLocation(location.CITY.ID, location.ZONE.ID,
                location.COUNTRY.ID, location.SKY_ZONE.ID, location.CITY.NAME, location.COUNTRY.NAME));

        searcherDataSource.saveElement(searcherElement);
    }

    /**
     * Returns null when the API call fails or no stored user is available; otherwise returns the
     * list result from the server.
     */
    public GetListResult saveDestinationAsList(String level, String localId) {
        GetListResult result = null;
        try {
            result = ApiRequestsV2.saveDestinationAsList(context, level, localId, userAccountsRepository.getStoredUser().user.id);
        } catch (ApiRequestException e) {
            e.printStackTrace();
        } catch (AccountException e) {
            e.printStackTrace();
        }
        return result;
    }
}

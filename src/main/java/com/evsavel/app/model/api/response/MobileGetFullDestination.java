/*
 * Holds a destination's Location, Counters and POI list from the API and derives display text from
 * the Location. getDestinationName picks a title and subtitle by the level named in LEVEL_TXT and
 * keeps both in plain fields. getDestinationSubtitle reuses that result, and getDestinationId
 * reads the matching level's ID.
 */
package com.evsavel.app.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.Counters;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Location;

import java.util.ArrayList;
import java.util.List;

public class MobileGetFullDestination {

    public Boolean fromCache = false;
    /**
     * Filled lazily by getDestinationName. "" means either not yet computed or no known level.
     */
    public String destinationTitle = "";
    public String destinationSubtitle = "";

    public class Data{
        @SerializedName("Location")
        public Location LOCATION = new Location();

        @SerializedName("Counters")
        public Counters COUNTERS = new Counters();

        @SerializedName("Pois")
        public List<FullPoi> POIS = new ArrayList<FullPoi>();
    }

    public class Response{

        @SerializedName("status")
        public String status = "";

        @SerializedName("code")
        public String code = "";

        @SerializedName("data")
        public Data data = new Data();

    }

    @SerializedName("response")
    public Response response = new Response();

    /**
     * Returns the stored title when it is non-empty; otherwise it resolves the title by level.
     * Each known level takes NAME when TRANSLATED is "0" and NEW_NAME otherwise. Example:
     * LEVEL_TXT "Zone" with ZONE.TRANSLATED "0" gives ZONE.NAME as the title, and the subtitle
     * comes from COUNTRY by the same rule. An unknown level leaves both fields "", so the next
     * call tries again.
     */
    public String getDestinationName(){

        if (destinationTitle.length() > 0) return destinationTitle;

        if (response != null && response.data != null && response.data.LOCATION != null && response.data.LOCATION.LEVEL_TXT != null){

            if (response.data.LOCATION.LEVEL_TXT.equals("City")){

                if (response.data.LOCATION.CITY.TRANSLATED.equals("0")){
                    destinationTitle = response.data.LOCATION.CITY.NAME;
                }else{
                    destinationTitle = response.data.LOCATION.CITY.NEW_NAME;
                }

                if (response.data.LOCATION.ZONE.TRANSLATED.equals("0")){
                    destinationSubtitle = response.data.LOCATION.ZONE.NAME;
                }else{
                    destinationSubtitle = response.data.LOCATION.ZONE.NEW_NAME;
                }

            }

            if (response.data.LOCATION.LEVEL_TXT.equals("Zone")){
                if (response.data.LOCATION.ZONE.TRANSLATED.equals("0")){
                    destinationTitle = response.data.LOCATION.ZONE.NAME;
                }else{
                    destinationTitle = response.data.LOCATION.ZONE.NEW_NAME;
                }

                if (response.data.LOCATION.COUNTRY.TRANSLATED.equals("0")){
                    destinationSubtitle = response.data.LOCATION.COUNTRY.NAME;
                }else{
                    destinationSubtitle = response.data.LOCATION.COUNTRY.NEW_NAME;
                }

            }

            // For SkyZone the subtitle is always SKY_COUNTRY.NAME, with no TRANSLATED check.
            if (response.data.LOCATION.LEVEL_TXT.equals("SkyZone")){

                if (response.data.LOCATION.SKY_ZONE.TRANSLATED.equals("0")){
                    destinationTitle = response.data.LOCATION.SKY_ZONE.NAME;
                }else{
                    destinationTitle = response.data.LOCATION.SKY_ZONE.NEW_NAME;
                }

                destinationSubtitle = response.data.LOCATION.SKY_COUNTRY.NAME ;
            }

            if (response.data.LOCATION.LEVEL_TXT.equals("Country")){
                if (response.data.LOCATION.COUNTRY.TRANSLATED.equals("0")){
                    destinationTitle = response.data.LOCATION.COUNTRY.NAME;
                }else{
                    destinationTitle = response.data.LOCATION.COUNTRY.NEW_NAME;
                }
                // Country sets an empty subtitle, so getDestinationSubtitle returns "" for it.
                destinationSubtitle = "";
            }
        }

        return destinationTitle;
    }

    /**
     * Returns the ID of the Location part named by LEVEL_TXT. The result stays 0 when response,
     * data, Location or the level is null or the level is unknown. For Zone, Country and SkyZone
     * it also stays 0 when the matching part is null. Example: LEVEL_TXT "Country" with COUNTRY
     * present yields COUNTRY.ID.
     */
    public int getDestinationId(){
        int destinationId = 0;


        if (response != null && response.data != null && response.data.LOCATION != null && response.data.LOCATION.LEVEL_TXT != null){

            if (response.data.LOCATION.LEVEL_TXT.equals("City")) destinationId = response.data.LOCATION.CITY.ID;

            if (response.data.LOCATION.LEVEL_TXT.equals("Zone") && response.data.LOCATION.ZONE != null){
                destinationId = response.data.LOCATION.ZONE.ID;
            }

            if (response.data.LOCATION.LEVEL_TXT.equals("Country")  && response.data.LOCATION.COUNTRY != null){
                destinationId = response.data.LOCATION.COUNTRY.ID;
            }

            if (response.data.LOCATION.LEVEL_TXT.equals("SkyZone")  && response.data.LOCATION.SKY_ZONE != null){
                destinationId =  response.data.LOCATION.SKY_ZONE.ID;
            }

        }
        return destinationId;
    }

    /**
     * A non-empty subtitle is returned directly; otherwise getDestinationName runs to fill it. If
     * the title was already stored, that call returns early and the subtitle stays "".
     */
    public String getDestinationSubtitle(){

        if (destinationSubtitle.length() > 0) return destinationSubtitle;

        getDestinationName();

        return destinationSubtitle;
    }

}

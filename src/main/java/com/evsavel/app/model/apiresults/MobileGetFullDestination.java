/*
 * Wraps a full destination reply read by Gson: the Location, its list of FullPoi entries and
 * counters, plus display values derived from the location. getDestinationName and
 * getDestinationImageHash each compute their value once and store it. Later calls return the
 * stored value while it is non-empty. getDestinationName also fills destinationSubtitle, so call
 * it before reading that field. getDestinationId recomputes from LOCATION.LEVEL_TXT on every call.
 */
package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.Location;

import java.util.ArrayList;
import java.util.List;

public class MobileGetFullDestination {

    @SerializedName("Location")
    public Location LOCATION = new Location();
    @SerializedName("Pois")
    public List<FullPoi> POIS = new ArrayList();
    @SerializedName("Counters")
    public Counters counters;
    /**
     * Defaults to false, and no method here sets or reads it.
     */
    public Boolean fromCache = false;
    public String destinationTitle = "";
    public String destinationImageHash = "";
    public String destinationSubtitle = "";

    /**
     * Each level uses NAME when the record's TRANSLATED is "0", and NEW_NAME otherwise. For
     * example, a City with TRANSLATED "1", NAME "Roma" and NEW_NAME "Rome" gives "Rome". An
     * unknown level leaves the title empty, so the lookup runs again on the next call.
     */
    public String getDestinationName(){
        if(destinationTitle.length() > 0) return destinationTitle;

        if(LOCATION != null && LOCATION.LEVEL_TXT != null){
            if(LOCATION.LEVEL_TXT.equals("City")){
                destinationTitle = LOCATION.CITY.TRANSLATED.equals("0") ? LOCATION.CITY.NAME : LOCATION.CITY.NEW_NAME;
                destinationSubtitle = LOCATION.ZONE.TRANSLATED.equals("0") ? LOCATION.ZONE.NAME : LOCATION.ZONE.NEW_NAME;
            }

            if(LOCATION.LEVEL_TXT.equals("Zone")){
                destinationTitle = LOCATION.ZONE.TRANSLATED.equals("0") ? LOCATION.ZONE.NAME : LOCATION.ZONE.NEW_NAME;
                destinationSubtitle = LOCATION.COUNTRY.TRANSLATED.equals("0") ? LOCATION.COUNTRY.NAME : LOCATION.COUNTRY.NEW_NAME;
            }

            if(LOCATION.LEVEL_TXT.equals("SkyZone")){
                destinationTitle = LOCATION.SKY_ZONE.TRANSLATED.equals("0") ? LOCATION.SKY_ZONE.NAME : LOCATION.SKY_ZONE.NEW_NAME;
                // The sky zone subtitle always takes SKY_COUNTRY.NAME, whatever its translated
                // marker says.
                destinationSubtitle = LOCATION.SKY_COUNTRY.NAME;
            }


            if(LOCATION.LEVEL_TXT.equals("Country")){
                destinationTitle = LOCATION.COUNTRY.TRANSLATED.equals("0") ? LOCATION.COUNTRY.NAME : LOCATION.COUNTRY.NEW_NAME;
                destinationSubtitle = "";
            }

        }
        return destinationTitle;
    }

    /**
     * At most one branch matches, since the level strings differ. Unknown levels and a missing
     * location give 0.
     */
    public int getDestinationId(){
        int destinationId = 0;
        if(LOCATION == null || LOCATION.LEVEL_TXT == null) return destinationId;

        if(LOCATION.LEVEL_TXT.equals("City")){
            destinationId = LOCATION.CITY.ID;
        }
        if(LOCATION.LEVEL_TXT.equals("Zone") && LOCATION.ZONE != null){
            destinationId = LOCATION.ZONE.ID;
        }

        if(LOCATION.LEVEL_TXT.equals("Country") && LOCATION.COUNTRY != null){
            destinationId = LOCATION.COUNTRY.ID;
        }

        if(LOCATION.LEVEL_TXT.equals("SkyZone") && LOCATION.SKY_ZONE != null){
            destinationId = LOCATION.SKY_ZONE.ID;
        }


        return destinationId;
    }

    public String getDestinationImageHash(){
        if(destinationImageHash.length() > 0) return destinationImageHash;
        // A null location, picture or hash returns the empty string and leaves the cache unset, so
        // the next call tries again.
        if(LOCATION == null || LOCATION.PICTURE == null || LOCATION.PICTURE.HASHCODE == null) return destinationImageHash;
        destinationImageHash = LOCATION.PICTURE.HASHCODE;

        return destinationImageHash;
    }

    /**
     * all is null when the JSON lacks that key.
     */
    public class Counters{
        @SerializedName("all")
        public Integer all;
    }

}

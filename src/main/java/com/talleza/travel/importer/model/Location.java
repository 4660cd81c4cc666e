/*
 * Gson builds a location from nested City, Zone and Country records, a Geocode, and level
 * metadata; the LevelTxt value then picks which nested record supplies the name and id.
 */
package com.talleza.travel.importer.model;

import com.google.gson.annotations.SerializedName;

public class Location {
    @SerializedName("City")
    public City CITY = new City();
    @SerializedName("Zone")
    public Zone ZONE = new Zone();
    @SerializedName("Country")
    public Country COUNTRY = new Country();
    @SerializedName("Geocode")
    public Geocode GEOCODE = new Geocode();

    @SerializedName("Level")
    public String LEVEL = "";
    @SerializedName("LevelTxt")
    public String LEVEL_TXT = "";
    @SerializedName("SectionKey")
    public String SECTION_KEY = "";

    @SerializedName("deep_link")
    public String DEEPLINK = "";

    /**
     * Matching is exact and case-sensitive, so a LevelTxt such as city, or the empty default,
     * yields an empty name.
     */
    public String getName(){
        if(LEVEL_TXT.equals("City")){
            return CITY.NAME;
        } else if (LEVEL_TXT.equals("Zone")){
            return ZONE.NAME;
        } else if (LEVEL_TXT.equals("Country")){
            return COUNTRY.NAME;
        }
        return "";
    }

    /**
     * Uses the same LevelTxt switch as getName and returns 0 for an unmatched level.
     */
    public int getId(){
        if(LEVEL_TXT.equals("City")){
            return CITY.ID;
        } else if (LEVEL_TXT.equals("Zone")){
            return ZONE.ID;
        } else if (LEVEL_TXT.equals("Country")){
            return COUNTRY.ID;
        }
        return 0;
    }
}

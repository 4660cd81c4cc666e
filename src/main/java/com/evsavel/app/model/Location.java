/*
 * Holds one destination as Gson reads it from JSON: nested city, zone, country, sky zone and sky
 * country records, plus its geocode, pictures, user, partner offers and saved flag. LEVEL_TXT
 * picks which nested record is the destination. getId and getName read the ID or names of the
 * City, Zone or Country record it selects. getName also fills destinationSubtitle from the
 * enclosing area, so read that field after calling getName.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import com.evsavel.app.utilities.Utilities;

public class Location {

    //LOCATION DATA
    @SerializedName("City")
    public City CITY = new City();
    @SerializedName("Zone")
    public Zone ZONE = new Zone();
    @SerializedName("Country")
    public Country COUNTRY = new Country();
    @SerializedName("SkyZone")
    public Zone SKY_ZONE = new Zone();
    /**
     * Typed as Zone, not Country, so it carries the Zone fields.
     */
    @SerializedName("SkyCountry")
    public Zone SKY_COUNTRY = new Zone();

    @SerializedName("Geocode")
    public Geocode GEOCODE = new Geocode();
    @SerializedName("Picture")
    public Picture PICTURE = new Picture();
    @SerializedName("Pictures")
    public Pictures PICTURES = new Pictures();
    @SerializedName("User")
    public UserModel USER = new UserModel();

    /**
     * The string fields default to empty so that getId and getName can call equals and length on
     * them when the JSON omits these keys.
     */
    @SerializedName("Level")
    public String LEVEL = "";
    @SerializedName("LevelTxt")
    public String LEVEL_TXT = "";
    @SerializedName("SectionKey")
    public String SECTION_KEY = "";
    @SerializedName("deep_link")
    public String DEEPLINK = "";

    /**
     * Set by getName as a side effect: the zone name for a city, the country name for a zone, and
     * empty for a country. Other levels leave it unchanged.
     */
    public String destinationSubtitle = "";

    /** Hotels (booking) and flights (sky scanner) offers of the destination, when it has them. */
    @SerializedName("booking")
    public Provider BOOKING;
    /**
     * Both providers have no initializer, so each stays null when the JSON lacks its key. Check
     * them before reading url.
     */
    @SerializedName("sky_scanner")
    public Provider SKY_SCANNER;
    @SerializedName("destination_saved")
    public boolean DESTINATION_SAVED;


    /**
     * Returns the ID of the record that LEVEL_TXT names. Any other level text, such as SkyZone,
     * gives 0.
     */
    public int getId() {

        if (LEVEL_TXT.equals("City"))
            return CITY.ID;

        if (LEVEL_TXT.equals("Zone"))
            return ZONE.ID;

        if (LEVEL_TXT.equals("Country"))
            return COUNTRY.ID;

        return 0;
    }


    /**
     * Each name prefers NEW_NAME when it is non-empty and falls back to NAME. For example, a City
     * level with CITY.NEW_NAME "" and CITY.NAME "Rome" returns "Rome". An unknown level returns
     * "".
     */
    public String getName() {

        String name = "";

        Utilities.log("ChangeHomeAdapter LEVEL TXT " + LEVEL_TXT);
        if (LEVEL_TXT.equals("City")) {
            destinationSubtitle = (ZONE.NEW_NAME.length() > 0 ? ZONE.NEW_NAME : ZONE.NAME);
            name = (CITY.NEW_NAME.length() > 0 ? CITY.NEW_NAME : CITY.NAME);

        } else if (LEVEL_TXT.equals("Zone")) {
            destinationSubtitle = (COUNTRY.NEW_NAME.length() > 0 ? COUNTRY.NEW_NAME : COUNTRY.NAME);
            name = (ZONE.NEW_NAME.length() > 0 ? ZONE.NEW_NAME : ZONE.NAME);
        } else if (LEVEL_TXT.equals("Country")) {
            destinationSubtitle = "";
            name = (COUNTRY.NEW_NAME.length() > 0 ? COUNTRY.NEW_NAME : COUNTRY.NAME);
        }


        return name;
    }

    /**
     * The JSON Pictures object carries a single Picture under its own key, not a list.
     */
    public static class Pictures {
        @SerializedName("Picture")
        public Picture PICTURE = new Picture();
    }

    /**
     * A partner that sells trips to the destination: the address of its offer.
     */
    public static class Provider {
        @SerializedName("url")
        public String url;
    }
}

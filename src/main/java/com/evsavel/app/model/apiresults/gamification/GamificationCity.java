package com.evsavel.app.model.apiresults.gamification;

import com.google.gson.annotations.SerializedName;

/**
 * The city a place lies in, with the city's picture, as the gamification API answers it.
 */
public class GamificationCity {

    @SerializedName("City")
    public City city;
    @SerializedName("Picture")
    public Picture picture;

    public static class City {
        public Integer id;
        public String name;
    }

    public static class Picture {
        public String hashcode;
    }
}

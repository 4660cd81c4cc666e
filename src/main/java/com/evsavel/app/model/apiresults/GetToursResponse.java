package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The tours sold at a place.
 */
public class GetToursResponse {
    public List<Tour> tours = new ArrayList<Tour>();

    public static class Tour {
        public String id;
        public String title;
        @SerializedName("star_module")
        public boolean starModule;
    }
}

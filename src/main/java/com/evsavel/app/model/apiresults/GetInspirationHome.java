package com.evsavel.app.model.apiresults;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the inspiration home request: one entry per trip type, each with its elements
 * (cities, zones, countries).
 */
public class GetInspirationHome {

    public Response response = new Response();

    public static class Response {
        public String status = "";
        public List<Datum> data = new ArrayList<>();
    }

    public static class Datum {
        public String id;
        public String name;
        public List<Element> Elements = new ArrayList<>();
    }

    public static class Element {
        public ElementData Element;
    }

    public static class ElementData {
        public String id;
        public String name;
        public String type;
        @SerializedName("picture_hashcode")
        public String pictureHashcode;
    }
}

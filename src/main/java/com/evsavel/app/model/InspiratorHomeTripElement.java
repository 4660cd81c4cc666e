/*
 * Gson-mapped home trip group with an id, a name, a key and a list of elements. Each list item is
 * an Elements wrapper holding one Element under the Element key. That Element carries a category,
 * a type, picture references, an order, a featured flag and display text.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InspiratorHomeTripElement {


    public static class Element {

        @SerializedName("category_id")
        public int CATEGORY_ID = 0;

        @SerializedName("id")
        public int ID = 0;

        @SerializedName("type")
        public String TYPE = "";

        @SerializedName("picture_id")
        public String PICTURE_ID = "";

        @SerializedName("picture_hashcode")
        public String PICTURE_HASHCODE = "";

        @SerializedName("order")
        public int ORDER = 0;

        /**
         * Integer flag, not a boolean, defaulting to 0.
         */
        @SerializedName("home_featured")
        public int HOME_FEATURED = 0;


        @SerializedName("name")
        public String NAME = "";

        @SerializedName("subtitle")
        public String SUBTITLE = "";


    }


    public static class Elements {

        @SerializedName("Element")
        public Element ELEMENT = new Element();

    }

    @SerializedName("id")
    public String ID = "";

    @SerializedName("name")
    public String NAME = "";

    @SerializedName("key")
    public String KEY = "";

    /**
     * Starts as an empty list, so it is non-null when the JSON omits Elements.
     */
    @SerializedName("Elements")
    public List<Elements> ELEMENTS = new ArrayList<InspiratorHomeTripElement.Elements>();
    

}

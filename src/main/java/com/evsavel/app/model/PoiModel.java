package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The POI record of the API. IDS maps a language to the id of the POI in that language.
 */
public class PoiModel {

    @SerializedName("id")
    public int ID = 0;

    @SerializedName("ids")
    public Map<String, String> IDS = new HashMap<String, String>();

    @SerializedName("name")
    public String NAME = "";

    @SerializedName("address")
    public String ADDRESS = "";

    @SerializedName("telephone")
    public String TELEPHONE = "";

    @SerializedName("website")
    public String WEBSITE = "";

    @SerializedName("thumbnail")
    public String THUMBNAIL = "";

    @SerializedName("base_uri")
    public String BASE_URI = "";

    @SerializedName("category_group")
    public String CATEGORY_GROUP = "";

    @SerializedName("city_id")
    public String CITY_ID = "";

    @SerializedName("city_name")
    public String CITY_NAME = "";

    @SerializedName("selection")
    public String SELECTION = "0";

    @SerializedName("pictures_count")
    public int PICTURES_COUNT = 0;

    @SerializedName("transaction_url")
    public String TRANSACTION_URL = "";

    @SerializedName("view_map_zoom")
    public String VIEW_MAP_ZOOM = "";

    @SerializedName("avg_price")
    public String AVG_PRICE = "0";

    @SerializedName("discount")
    public String DISCOUNT = "0";

    @SerializedName("total_score")
    public String TOTAL_SCORE = "";

    @SerializedName("special_score")
    public String SPECIAL_SCORE = "0";

    @SerializedName("kind_thumbnail")
    public String KIND_THUMBNAIL = "";

    @SerializedName("zone_id")
    public int ZONE_ID = 0;

    @SerializedName("zone_name")
    public String ZONE_NAME = "";

    @SerializedName("country_id")
    public int COUNTRY_ID = 0;

    @SerializedName("country_name")
    public String COUNTRY_NAME = "";

    @SerializedName("category_id")
    public int CATEGORY_ID = 0;

    @SerializedName("subcategory_id")
    public String SUBCATEGORY_ID = "";

    @SerializedName("currency")
    public String CURRENCY = "";

    public int getId() {
        return ID;
    }

    /** Whether the user saved the place in one of their lists. */
    @SerializedName("saved")
    public boolean saved;
}

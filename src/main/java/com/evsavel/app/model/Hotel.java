/*
 * Gson-mapped hotel: ids and fixed price as strings, an opinion count and description, and lists
 * of opinions and pictures.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Hotel  {

public static class Opinion  {

    @SerializedName("id")
    public int ID = 0;

    @SerializedName("name")
    public String NAME = "";

    @SerializedName("value")
    public int VALUE = 0;

}

/**
 * Each list entry wraps one object under a key, so the JSON arrays must hold items shaped like
 * {"Picture": ...} or {"Opinion": ...}.
 */
public static class Pictures {

    @SerializedName("Picture")
    public Picture PICTURE = new Picture();


}
public static class Opinions {

    @SerializedName("Opinion")
    public Opinion OPINION = new Opinion();

}
    @SerializedName("id")
    public String id = "";

    @SerializedName("booking_id")
    public String booking_id = "";

    @SerializedName("fixed_price")
    public String FIXED_PRICE = "";

    @SerializedName("opinion_count")
    public int OPINION_COUNT = 0;

    @SerializedName("opinion_desc")
    public String OPINION_DESC = "";

    /**
     * Both lists start empty, so they are non-null when their keys are absent.
     */
    @SerializedName("Opinions")
    public List<Opinions> OPINIONS = new ArrayList<Opinions>();

    @SerializedName("Pictures")
    public List<Pictures> PICTURES = new ArrayList<Pictures>();



}

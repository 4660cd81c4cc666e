package com.evsavel.app.model.apiresults.carousel;

import com.google.gson.annotations.SerializedName;

/**
 * One answer of the rating carousel's search: a place (type "poi", with its address) or a
 * destination (with its country), and its picture.
 */
public class SearchResult {

    @SerializedName("id")
    public Integer id;
    @SerializedName("name")
    public String name;
    @SerializedName("type")
    public String type;
    @SerializedName("address")
    public String address;
    @SerializedName("country")
    public String country;
    @SerializedName("hashcode")
    public String hashcode;
}

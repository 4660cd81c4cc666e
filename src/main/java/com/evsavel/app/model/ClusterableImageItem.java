/*
 * Gson-mapped media item with file, title, url, type, double coordinates and a time value; every
 * field has a default, so missing JSON keys leave 0 or an empty string.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

public class ClusterableImageItem {

    @SerializedName("file")
    public String file = "";

    @SerializedName("title")
    public String title = "";

    @SerializedName("url")
    public String url = "";

    @SerializedName("type")
    public String type = "";

    @SerializedName("lat")
    public double lat = 0;

    @SerializedName("lon")
    public double lon = 0;

    @SerializedName("time")
    public long time = 0;

    public ClusterableImageItem() {
    }
}

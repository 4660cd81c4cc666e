package com.evsavel.app.model;

/**
 * A POI in a short list (contributed or nearby POIs): its id, name, selection level and
 * thumbnail URL.
 */
public class NearbyPoi {

    public String id = "";

    public String name = "";

    public String selection = "0";

    public String thumbnail = "";
}

package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The distances (in metres) that the around-me search offers at a place, and the one of them
 * that finds places nearest to the user: its value and its position in that list.
 */
public class GetBestDistanceByGeo {

    @SerializedName("response")
    public Response response;
    @SerializedName("recommended_distance")
    public int recommendedDistance;
    @SerializedName("recommended_distance_position")
    public int recommendedDistancePositionInArray;

    public static class Response {
        @SerializedName("data")
        public ArrayList<Integer> data;
    }
}

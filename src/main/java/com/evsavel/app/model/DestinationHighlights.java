/*
 * Gson-mapped destination highlights: top points of interest and airports, each list empty rather
 * than null when its key is absent.
 */
package com.evsavel.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DestinationHighlights {

    @SerializedName("TopPois")
    public List<FullPoi> TOP_POIS = new ArrayList<FullPoi>();

    @SerializedName("Airports")
    public List<FullAirport> AIRPORTS = new ArrayList<FullAirport>();

}

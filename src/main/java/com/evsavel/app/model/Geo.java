package com.evsavel.app.model;

/**
 * The positions of an album's pictures, as the album-by-geo request sends them (one GEO a
 * picture, coordinates as text).
 */
public class Geo {

    public GEO[] geos;

    public static class GEO {
        public String lat = "";
        public String lon = "";
    }
}

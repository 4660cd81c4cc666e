/*
 * Holds four short string codes as constants, named for city, country, sky zone and zone.
 */
package com.evsavel.app.ui.destination.model;

public final class DestinationMiniKt {
    public static final String CITY = "c";
    public static final String COUNTRY = "p";
    public static final String SKY_ZONE = "sz";
    public static final String ZONE = "z";
}

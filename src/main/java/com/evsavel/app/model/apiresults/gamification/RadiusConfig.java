package com.evsavel.app.model.apiresults.gamification;

/**
 * How far (in km, as the API gives it) from a place its city may lie for the city missions.
 */
public class RadiusConfig {
    public String radius;
}

package com.evsavel.app.features.gamification;

/**
 * Stores a city mission for each city where the user has places (and the discover mission).
 */
public interface GetAllTravelsCities {
    void execute();
}

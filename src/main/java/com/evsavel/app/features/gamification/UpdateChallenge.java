package com.evsavel.app.features.gamification;

import unnamed.ApiCallback;

public interface UpdateChallenge {

    /**
     * Counts a published experience of poiId in the mission of cityId ("-1" is the discover
     * mission) and reports that mission (a CityMission) or an error code to callback.
     */
    void execute(String imageUrl, String imageUrlCity, String poiId, String title, String textExperience,
                 String cityId, String cityName, int rating, ApiCallback callback);
}

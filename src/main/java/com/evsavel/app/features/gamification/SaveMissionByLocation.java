/*
 * Contract for asking for a city mission by place id and locale, with the result delivered through
 * a callback.
 */
package com.evsavel.app.features.gamification;

import unnamed.ApiCallback;
import unnamed.CityMission;

public interface SaveMissionByLocation {
    void requestCityMission(String placeId, String locale, ApiCallback<CityMission> callback);
}

package com.evsavel.app.features.gamification;

import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import unnamed.ApiCallback;

public interface GetMission {

    /**
     * Loads the mission with missionId and reports the result or an error to callback.
     */
    void load(String missionId, ApiCallback<GamificationProgress> callback);
}

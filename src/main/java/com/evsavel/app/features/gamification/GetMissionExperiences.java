package com.evsavel.app.features.gamification;

import unnamed.CollectionCallback;

public interface GetMissionExperiences {
    /**
     * Loads the POI experiences for missionId and reports them to callback.
     */
    void load(String missionId, CollectionCallback callback);
}

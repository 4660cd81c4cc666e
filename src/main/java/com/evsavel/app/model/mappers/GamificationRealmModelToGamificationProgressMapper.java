package com.evsavel.app.model.mappers;

import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;

import javax.inject.Inject;

/**
 * A stored mission as its progress: the POIs still needed, the level's POIs, the level, the
 * mission's id, info, name, type and description.
 */
public class GamificationRealmModelToGamificationProgressMapper
        implements Mapper<GamificationProgress, GamificationMissionRealmModel> {

    @Inject
    public GamificationRealmModelToGamificationProgressMapper() {
    }

    @Override
    public GamificationProgress map(GamificationMissionRealmModel mission) {
        return new GamificationProgress(mission.getPoisToNextMillestone(), mission.getTotalLevelPois(),
                mission.getCurrentMissionLevel(), mission.getMissionId(), mission.getMissionInfo(),
                mission.getMissionName(), mission.getMissionType(), mission.getDescription());
    }
}

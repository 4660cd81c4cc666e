package com.evsavel.app.model.apiresults.feature_flags;

import java.util.List;

/**
 * The gamification feature flags the API serves: the texts of the city missions and of the
 * discover mission. Stored as JSON in each mission's info.
 */
public class GamificationFeatureFlagModel {

    public MissionInfo cityMission;
    public MissionInfo discoverMission;

    /** The texts of one kind of mission. */
    public static class MissionInfo {
        public String description;
        public String descriptionDetail;
        public String successText;
        public String firstPoiSuccessText;
        public List<ProgressMessages> progressMessages;
        public List<ProgressMessages> advancedProgressMessages;
    }

    /** The messages, one drawn at random, of one progress step. */
    public static class ProgressMessages {
        public List<String> messages;
    }
}

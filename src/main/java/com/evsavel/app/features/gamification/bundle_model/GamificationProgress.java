package com.evsavel.app.features.gamification.bundle_model;

/**
 * A mission's progress as the gamification screens show it (GetMission, the city mission that
 * SaveMissionByLocation posts), carried between them as Gson JSON: the POIs still needed for the
 * next milestone, the level, the mission id (a city id, "-1" discover, "-2" contest), its info and
 * the feature flags as JSON.
 */
public class GamificationProgress {

    private final int pendingMissions;
    private final int totalMissions;
    private final int levelIndex;
    private final String cityId;
    private final String missionInfo;
    private final String title;
    private final String type;
    private final String descriptionText;
    private String featureFlagsJson;

    public GamificationProgress(int pendingMissions, int totalMissions, int levelIndex, String cityId,
                                String missionInfo, String title, String type, String descriptionText) {
        this.pendingMissions = pendingMissions;
        this.totalMissions = totalMissions;
        this.levelIndex = levelIndex;
        this.cityId = cityId;
        this.missionInfo = missionInfo;
        this.title = title;
        this.type = type;
        this.descriptionText = descriptionText;
    }

    public int getPendingMissions() {
        return pendingMissions;
    }

    public int getTotalMissions() {
        return totalMissions;
    }

    public int getLevelIndex() {
        return levelIndex;
    }

    public String getCityId() {
        return cityId;
    }

    public String getMissionInfo() {
        return missionInfo;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getFeatureFlagsJson() {
        return featureFlagsJson;
    }

    public void setFeatureFlagsJson(String featureFlagsJson) {
        this.featureFlagsJson = featureFlagsJson;
    }
}

package com.evsavel.app.model;

/**
 * A mission of the missions list, as GamificationMissionMapper reads it off the stored record.
 */
public class GamificationMission {

    private final String missionId;
    private final String missionName;
    private final String missionPicture;
    private final String missionType;
    private final long lastProgressUpdate;
    private final int poisToNextMillestone;
    private final int totalLevelPois;
    private final int currentMissionLevel;
    private final String missionInfo;

    public GamificationMission(String missionId, String missionName, String missionPicture, String missionType,
                               long lastProgressUpdate, int poisToNextMillestone, int totalLevelPois,
                               int currentMissionLevel, String missionInfo) {
        this.missionId = missionId;
        this.missionName = missionName;
        this.missionPicture = missionPicture;
        this.missionType = missionType;
        this.lastProgressUpdate = lastProgressUpdate;
        this.poisToNextMillestone = poisToNextMillestone;
        this.totalLevelPois = totalLevelPois;
        this.currentMissionLevel = currentMissionLevel;
        this.missionInfo = missionInfo;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getMissionName() {
        return missionName;
    }

    public String getMissionPicture() {
        return missionPicture;
    }

    public String getMissionType() {
        return missionType;
    }

    public long getLastProgressUpdate() {
        return lastProgressUpdate;
    }

    public int getPoisToNextMillestone() {
        return poisToNextMillestone;
    }

    public int getTotalLevelPois() {
        return totalLevelPois;
    }

    public int getCurrentMissionLevel() {
        return currentMissionLevel;
    }

    public String getMissionInfo() {
        return missionInfo;
    }
}

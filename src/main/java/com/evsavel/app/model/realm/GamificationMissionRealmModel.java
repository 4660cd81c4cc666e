package com.evsavel.app.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A stored mission (a city, the discover mission "-1" or the contest "-2"): its progress in levels
 * of POIs and its info (the feature flags or the contest info, as JSON).
 */
public class GamificationMissionRealmModel extends RealmObject {

    @PrimaryKey
    private String missionId;
    private String missionName;
    private String missionType;
    private String missionPicture;
    private String description;
    private String missionInfo;
    private int currentMissionLevel;
    private int poisToNextMillestone;
    private int totalLevelPois;
    private long lastUpdateTimestamp;
    private long lastProgressUpdate;

    public String getMissionId() {
        return missionId;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public String getMissionType() {
        return missionType;
    }

    public void setMissionType(String missionType) {
        this.missionType = missionType;
    }

    public String getMissionPicture() {
        return missionPicture;
    }

    public void setMissionPicture(String missionPicture) {
        this.missionPicture = missionPicture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMissionInfo() {
        return missionInfo;
    }

    public void setMissionInfo(String missionInfo) {
        this.missionInfo = missionInfo;
    }

    public int getCurrentMissionLevel() {
        return currentMissionLevel;
    }

    public void setCurrentMissionLevel(int currentMissionLevel) {
        this.currentMissionLevel = currentMissionLevel;
    }

    public int getPoisToNextMillestone() {
        return poisToNextMillestone;
    }

    public void setPoisToNextMillestone(int poisToNextMillestone) {
        this.poisToNextMillestone = poisToNextMillestone;
    }

    public int getTotalLevelPois() {
        return totalLevelPois;
    }

    public void setTotalLevelPois(int totalLevelPois) {
        this.totalLevelPois = totalLevelPois;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }

    public long getLastProgressUpdate() {
        return lastProgressUpdate;
    }

    public void setLastProgressUpdate(long lastProgressUpdate) {
        this.lastProgressUpdate = lastProgressUpdate;
    }
}

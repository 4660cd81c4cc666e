package com.evsavel.app.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A POI experience recorded against a mission: the experience's id, the mission's id, the place
 * (id, name, picture) and when it was recorded.
 */
public class MissionPoiExperienceRealmModel extends RealmObject {

    @PrimaryKey
    private String id;
    private String missionId;
    private String poiId;
    private String poiName;
    private String poiImage;
    private long lastUpdateTimestamp;

    public String getId() {
        return id;
    }

    public String getMissionId() {
        return missionId;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getPoiImage() {
        return poiImage;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMissionId(String missionId) {
        this.missionId = missionId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public void setPoiImage(String poiImage) {
        this.poiImage = poiImage;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}

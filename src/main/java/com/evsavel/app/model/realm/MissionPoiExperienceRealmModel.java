package com.evsavel.app.model.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A POI experience recorded against a mission: the experience's id, the mission's id and when it
 * was recorded.
 */
public class MissionPoiExperienceRealmModel extends RealmObject {

    @PrimaryKey
    private String id;
    private String missionId;
    private long lastUpdateTimestamp;

    public String getId() {
        return id;
    }

    public String getMissionId() {
        return missionId;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }
}

package unnamed;

public interface MissionLoader {

    /**
     * Loads the mission with missionId and reports the result or an error to callback.
     */
    void load(String missionId, ApiCallback<GamificationData> callback);
}

package unnamed;

public interface PoiExperienceLoader {
    /**
     * Loads the POI experiences for missionId and reports them to callback.
     */
    void load(String missionId, PoiExperienceCallback callback);
}

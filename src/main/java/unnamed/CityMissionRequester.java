package unnamed;

public interface CityMissionRequester {
    /**
     * Implementations report the mission, or an error code, through callback.
     */
    void requestCityMission(String placeId, String locale, ApiCallback<CityMission> callback);
}

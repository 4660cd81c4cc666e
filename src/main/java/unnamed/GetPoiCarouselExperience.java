package unnamed;

/**
 * Loads what the user already wrote, rated and pictured of one place (PoiCarouselExperince).
 */
public interface GetPoiCarouselExperience {
    void execute(String poiId, ApiCallback callback);
}

/*
 * Value holder that pairs a city name with mission progress objects and a description. Its
 * accessors turn the progress objects into JSON.
 */
package unnamed;

import com.google.gson.Gson;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;

public class CityMission {
    /**
     * The three-argument constructor leaves this initial value in place; only the four-argument
     * constructor sets description.
     */
    private String description = "";
    private String cityName;
    private GamificationProgress missionInfo;
    public GamificationProgress flags;


    public CityMission(String cityName, GamificationProgress missionInfo, GamificationProgress flags) {
        this.cityName = cityName;
        this.missionInfo = missionInfo;
        this.flags = flags;
    }


    public CityMission(String cityName, GamificationProgress missionInfo, GamificationProgress flags, String description) {
        this.cityName = cityName;
        this.missionInfo = missionInfo;
        this.flags = flags;
        this.description = description;
    }


    public String getCityName() {
        return cityName;
    }


    /**
     * Each call serializes with a new Gson, so any later change to the public flags field shows up
     * in the output.
     */
    public String getFlagsJson() {
        return (new Gson()).toJson(flags);
    }


    public String getMissionInfoJson() {
        return (new Gson()).toJson(missionInfo);
    }


    public String getDescription() {
        return description;
    }
}

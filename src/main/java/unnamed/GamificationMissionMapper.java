/*
 * Turns stored mission records into the objects that other layers use: a GamificationProgress
 * summary for one mission, or GamificationMission items for a list. Both read the record's fields
 * directly, so managed records must still have their Realm instance open.
 */
package unnamed;
import io.realm.RealmResults;

import com.google.gson.Gson;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GamificationMissionMapper {

    @Inject
    public GamificationMissionMapper() {

    }

    /**
     * The stored mission info is already a JSON string, so it is passed as is, like toMission
     * does.
     */
    public GamificationProgress toMissionSummary(GamificationMissionRealmModel mission) {
        return new GamificationProgress(mission.getPoisToNextMillestone(), mission.getTotalLevelPois(),
                mission.getCurrentMissionLevel(), mission.getMissionId(), mission.getMissionInfo(), mission.getMissionName(), mission.getMissionType(), mission.getDescription());
    }

    /**
     * Keeps the order of the results, so the newest-first sorting of getAllMissions carries
     * through.
     */
    public List<GamificationMission> toMissionList(RealmResults<GamificationMissionRealmModel> missions) {
        List<GamificationMission> vmMissions = new ArrayList<>();
        for (GamificationMissionRealmModel missionRealmModel : missions) {
            vmMissions.add(toMission(missionRealmModel));
        }
        return vmMissions;
    }

    public GamificationMission toMission(GamificationMissionRealmModel mission) {
        // Unlike the summary, this carries the picture and lastProgressUpdate but no description.
        return new GamificationMission(mission.getMissionId(), mission.getMissionName(), mission.getMissionPicture(),
                mission.getMissionType(), mission.getLastProgressUpdate(), mission.getPoisToNextMillestone(), mission.getTotalLevelPois(), mission.getCurrentMissionLevel(), mission.getMissionInfo());
    }
}

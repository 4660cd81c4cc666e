/*
 * Contract for requesting the mission list, with the missions delivered through a list callback.
 */
package unnamed;

import com.evsavel.app.model.GamificationMission;

public interface MissionListCallbackRequester {
    void requestMissions(ListCallback<GamificationMission> callback);
}

package com.evsavel.app.features.gamification;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.utils.AndroidResourcesUtils;

import unnamed.ApiCallback;
import unnamed.CityMission;
import unnamed.ConnectionException;
import unnamed.ErrorLogger;

/**
 * Counts a published experience in its city's mission (the discover mission, "-1", for a new
 * place): fetches the missions' flags, creates the mission when it is not stored yet, records the
 * place once and moves the mission one place on (a full level starts the next one). The answer is
 * the mission as it stood when the place was added, with the flags, as the progress page animates
 * that step. A failed flags call answers 25.
 */
public class UpdateChallengeImpl implements Interactor, UpdateChallenge {

    private final ThreadExecutor executor;
    private final MainThread mainThread;
    private final GamificationRealmDatasource local;
    private final GamificationApiDatasource remote;
    private final AndroidResourcesUtils strings;

    private String imageUrl;
    private String imageUrlCity;
    private String poiId;
    private String title;
    private String cityId;
    private String cityName;
    private ApiCallback callback;

    public UpdateChallengeImpl(ThreadExecutor executor, MainThread mainThread, GamificationRealmDatasource local,
                               GamificationApiDatasource remote, AndroidResourcesUtils strings) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.local = local;
        this.remote = remote;
        this.strings = strings;
    }

    @Override
    public void execute(String imageUrl, String imageUrlCity, String poiId, String title, String textExperience,
                        String cityId, String cityName, int rating, ApiCallback callback) {
        this.imageUrl = imageUrl;
        this.imageUrlCity = imageUrlCity;
        this.poiId = poiId;
        this.title = title;
        this.cityId = cityId;
        this.cityName = cityName;
        this.callback = callback;
        executor.execute(this);
    }

    @Override
    public void run() {
        GamificationFeatureFlagModel flags;
        try {
            flags = remote.getFeatureFlags();
        } catch (ConnectionException e) {
            ErrorLogger.log(e);
            notifyError(25);
            return;
        }
        boolean discover = "-1".equals(cityId);
        if (!local.hasMission(cityId)) {
            GamificationFeatureFlagModel.MissionInfo info = discover ? flags.discoverMission : flags.cityMission;
            local.createMission(cityId, discover ? "discover" : "city",
                    discover ? strings.getString(R.string.gamification_highest_mission_name) : cityName, imageUrlCity,
                    info != null ? info.descriptionDetail : "", new Gson().toJson(flags));
        }
        GamificationProgress mission = local.getMissionSummary(cityId);
        if (mission == null) {
            notifyError(28);
            return;
        }
        mission.setFeatureFlagsJson(new Gson().toJson(flags));

        // A place counts once in its mission.
        if (!local.hasPoiExperience(poiId)) {
            MissionPoiExperienceRealmModel experience = new MissionPoiExperienceRealmModel();
            experience.setId(poiId);
            experience.setMissionId(cityId);
            experience.setPoiId(poiId);
            experience.setPoiName(title);
            experience.setPoiImage(imageUrl);
            experience.setLastUpdateTimestamp(System.currentTimeMillis());
            if (local.recordPoiExperience(experience)) {
                int pending = mission.getPendingMissions() - 1;
                if (pending <= 0) {
                    local.updateMissionLevel(cityId, mission.getLevelIndex() + 1, mission.getTotalMissions(), 0);
                } else {
                    local.updateMissionLevel(cityId, mission.getLevelIndex(), pending, 0);
                }
            }
        }
        CityMission cityMission = new CityMission(mission.getTitle(), mission, mission);
        mainThread.post(() -> callback.onSuccess(cityMission));
    }

    private void notifyError(int code) {
        mainThread.post(() -> callback.onError(code));
    }
}

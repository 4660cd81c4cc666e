/*
 * Stores gamification missions and point-of-interest experiences in a local Realm database and
 * serves them to callers. Write methods open a Realm instance from the shared configuration,
 * change data inside executeTransaction, log any exception with the GAMIFICATION prefix and close
 * the instance afterwards. Query methods that return live RealmResults or managed objects leave
 * their instance open so the results stay readable. Mission info JSON is built with Gson from
 * feature-flag or contest models, and the contest mission's ContestInfo counter is kept in step as
 * experiences are recorded. After missions are created or synced, the total stored count goes to
 * the injected NewMissionsChecker.
 */
package com.evsavel.app.datasources.gamification;
import io.realm.RealmConfiguration;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import android.content.Context;

import com.google.gson.Gson;
import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;
import com.evsavel.app.model.realm.MissionPoiExperienceRealmModel;
import com.evsavel.app.ui.contest.model.ContestInfo;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;
import com.evsavel.app.domain.challenges.NewMissionsChecker;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import unnamed.ApiCallback;
import unnamed.CityPictureResponse;
import unnamed.DateHelper;
import unnamed.GamificationMissionMapper;
import unnamed.ListUtils;
import unnamed.Logger;

public class GamificationRealmDatasource {

    /**
     * Built with deleteRealmIfMigrationNeeded, so a schema change wipes the stored missions and
     * experiences instead of migrating them.
     */
    private final RealmConfiguration realmConfig;
    private final GamificationMissionMapper mapper;
    /**
     * Receives the total number of stored missions after createContestMisson, createMission and
     * syncCityMissions write.
     */
    private NewMissionsChecker contestListener;

    @Inject
    public GamificationRealmDatasource(@Named("ApplicationContext") Context context, GamificationMissionMapper mapper, NewMissionsChecker contestListener) {
        realmConfig = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
        this.mapper = mapper;
        this.contestListener = contestListener;
    }

    /**
     * Replaces the mission's info JSON with the serialized feature-flag model. If no mission has
     * this id, findFirst returns null and the setter throws inside the transaction. Realm then
     * cancels the transaction and the exception is only logged, so nothing is written.
     */
    public synchronized void updateMissionInfo(GamificationFeatureFlagModel featureFlagModel, String missionId) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                String missionInfo = new Gson().toJson(featureFlagModel);
                GamificationMissionRealmModel mission = realmSession.where(GamificationMissionRealmModel.class).equalTo("missionId", missionId).findFirst();
                mission.setMissionInfo(missionInfo);
                r.copyToRealmOrUpdate(mission);
            });
        } catch (Exception e) {
            Logger.log("GAMIFICATION: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Sets the level and the POIs left to the next milestone. totalPois replaces the stored level
     * total only when it is positive, so passing 0 keeps the current total. A missing mission id
     * ends in a logged exception and no change.
     */
    public synchronized void updateMissionLevel(String missionId, int level, int pois, int totalPois) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                GamificationMissionRealmModel mission = realmSession.where(GamificationMissionRealmModel.class).equalTo("missionId", missionId).findFirst();
                mission.setCurrentMissionLevel(level);
                mission.setPoisToNextMillestone(pois);
                if (totalPois > 0) {
                    mission.setTotalLevelPois(totalPois);
                }
                r.copyToRealmOrUpdate(mission);
            });
        } catch (Exception e) {
            Logger.log("GAMIFICATION: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Maps the stored mission into a GamificationProgress, or returns null when the id is not
     * stored; createMission relies on that null to choose its defaults.
     */
    public GamificationProgress getMissionSummary(String id) {
        GamificationMissionRealmModel mission = findMissionById(id);
        if (mission != null) {
            return mapper.toMissionSummary(mission);
        }
        return null;
    }

    /**
     * Opens a Realm instance and returns the managed object without closing the instance, because
     * a managed object can only be read while its instance is open. Returns null when no mission
     * has this id.
     */
    public GamificationMissionRealmModel findMissionById(String missionId) {
        Realm realmSession = Realm.getInstance(realmConfig);
        return realmSession.where(GamificationMissionRealmModel.class).equalTo("missionId", missionId).findFirst();
    }

    /**
     * Creates or replaces a mission whose info JSON is a ContestInfo copy, with its experience
     * counter set to the number of POI experiences between the contest's start and end dates. Both
     * dates become timestamps through DateHelper.parseTimestamp with the yyyy-MM-dd HH:mm:ss
     * pattern before the count is taken. Unlike createMission, the POI fields are left at the
     * model's defaults.
     */
    public synchronized void createContestMisson(String missionId, String missionType, String missionName, String missionPicture, String description, ContestInfo info) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            // The count runs before the transaction, on the instance that
            // queryPoiExperiencesBetweenSorted opens for itself.
            RealmResults<MissionPoiExperienceRealmModel> exps = queryPoiExperiencesBetweenSorted(DateHelper.parseTimestamp(new Date(), info.getStartDate(), "yyyy-MM-dd HH:mm:ss"), DateHelper.parseTimestamp(new Date(), info.getEndDate(), "yyyy-MM-dd HH:mm:ss"));
            // Every field is copied unchanged except the fourth argument, which receives the
            // experience count. recordPoiExperience later adds one to this counter on the first
            // stored mission of type contest.
            ContestInfo infoUpdated = info.copy(info.getContestName(), info.getContestImage(), info.getCounterDays(), exps.size(), info.getContestTitle(),
                    info.getContestClaim(), info.getContestExplanation(), info.getAlternativeContestExplanation(),
                    info.getPatroLogo(), info.getFirstButtonColor(), info.getFirstButtonText(), info.getFirstButtonAction(), info.getSecondButtonColor(),
                    info.getSecondButtonText(), info.getSecondButtonAction(), info.getStartDate(), info.getEndDate(), info.getContestRulesButtonText(), info.getAlternativeClaim());
            realmSession.executeTransaction((r) -> {
                GamificationMissionRealmModel mission = new GamificationMissionRealmModel();
                mission.setCurrentMissionLevel(0);
                mission.setMissionId(missionId);
                mission.setMissionName(missionName);
                mission.setMissionType(missionType);
                mission.setMissionPicture(missionPicture);
                mission.setDescription(description);
                mission.setMissionInfo(new Gson().toJson(infoUpdated));
                mission.setLastUpdateTimestamp(System.currentTimeMillis());
                // copyToRealmOrUpdate writes every field of the unmanaged object over a stored
                // record with the same primary key, so fields not set above fall back to the
                // model's defaults.
                r.copyToRealmOrUpdate(mission);
                // Counted inside the transaction, so the number includes the mission just written.
                int missions = r.where(GamificationMissionRealmModel.class).findAll().size();
                contestListener.checkIfNewMissionsAreStored(missions);
            });
        } catch (Exception e) {
            Logger.log("GAMIFICATION: create mission error -->" + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Creates or replaces a mission while keeping the level and pending-POI count of any stored
     * mission with the same id. Example: with no stored mission it gets level 0, 5 pending and a
     * total of 5. A stored mission at level 2 with 3 pending keeps level 2 and 3 pending, but its
     * level total is reset to 5.
     */
    public synchronized void createMission(String missionId, String missionType, String missionName, String missionPicture, String description, String missionInfo) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            // Read before the transaction starts, through the Realm instance that findMissionById
            // opens.
            GamificationProgress data = getMissionSummary(missionId);
            int currentMissionLevel = data == null ? 0 : data.getLevelIndex();
            int poisForNextMillestone = data == null ? 5 : data.getPendingMissions();
            realmSession.executeTransaction((r) -> {
                GamificationMissionRealmModel mission = new GamificationMissionRealmModel();
                mission.setCurrentMissionLevel(currentMissionLevel);
                mission.setPoisToNextMillestone(poisForNextMillestone);
                mission.setTotalLevelPois(5);
                mission.setMissionId(missionId);
                mission.setMissionName(missionName);
                mission.setMissionType(missionType);
                mission.setMissionPicture(missionPicture);
                mission.setDescription(description);
                mission.setMissionInfo(missionInfo);
                mission.setLastUpdateTimestamp(System.currentTimeMillis());
                r.copyToRealmOrUpdate(mission);
                int missions = r.where(GamificationMissionRealmModel.class).findAll().size();
                contestListener.checkIfNewMissionsAreStored(missions);
            });
        } catch (Exception e) {
            Logger.log("GAMIFICATION: create mission error -->" + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Creates a mission only when its id is not stored, with 5 POIs to go, a level total of 5 and
     * level 0, then reports success through the callback. The missionInfo argument becomes the
     * description, while the stored mission info is the serialized feature-flag model. When the
     * mission already exists, the instance is closed and neither callback method runs.
     */
    public synchronized void createMissionIfAbsent(String missionId, String missionType, String missionName, String missionPicture, GamificationFeatureFlagModel featureFlagModel, String missionInfo, ApiCallback<Boolean> callback) {
        Realm realmSession = Realm.getInstance(realmConfig);
        GamificationMissionRealmModel exists = findMissionById(missionId);
        if (exists == null) {
            try {
                realmSession.executeTransaction((r) -> {
                    GamificationMissionRealmModel missionRealmModel = new GamificationMissionRealmModel();
                    missionRealmModel.setPoisToNextMillestone(5);
                    missionRealmModel.setTotalLevelPois(5);
                    missionRealmModel.setCurrentMissionLevel(0);
                    missionRealmModel.setMissionId(missionId);
                    missionRealmModel.setMissionName(missionName);
                    missionRealmModel.setMissionType(missionType);
                    missionRealmModel.setMissionPicture(missionPicture);
                    missionRealmModel.setDescription(missionInfo);
                    missionRealmModel.setLastUpdateTimestamp(System.currentTimeMillis());
                    missionRealmModel.setMissionInfo(new Gson().toJson(featureFlagModel));
                    r.copyToRealmOrUpdate(missionRealmModel);
                    // Called inside the transaction. If onSuccess throws, Realm cancels the write
                    // and the catch below also calls onError with 26.
                    callback.onSuccess(true);
                });
            } catch (Exception e) {
                Logger.log("GAMIFICATION: create mission error -->" + e.getMessage());
                callback.onError(26);
            } finally {
                if (realmSession != null) {
                    realmSession.close();
                }
            }
        } else {
            realmSession.close();
        }
    }

    /**
     * Adds a city mission for each city whose id is not stored yet, plus the discover mission if
     * absent, and writes them all with insertOrUpdate in one transaction. Cities already stored
     * are left untouched, so their names and pictures are not refreshed here. Every new mission
     * shares one missionInfo JSON built from the feature-flag model. Example: for cities with ids
     * 7 and 12, where 7 is already stored, one mission with id 12 and type city is added.
     */
    public synchronized void syncCityMissions(ArrayList<CityPictureResponse> citiesMissions, GamificationFeatureFlagModel featureFlagModel, String discoverMissionName) {
        Realm realmSession = Realm.getInstance(realmConfig);
        ArrayList<GamificationMissionRealmModel> missionList = new ArrayList<>();
        String missionInfo = new Gson().toJson(featureFlagModel);
        for (CityPictureResponse cityMission : citiesMissions) {
            if (findMissionById(String.valueOf(cityMission.city.id)) == null) {
                GamificationMissionRealmModel missionRealmModel = new GamificationMissionRealmModel();
                missionRealmModel.setPoisToNextMillestone(5);
                missionRealmModel.setTotalLevelPois(5);
                missionRealmModel.setCurrentMissionLevel(0);
                missionRealmModel.setMissionId(String.valueOf(cityMission.city.id));
                missionRealmModel.setMissionName(cityMission.city.cityName);
                missionRealmModel.setMissionType("city");
                // A city without a picture gets an empty picture string.
                missionRealmModel.setMissionPicture(cityMission.picture != null ? cityMission.picture.hashcode : "");
                missionRealmModel.setDescription(featureFlagModel.cityMission.descriptionDetail);
                missionRealmModel.setLastUpdateTimestamp(System.currentTimeMillis());
                missionRealmModel.setMissionInfo(missionInfo);
                missionList.add(missionRealmModel);
            }
        }
        // Appends the discover mission to the same list, so it is inserted in the same transaction
        // as the cities.
        addDiscoverMission(featureFlagModel, discoverMissionName, missionList);
        try {
            realmSession.executeTransaction((r) -> r.insertOrUpdate(missionList));
        } catch (Exception e) {
            Logger.log("GAMIFICATION: create mission error -->" + e.getMessage());
        } finally {
            if (realmSession != null) {
                // Runs in finally, so the listener gets the stored count even when the insert
                // failed.
                int missions = realmSession.where(GamificationMissionRealmModel.class).findAll().size();
                contestListener.checkIfNewMissionsAreStored(missions);
                realmSession.close();
            }
        }
    }

    // The discover mission is stored under the fixed id "-1".
    private synchronized void addDiscoverMission(GamificationFeatureFlagModel featureFlagModel, String discoverMissionName,
                                    ArrayList<GamificationMissionRealmModel> userCityMissions) {
        // Only adds to the list passed in; the caller does the write. An already stored discover
        // mission is not replaced. Unlike city missions, it also sets lastProgressUpdate.
        GamificationMissionRealmModel exists = findMissionById("-1");
        if (exists == null) {
            String missionInfo = new Gson().toJson(featureFlagModel);
            GamificationMissionRealmModel discoverMission = new GamificationMissionRealmModel();
            discoverMission.setCurrentMissionLevel(0);
            discoverMission.setTotalLevelPois(5);
            discoverMission.setPoisToNextMillestone(5);
            discoverMission.setMissionId("-1");
            discoverMission.setMissionName(discoverMissionName);
            discoverMission.setMissionType("discover");
            discoverMission.setMissionPicture("");
            discoverMission.setDescription(featureFlagModel.discoverMission.descriptionDetail);
            discoverMission.setLastUpdateTimestamp(System.currentTimeMillis());
            discoverMission.setLastProgressUpdate(System.currentTimeMillis());
            discoverMission.setMissionInfo(missionInfo);
            userCityMissions.add(discoverMission);
        }
    }

    /**
     * Returns live results sorted newest first by lastUpdateTimestamp, and leaves the Realm
     * instance open so they stay readable. recordPoiExperience moves a mission to the front by
     * setting its timestamp.
     */
    public RealmResults<GamificationMissionRealmModel> getAllMissions() {
        return Realm.getInstance(realmConfig).where(GamificationMissionRealmModel.class).findAllSorted("lastUpdateTimestamp", Sort.DESCENDING);
    }

    public RealmResults<GamificationMissionRealmModel> queryMissionsSorted() {
        // Uses the same ordering, but the query runs in the background: the results are empty
        // until Realm finishes loading, then update in place.
        return Realm.getInstance(realmConfig).where(GamificationMissionRealmModel.class).findAllSortedAsync("lastUpdateTimestamp", Sort.DESCENDING);
    }

    /**
     * Converts managed results to GamificationMission objects in their order. Results that
     * ListUtils.isEmpty reports empty give a new empty list without calling the mapper.
     */
    public ArrayList<GamificationMission> mapMissions(RealmResults<GamificationMissionRealmModel> missions) {
        if (ListUtils.isEmpty(missions)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mapper.toMissionList(missions));
    }

    /**
     * Stores a POI experience and, when a mission of type contest exists, adds one to that
     * contest's experience counter in the same transaction, so both change together. A second
     * transaction then sets the timestamp of the experience's mission to now, which moves it to
     * the front of getAllMissions. Returns true when both steps finish, and false on any logged
     * Exception or Throwable.
     */
    public synchronized boolean recordPoiExperience(MissionPoiExperienceRealmModel poiExperience) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            // Only the first stored contest mission is counted, whatever mission or date the
            // experience belongs to.
            GamificationMissionRealmModel missionRealmModel = realmSession.where(GamificationMissionRealmModel.class).equalTo("missionType", "contest").findFirst();
            realmSession.executeTransaction((r) -> {
                r.copyToRealmOrUpdate(poiExperience);
                if(missionRealmModel != null) {
                    // The info JSON is parsed as ContestInfo, copied with counterExperiences plus
                    // one and written back; a counter at 4 becomes 5.
                    ContestInfo currentInfo = new Gson().fromJson(missionRealmModel.getMissionInfo(), ContestInfo.class);
                    ContestInfo updatedInfo = currentInfo.copy(currentInfo.getContestName(), currentInfo.getContestImage(),currentInfo.getCounterDays(),
                            currentInfo.getCounterExperiences() + 1, currentInfo.getContestTitle(), currentInfo.getContestClaim(), currentInfo.getContestExplanation(), currentInfo.getAlternativeContestExplanation(), currentInfo.getPatroLogo(),
                            currentInfo.getFirstButtonColor(), currentInfo.getFirstButtonText(), currentInfo.getFirstButtonAction(), currentInfo.getSecondButtonColor(), currentInfo.getSecondButtonText(), currentInfo.getSecondButtonAction(),
                            currentInfo.getStartDate(), currentInfo.getEndDate(), currentInfo.getContestRulesButtonText(), currentInfo.getAlternativeClaim());
                    missionRealmModel.setMissionInfo(new Gson().toJson(updatedInfo));
                    r.copyToRealmOrUpdate(missionRealmModel);
                }
            });
            // Looked up after the first transaction commits. If the experience names no stored
            // mission, no timestamp changes and the method still returns true.
            GamificationMissionRealmModel poiRealmModel = realmSession.where(GamificationMissionRealmModel.class).equalTo("missionId", poiExperience.getMissionId()).findFirst();
            if (poiRealmModel != null) {
                realmSession.executeTransaction((r) -> {
                    poiRealmModel.setLastUpdateTimestamp(System.currentTimeMillis());
                    r.copyToRealmOrUpdate(poiRealmModel);
                });
            }
            return true;
        } catch (Exception e) {
            Logger.log("GAMIFICATION: " + e.getMessage());
            return false;
        } catch (Throwable t) {
            Logger.log("GAMIFICATION: " + t.getMessage());
            return false;
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Counts the experiences for the mission, casting Realm's long count to int. The instance can
     * be closed before returning because the result is a plain number.
     */
    public int countPoiExperiences(String missionId) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            return (int) realmSession.where(MissionPoiExperienceRealmModel.class).equalTo("missionId", missionId).count();
        } finally {
            realmSession.close();
        }
    }

    /**
     * Async live results; the instance stays open for them, and they stay empty until loading
     * ends.
     */
    public RealmResults<MissionPoiExperienceRealmModel> queryPoiExperiences(String missionId) {
        Realm realmSession = Realm.getInstance(realmConfig);
        return realmSession.where(MissionPoiExperienceRealmModel.class).equalTo("missionId", missionId).findAllAsync();
    }

    /**
     * Checks the experience's own id field, not its missionId. The instance can be closed because
     * only a boolean leaves the method.
     */
    public boolean hasPoiExperience(String id) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            return realmSession.where(MissionPoiExperienceRealmModel.class).equalTo("id", id).findFirst() != null;
        } finally {
            realmSession.close();
        }
    }

    /**
     * Deletes every experience and every mission in one transaction, so a failure leaves both
     * tables as they were.
     */
    public void clearMissions() {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                r.where(MissionPoiExperienceRealmModel.class).findAll().deleteAllFromRealm();
                r.where(GamificationMissionRealmModel.class).findAll().deleteAllFromRealm();
            });
        } catch (Exception e) {
            Logger.log("GAMIFICATION: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    public boolean hasMission(String missionId) {
        return findMissionById(missionId) != null;
    }

    /**
     * Async live results for experiences whose lastUpdateTimestamp lies between from and to.
     */
    public synchronized RealmResults<MissionPoiExperienceRealmModel> queryPoiExperiencesBetween(long from, long to) {
        Realm realmSession = Realm.getInstance(realmConfig);
        return realmSession.where(MissionPoiExperienceRealmModel.class).between("lastUpdateTimestamp", from, to).findAllAsync();
    }

    /**
     * Runs synchronously with findAll and applies no ordering. createContestMisson needs the size
     * right away, which an async query could not give yet.
     */
    public synchronized RealmResults<MissionPoiExperienceRealmModel> queryPoiExperiencesBetweenSorted(long from, long to) {
        Realm realmSession = Realm.getInstance(realmConfig);
        return realmSession.where(MissionPoiExperienceRealmModel.class).between("lastUpdateTimestamp", from, to).findAll();
    }

    /**
     * Removes every mission with this id; experiences recorded for it stay stored.
     */
    public synchronized void deleteMission(String missionId) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) ->
                    r.where(GamificationMissionRealmModel.class).equalTo("missionId", missionId).findAll().deleteAllFromRealm()
            );
        } catch (Exception e) {
            Logger.log("GAMIFICATION: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

}

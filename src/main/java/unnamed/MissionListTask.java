/*
 * Watches the sorted mission table in Realm and pushes a mapped mission list to the caller each
 * time the change listener fires. requestMissions stores the callback, then a short-lived thread
 * sends an empty message to a Handler. The Handler then calls run back on the thread that made the
 * request. run replaces the Realm results and their change listener together, so the two fields
 * stay paired.
 */
package unnamed;
import io.realm.RealmResults;
import io.realm.RealmChangeListener;

import android.os.Handler;
import android.os.Message;

import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;

import java.util.ArrayList;

import javax.inject.Inject;

import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;

public class MissionListTask implements Interactor, MissionListCallbackRequester {
    private final GamificationRealmDatasource missionStore;
    private ListCallback<GamificationMission> callback;
    private RealmResults<GamificationMissionRealmModel> results;
    private RealmChangeListener<RealmResults<GamificationMissionRealmModel>> missionQuery;


    @Inject
    public MissionListTask(GamificationRealmDatasource missionStore) {
        this.missionStore = missionStore;
    }


    @Override
    public void requestMissions(ListCallback<GamificationMission> callback) {
        this.callback = callback;

        // The no-argument Handler binds to the calling thread's Looper, so requestMissions must be
        // called on a thread that has one. The query and listener are then set up on that thread,
        // which Realm change listeners require.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MissionListTask.this.run();
            }
        };
        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }.start();
    }


    @Override
    public void run() {
        // Removing the old listener first means repeated requests leave a single listener rather
        // than several that each call back.
        if (results != null && missionQuery != null) {
            results.removeChangeListener(missionQuery);
        }
        results = missionStore.queryMissionsSorted();

        // The lambda reads the callback field when it fires, so a later requestMissions sends
        // updates to the newest callback.
        missionQuery = missions -> callback.onSuccess(toMissionList(missions));

        results.addChangeListener(missionQuery);
    }


    private ArrayList<GamificationMission> toMissionList(RealmResults<GamificationMissionRealmModel> missions) {
        return missionStore.mapMissions(missions);
    }
}

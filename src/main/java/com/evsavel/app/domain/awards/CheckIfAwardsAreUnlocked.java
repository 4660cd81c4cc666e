/*
 * Decides, off the main thread, whether at least one gamification mission has reached the awards
 * level, and reports true or false to a listener on the main thread. execute stores the listener
 * and hands this object to the thread executor. run fetches the awards from the API, saves them
 * locally and passes the parsed level to returnResult. On NoConnectionException with awards saved
 * earlier, the saved level is used instead, and other failures post onError. Posted callbacks read
 * the listener field only when they run, so execute must come first.
 */
package com.evsavel.app.domain.awards;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.base.interactors.Interactor;
import unnamed.NoConnectionException;
import unnamed.ConnectionException;
import unnamed.SimpleDataListener;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import io.realm.RealmResults;
import kotlin.jvm.internal.Intrinsics;

import com.evsavel.app.data.awards.api.model.AwardsApiModel;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;

import java.util.Iterator;
import java.util.NoSuchElementException;

import javax.inject.Inject;
import com.evsavel.app.data.awards.api.AwardsApiDatasource;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;

public final class CheckIfAwardsAreUnlocked implements Interactor {
    /**
     * Set by execute and read by the posted callbacks through getSimpleDataListener, so it must
     * hold a listener before any result is posted.
     */
    public SimpleDataListener<Boolean> simpleDataListener;
    private final AwardsApiDatasource awardsApiDatasource;
    private final AwardsLocalDatasource awardsLocalDatasource;
    private final MainThread mainThread;
    private final GamificationRealmDatasource gamificationRealmDatasource;
    private final ThreadExecutor threadExecutor;

    @Inject
    public CheckIfAwardsAreUnlocked(AwardsApiDatasource awardsApiDatasource, AwardsLocalDatasource awardsLocalDatasource, GamificationRealmDatasource gamificationRealmDatasource, ThreadExecutor threadExecutor, MainThread mainThread) {
        Intrinsics.checkParameterIsNotNull(awardsApiDatasource, "awardsApiDatasource");
        Intrinsics.checkParameterIsNotNull(awardsLocalDatasource, "awardsLocalDatasource");
        Intrinsics.checkParameterIsNotNull(gamificationRealmDatasource, "gamificationRealmDatasource");
        Intrinsics.checkParameterIsNotNull(threadExecutor, "threadExecutor");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        this.awardsApiDatasource = awardsApiDatasource;
        this.awardsLocalDatasource = awardsLocalDatasource;
        this.gamificationRealmDatasource = gamificationRealmDatasource;
        this.threadExecutor = threadExecutor;
        this.mainThread = mainThread;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when execute has not
     * stored a listener yet.
     */
    public final SimpleDataListener<Boolean> getSimpleDataListener() {
        SimpleDataListener<Boolean> listener = this.simpleDataListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("simpleDataListener");
        }
        return listener;
    }

    public final void execute(SimpleDataListener<Boolean> simpleDataListener) {
        Intrinsics.checkParameterIsNotNull(simpleDataListener, "simpleDataListener");
        this.simpleDataListener = simpleDataListener;
        // The work is handed to the thread executor rather than done here, and run reports back
        // only through callbacks posted on mainThread.
        this.threadExecutor.execute(this);
    }

    @Override
    public void run() {
        try {
            AwardsApiModel missionsAwards = this.awardsApiDatasource.getMissionsAwards();
            // Parsing happens before saving, so awards whose level is not a number are never
            // stored.
            int parseInt = Integer.parseInt(missionsAwards.getLevel());
            // Saving each fresh response keeps the local copy that the offline branch below reads.
            this.awardsLocalDatasource.saveAwardsInfo(missionsAwards);
            returnResult(parseInt);
        } catch (final ConnectionException e) {
            // Without a connection, fall back to the locally saved awards
            if (this.awardsLocalDatasource.checkIfHaveLocalAwards()) {
                // Other connection errors, or no saved awards, end the run with an error.
                if (e instanceof NoConnectionException) {
                    // Uses the level of the saved awards, so an offline run answers for the last
                    // level fetched online.
                    returnResult(Integer.parseInt(this.awardsLocalDatasource.getSavedAwardsInfo().getLevel()));
                    return;
                }
            }
            // Reached for any other ConnectionException, or for no connection with nothing saved,
            // and the listener gets error code 0 on the main thread.
            this.mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    CheckIfAwardsAreUnlocked.this.getSimpleDataListener().onError(0);
                }
            });
        }
    }

    private final void returnResult(int level) {
        try {
            RealmResults<GamificationMissionRealmModel> allMissions = this.gamificationRealmDatasource.getAllMissions();
            Intrinsics.checkExpressionValueIsNotNull((Object) allMissions, "gamificationRealmDatasource.allMissions");
            // Look for the first mission that has reached level - 1; none found means not unlocked
            Iterator iterator = ((Iterable) allMissions).iterator();
            boolean matches;
            do {
                if (!iterator.hasNext()) {
                    // Running out of missions, including an empty list, throws so that the catch
                    // below posts false.
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                GamificationMissionRealmModel mission = (GamificationMissionRealmModel) iterator.next();
                Intrinsics.checkExpressionValueIsNotNull((Object) mission, "it");
                // Example: level 3 gives a threshold of 2, so missions at levels 1 and 2 match on
                // the second one and give true, while missions at 0 and 1 give false.
                matches = mission.getCurrentMissionLevel() >= level - 1;
            } while (!matches);
            this.mainThread.post(new Runnable() {
                @Override
                public final void run() {
                    CheckIfAwardsAreUnlocked.this.getSimpleDataListener().onSuccess(true);
                }
            });
            // Returns so that the false post after the catch is skipped once a match has been
            // posted.
            return;
        } catch (NoSuchElementException unused) {
        }
        this.mainThread.post(new Runnable() {
            @Override
            public final void run() {
                CheckIfAwardsAreUnlocked.this.getSimpleDataListener().onSuccess(false);
            }
        });
    }
}

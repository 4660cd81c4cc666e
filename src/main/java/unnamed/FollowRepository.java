/*
 * Keeps follower and following lists in the local Realm database and serves them in pages. Saves
 * write each batch in one transaction. Reads load a whole table sorted by id, copy it out of
 * Realm, close the instance and then cut out the requested page, so returned lists stay usable
 * after the close. Failures in writes and deletes are logged through Logger2 and not rethrown.
 */
package unnamed;
import io.realm.RealmConfiguration;
import io.realm.Realm;
import io.realm.RealmResults;

import android.content.Context;

import com.evsavel.app.model.apiresults.profile.RealmFollower;
import com.evsavel.app.model.apiresults.profile.RealmFollowing;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

public class FollowRepository {

    private RealmConfiguration realmConfig;

    @Inject
    public FollowRepository(@Named("ApplicationContext") Context context) {
        realmConfig = new RealmConfiguration.Builder(context)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Page numbers start at 0. Example with 25 stored followers and a limit of 10: page 2 covers
     * indexes 20 to 25, so 5 items. Page 3 starts at 30 while the end clamps to 25, so an empty
     * list is returned. A new list is returned so callers don't hold a subList view of the copy.
     */
    public synchronized ArrayList<RealmFollower> getFollowers(int page, int limit) {
        Realm realmSession = Realm.getInstance(realmConfig);
        ArrayList<RealmFollower> response = new ArrayList<>();
        RealmResults<RealmFollower> followerList = realmSession
                .where(RealmFollower.class)
                .findAll().sort("id");
        // copyFromRealm makes unmanaged copies, which stay readable after the close on the next
        // line.
        response.addAll(realmSession.copyFromRealm(followerList));
        realmSession.close();
        int fromIndex = page * limit;
        int toIndex = (page * limit) + limit;
        if (toIndex >= response.size()) {
            toIndex = response.size();
        }

        if(fromIndex > toIndex){
            return new ArrayList<>();
        }

        return new ArrayList<>(response.subList(fromIndex, toIndex));
    }

    /**
     * Uses the same paging as getFollowers, applied to the following table.
     */
    public synchronized ArrayList<RealmFollowing> getFollowings(int page, int limit) {
        Realm realmSession = Realm.getInstance(realmConfig);
        ArrayList<RealmFollowing> response = new ArrayList<>();
        RealmResults<RealmFollowing> followingList = realmSession
                .where(RealmFollowing.class)
                .findAll().sort("id");
        response.addAll(realmSession.copyFromRealm(followingList));
        realmSession.close();
        int toIndex = (page * limit) + limit;
        int fromIndex = (page * limit);
        if (toIndex >= response.size()) {
            toIndex = response.size();
        }

        if(fromIndex > toIndex){
            return new ArrayList<>();
        }

        return new ArrayList<>(response.subList(fromIndex, toIndex));
    }

    /**
     * Stores every item in one transaction, replacing records with the same primary key; if one
     * fails, none are kept.
     */
    public synchronized void saveFollowings(ArrayList<RealmFollowing> followingsApi) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                for(RealmFollowing following: followingsApi){
                    realmSession.copyToRealmOrUpdate(following);
                }
            });

        } catch (Exception e) {
            Logger2.log("FOLLOWINGS: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Works like saveFollowings, for the follower table.
     */
    public synchronized void saveFollowers(ArrayList<RealmFollower> followersApi) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                for(RealmFollower follower: followersApi){
                    realmSession.copyToRealmOrUpdate(follower);
                }
            });

        } catch (Exception e) {
            Logger2.log("FOLLOWERS: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Deletes every following record whose id equals userId; with no match, nothing changes.
     */
    public void deleteFollowing(String userId) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                RealmResults<RealmFollowing> followings = r.where(RealmFollowing.class)
                        .equalTo("id", userId).findAll();
                followings.deleteAllFromRealm();
            });
        } catch (Exception e) {
            Logger2.log("DELETE FOLLOWER ERROR: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Empties both tables in one transaction, so a failure leaves both intact.
     */
    public void clearTables() {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                RealmResults<RealmFollower> results = realmSession.where(RealmFollower.class).findAll();
                results.deleteAllFromRealm();
                RealmResults<RealmFollowing> results2 = realmSession.where(RealmFollowing.class).findAll();
                results2.deleteAllFromRealm();
            });

        } catch (Exception e) {
            Logger2.log("DELETE TABLE ERROR: " + e.getMessage());
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

}

/*
 * Stores user summary records in the local Realm database. Saves and updates run in a transaction
 * and let failures reach the caller, while clearing logs failures through Logger2; all three close
 * their instance afterwards. Queries run a caller-supplied function against a Realm instance that
 * is left open, so the returned live results remain readable.
 */
package unnamed;
import io.realm.RealmConfiguration;
import io.realm.Realm;
import io.realm.RealmResults;

import android.content.Context;

import com.evsavel.app.model.realm.UserSummaryRealmObject;

import javax.inject.Inject;
import javax.inject.Named;

public class UserSummaryRepository {

    private final RealmConfiguration realmConfig;

    @Inject
    public UserSummaryRepository(@Named("ApplicationContext") Context context) {
        this.realmConfig = new RealmConfiguration.Builder(context)
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    /**
     * Writes the summary, replacing a stored record with the same primary key; exceptions are not
     * caught here.
     */
    public synchronized void saveUserSummary(UserSummaryRealmObject userSummary) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) ->
                    realmSession.copyToRealmOrUpdate(userSummary)
            );
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    /**
     * Runs the change inside one transaction, as stored summaries are changed only there. Failures
     * reach the caller; the session is still closed.
     */
    public synchronized void updateUserSummary(Realm.Transaction change) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction(change);
        } finally {
            if (realmSession != null) {
                realmSession.close();
            }
        }
    }

    public synchronized void removeUserSummary(UserSummaryRealmObject offerSummary) {
    }

    /**
     * The caller's function decides the query. Its result is cast to RealmResults of summaries
     * without any check of its element type.
     */
    public synchronized RealmResults<UserSummaryRealmObject> queryUserSummary(RealmQueryFunction<UserSummaryRealmObject> func) {
        Object userSummaries = null;
        try {
            Realm realm = Realm.getInstance(realmConfig);
            userSummaries = func.apply(realm);
        } catch (Throwable t) {
            // Any failure yields a null result.
        }
        return (RealmResults<UserSummaryRealmObject>) userSummaries;
    }

    /**
     * Deletes all summaries in one transaction; failures are logged, not rethrown.
     */
    public void clearUserSummaries() {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> {
                RealmResults<UserSummaryRealmObject> results = realmSession.where(UserSummaryRealmObject.class).findAll();
                results.deleteAllFromRealm();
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

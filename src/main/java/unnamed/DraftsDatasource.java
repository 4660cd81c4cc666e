package unnamed;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Named;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Keeps the place ratings written while logged out (DraftRating) in Realm.
 */
public class DraftsDatasource {

    private final RealmConfiguration realmConfig;

    @Inject
    public DraftsDatasource(@Named("ApplicationContext") Context context) {
        realmConfig = new RealmConfiguration.Builder(context).deleteRealmIfMigrationNeeded().build();
    }

    public void saveDraft(DraftRating draft) {
        Realm realmSession = Realm.getInstance(realmConfig);
        try {
            realmSession.executeTransaction((r) -> r.copyToRealm(draft));
        } finally {
            realmSession.close();
        }
    }
}

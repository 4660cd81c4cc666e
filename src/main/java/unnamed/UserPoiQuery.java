/*
 * Query function that returns every stored user POI, unfiltered, as live results tied to the Realm
 * passed in.
 */
package unnamed;
import io.realm.Realm;
import io.realm.RealmResults;

import com.evsavel.app.model.realm.UserPoiRealmModel;

import javax.inject.Inject;

public class UserPoiQuery implements RealmQueryFunction<UserPoiRealmModel> {
    @Inject
    public UserPoiQuery() {
    }

    @Override
    public RealmResults<UserPoiRealmModel> query(Realm realm) {
        return realm.where(UserPoiRealmModel.class).findAll();
    }

}

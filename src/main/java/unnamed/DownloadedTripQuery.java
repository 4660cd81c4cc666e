/*
 * Query function that returns only the list trips whose downloaded flag is true. The results are
 * live and tied to the Realm passed in.
 */
package unnamed;
import io.realm.Realm;
import io.realm.RealmResults;

import com.evsavel.app.model.realm.ListTripRealmModel;

import javax.inject.Inject;

public class DownloadedTripQuery implements RealmQueryFunction<ListTripRealmModel> {
    @Inject
    public DownloadedTripQuery() {
    }

    @Override
    public RealmResults<ListTripRealmModel> query(Realm realm) {

        return realm
                .where(ListTripRealmModel.class)
                .equalTo("downloaded", Boolean.valueOf(true))
                .findAll();
    }
}

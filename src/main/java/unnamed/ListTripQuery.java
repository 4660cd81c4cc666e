/*
 * Query function that returns every stored list trip with no filter or ordering, as live results
 * tied to the Realm passed in.
 */
package unnamed;
import io.realm.Realm;
import io.realm.RealmResults;

import com.evsavel.app.model.realm.ListTripRealmModel;

import javax.inject.Inject;

public class ListTripQuery implements RealmQueryFunction<ListTripRealmModel> {

    @Inject
    public ListTripQuery() {
    }

    @Override
    public RealmResults<ListTripRealmModel> query(Realm realm) {
        return realm.where(ListTripRealmModel.class).findAll();
    }
}

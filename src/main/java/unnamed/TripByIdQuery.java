package unnamed;
import io.realm.Realm;
import io.realm.RealmResults;

import com.evsavel.app.model.realm.ListTripRealmModel;

import javax.inject.Inject;

/**
 * Same ListTripRealmModel type as ListTripQuery, keyed on the "id" field, which setTripId gives.
 */
public class TripByIdQuery implements RealmQueryFunction<ListTripRealmModel> {
    private String tripId;


    @Inject
    public TripByIdQuery() {
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    @Override
    public RealmResults<ListTripRealmModel> query(Realm realm) {
        return realm.where(ListTripRealmModel.class).equalTo("id", tripId).findAll();
    }
}

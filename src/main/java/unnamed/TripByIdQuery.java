package unnamed;

import com.evsavel.app.model.realm.ListTripRealmModel;

import javax.inject.Inject;

/**
 * Same ListTripRealmModel type as ListTripQuery, keyed on the "id" field.
 */
public class TripByIdQuery implements RealmQueryFunction<ListTripRealmModel> {
    private String tripId;


    @Inject
    public TripByIdQuery() {
    }


    @Override
    public gdq<ListTripRealmModel> query(gdc realm) {
        return realm.b(ListTripRealmModel.class).a("id", tripId).b();
    }
}

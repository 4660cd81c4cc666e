package unnamed;

import com.evsavel.app.model.realm.ListTripRealmModel;

import javax.inject.Inject;

/**
 * Injectable query for ListTripRealmModel, used wherever a RealmQueryFunction is needed.
 */
public class ListTripQuery implements RealmQueryFunction<ListTripRealmModel> {

    @Inject
    public ListTripQuery() {
    }

    @Override
    public gdq<ListTripRealmModel> query(gdc realm) {
        return realm.b(ListTripRealmModel.class).b();
    }
}

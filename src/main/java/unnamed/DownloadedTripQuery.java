package unnamed;

import com.evsavel.app.model.realm.ListTripRealmModel;

import javax.inject.Inject;

public class DownloadedTripQuery implements RealmQueryFunction<ListTripRealmModel> {
    @Inject
    public DownloadedTripQuery() {
    }

    @Override
    public gdq<ListTripRealmModel> query(gdc realm) {

        // Same type as ListTripQuery; differs only by the "downloaded", true argument pair.
        return realm
                .b(ListTripRealmModel.class)
                .a("downloaded", Boolean.valueOf(true))
                .b();
    }
}

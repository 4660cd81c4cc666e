package unnamed;

import com.evsavel.app.model.viewmodel.AlbumTripRealmItem;

import javax.inject.Inject;

/**
 * Injectable query for AlbumTripRealmItem, supplied through injection as a RealmQueryFunction.
 */
public class AlbumTripQuery implements RealmQueryFunction<AlbumTripRealmItem> {
    @Inject
    public AlbumTripQuery() {
    }

    @Override
    public gdq<AlbumTripRealmItem> query(gdc realm) {
        return realm
                .b(AlbumTripRealmItem.class)
                .b();

    }
}

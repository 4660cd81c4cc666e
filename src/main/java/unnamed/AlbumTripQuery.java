/*
 * Query function that returns every stored album trip item, unfiltered. The results are tied to
 * the Realm passed in, which must stay open while they are used.
 */
package unnamed;
import io.realm.Realm;
import io.realm.RealmResults;

import com.evsavel.app.model.viewmodel.AlbumTripRealmItem;

import javax.inject.Inject;

public class AlbumTripQuery implements RealmQueryFunction<AlbumTripRealmItem> {
    @Inject
    public AlbumTripQuery() {
    }

    @Override
    public RealmResults<AlbumTripRealmItem> query(Realm realm) {
        return realm
                .where(AlbumTripRealmItem.class)
                .findAll();

    }
}

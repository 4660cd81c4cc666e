package unnamed;

import com.evsavel.app.model.realm.UserPoiRealmModel;

import javax.inject.Inject;

/**
 * Injectable query for UserPoiRealmModel, used wherever a RealmQueryFunction is needed.
 */
public class UserPoiQuery implements RealmQueryFunction<UserPoiRealmModel> {
    @Inject
    public UserPoiQuery() {
    }

    @Override
    public gdq<UserPoiRealmModel> query(gdc realm) {
        return realm.b(UserPoiRealmModel.class).b();
    }

}

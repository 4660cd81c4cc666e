package unnamed;

import com.evsavel.app.model.realm.UserSummaryRealmObject;

import javax.inject.Inject;

/**
 * Injectable query for UserSummaryRealmObject, used wherever a RealmQueryFunction is needed.
 */
public class UserSummaryQuery implements RealmQueryFunction<UserSummaryRealmObject> {
    @Inject
    public UserSummaryQuery() {
    }

    @Override
    public gdq<UserSummaryRealmObject> query(gdc realm) {
        return realm.b(UserSummaryRealmObject.class).b();
    }

}

/*
 * Query function that returns every stored user summary row. UserSummaryRepository2 reads only the
 * first of these rows.
 */
package unnamed;
import io.realm.Realm;
import io.realm.RealmResults;

import com.evsavel.app.model.realm.UserSummaryRealmObject;

import javax.inject.Inject;

public class UserSummaryQuery implements RealmQueryFunction<UserSummaryRealmObject> {
    @Inject
    public UserSummaryQuery() {
    }

    @Override
    public RealmResults<UserSummaryRealmObject> query(Realm realm) {
        return realm.where(UserSummaryRealmObject.class).findAll();
    }

}

/*
 * Serves user summaries and follower or following lists, choosing between local stores and the
 * profile API. Each read uses local data only when the requested user is the current user and
 * there is no connection; every other case goes to the API. A ConnectionException from the API
 * reaches the caller, and for summaries it is wrapped as DataNotAvailableException. The three
 * mapper fields convert a summary between its API, Realm and view-model forms.
 */
package unnamed;
import io.realm.RealmResults;

import android.util.Log;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.datasources.profile.ProfileApiDatasource;
import com.evsavel.app.model.apiresults.GetUserSummaryResult;
import com.evsavel.app.model.mappers.SummaryAPIToViewModelMapper;
import com.evsavel.app.model.mappers.SummaryRealmToViewModelMapper;
import com.evsavel.app.model.mappers.SummaryViewModelToRealmMapper;
import com.evsavel.app.model.realm.UserSummaryRealmObject;
import com.evsavel.app.model.viewmodel.UserSummaryViewModel;
import com.evsavel.app.model.viewmodel.profile.User;

import java.util.ArrayList;

import javax.inject.Inject;

public class UserSummaryRepository2 extends BaseRepository {
    private final SummaryViewModelToRealmMapper viewModelToRealmMapper;
    private final SummaryRealmToViewModelMapper realmToViewModelMapper;
    private final SummaryAPIToViewModelMapper apiToViewModelMapper;
    private ProfileApiDatasource profileApi;
    private UserSummaryRepository realmStore;
    private UserSummaryQuery summaryQuery;
    private FollowRepository tripStore;
    private ProfileSyncStore sync1;
    private ProfileSyncQueue sync2;
    private final ProfileSyncCache sync3;
    private UserListMapper userMapper;

    @Inject
    public UserSummaryRepository2(ProfileApiDatasource profileApi, UserSummaryRepository realmStore,
                                  UserSummaryQuery summaryQuery, FollowRepository tripStore,
                                  ProfileSyncStore sync1, ProfileSyncQueue sync2, ProfileSyncCache sync3, UserListMapper userMapper, SummaryViewModelToRealmMapper viewModelToRealmMapper, SummaryRealmToViewModelMapper realmToViewModelMapper, SummaryAPIToViewModelMapper apiToViewModelMapper) {
        this.profileApi = profileApi;
        this.realmStore = realmStore;
        this.summaryQuery = summaryQuery;
        this.tripStore = tripStore;
        this.sync1 = sync1;
        this.sync2 = sync2;
        this.sync3 = sync3;
        this.userMapper = userMapper;
        this.viewModelToRealmMapper = viewModelToRealmMapper;
        this.realmToViewModelMapper = realmToViewModelMapper;
        this.apiToViewModelMapper = apiToViewModelMapper;
    }


    public UserSummaryViewModel getUserSummary(String userId, String myUserId) throws DataNotAvailableException {
        try {

            // userId must be non-null, because equals is called on it.
            if (userId.equals(myUserId) && !haveInternetConnection()) {

                RealmResults<UserSummaryRealmObject> summary = realmStore.queryUserSummary(summaryQuery);
                // When no summary is cached, an empty view model is returned instead of an error.
                if (summary != null && !summary.isEmpty()) {
                    // Only the first cached summary is read; any others are ignored.
                    UserSummaryRealmObject summaryRealmObject = summary.first();
                    return realmToViewModelMapper.map(summaryRealmObject);

                } else {
                    return new UserSummaryViewModel();
                }

            } else {
                GetUserSummaryResult apiResult = profileApi.getUserSummary(userId, myUserId);
                return apiToViewModelMapper.map(apiResult);
            }
        } catch (ConnectionException e) {

            // The original ConnectionException is not kept as the cause of this exception.
            throw new DataNotAvailableException("User summary is not available");
        }

    }


    public void refreshSummaryRealm() {

        try {
            RealmResults<UserSummaryRealmObject> results = realmStore.queryUserSummary(summaryQuery);
            // A null result ends quietly. An empty result makes first throw
            // IndexOutOfBoundsException, which the catch below logs.
            if (results == null) {
                return;
            }
            UserSummaryRealmObject summaryRealm = (UserSummaryRealmObject) results.first();
            // The lists count is parsed and written back as text, so it must hold an integer
            // string; for example, "05" becomes "5".
            realmStore.updateUserSummary((r) -> summaryRealm.setLists("" + Integer.parseInt(summaryRealm.getLists())));
            realmStore.removeUserSummary(summaryRealm);
            Log.i("REALM END", "");

        } catch (IndexOutOfBoundsException e) {
            Log.i("REALM ERROR", "");
        }
    }


    public void saveSummary(UserSummaryViewModel userSummary) {
        // The view model is mapped to its Realm form before the store saves it.
        UserSummaryRealmObject realmSummaryObject = viewModelToRealmMapper.map(userSummary);
        realmStore.saveUserSummary(realmSummaryObject);
    }


    public ArrayList<User> getUsers(String userId, String myUserId, String type, int limit, int hashcode, String mmHashcode) throws ConnectionException {

        // This uses the same own-and-offline rule as getUserSummary. Offline reads pass only limit
        // and hashcode to the follow store, while type and mmHashcode are used only by the API
        // call.
        if (userId.equals(myUserId) && !haveInternetConnection()) {

            return userMapper.mapFollowers(tripStore.getFollowers(limit, hashcode), myUserId);
        } else {
            return userMapper.mapApiUsers(
                    profileApi.getFollowers(userId, myUserId, limit, hashcode, type, mmHashcode),
                    myUserId);
        }
    }


    public ArrayList<User> getUsersPage(String userId, String myUserId, String type, int limit, int hashcode, String mmHashcode) throws ConnectionException {
        // The same split as getUsers, applied to followings instead of followers.
        if (userId.equals(myUserId) && !haveInternetConnection()) {

            return userMapper.mapFollowings(tripStore.getFollowings(limit, hashcode), myUserId);
        } else {
            return userMapper.mapApiUsers(
                    profileApi.getFollowings(userId, myUserId, limit, hashcode, type, mmHashcode),
                    myUserId);
        }
    }


    public void clearCaches() {
        // The local follow tables, the stored summaries and the three sync stores are cleared, in
        // that order.
        tripStore.clearTables();
        realmStore.clearUserSummaries();
        sync1.clear();
        sync2.clear();
        sync3.clear();
    }

}

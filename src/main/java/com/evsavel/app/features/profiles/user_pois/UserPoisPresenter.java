/*
 * Presenter for a user's list of points of interest: it loads them one page at a time through
 * GetUserPois and forwards navigation requests to Router. It also decides from stored preferences
 * whether the share-contest screen may open.
 */
package com.evsavel.app.features.profiles.user_pois;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.model.DestinationPoiViewModel;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;

import com.evsavel.app.features.profiles.user_pois.interactors.GetUserPois;
import unnamed.PoisCallback;

public class UserPoisPresenter extends BasePresenter<UserPoisView> {

    @Inject GetUserPois getUserPois;
    @Inject Router router;
    @Inject SharedPreferenceManager preferenceManager;

    @Inject public UserPoisPresenter() {}

    public void loadUserPois(String userId, int page) {
        getUserPois.getUserPois(userId, page, new PoisCallback<DestinationPoiViewModel>() {
            @Override public void onSuccess(Collection<DestinationPoiViewModel> pois) {
                // The collection is copied into a new ArrayList because UserPoisView.showPois
                // takes that type.
                getView().showPois(new ArrayList<DestinationPoiViewModel>(pois));
            }

            @Override public void onError(int errorCode) {
                getView().showError(errorCode);
            }
        });
    }

    public void navigateTo(String from, String action, String text) {
        router.navigate(from,action,text);
    }

    public void checkContestAction() {
        // An empty contest name, which is also the default when none is stored, means there is no
        // contest and leads to the unavailable message.
        String contestName = this.preferenceManager.getString("contest_name", "");
        if (!contestName.isEmpty()) {
            String lastAction = this.preferenceManager.getString("last_contest_action", "");
            // The contest opens only when the last stored action matches this address, ignoring
            // case; any other action shows the same unavailable message.
            if (lastAction.equalsIgnoreCase("evsavel://share_content/poi"))
                router.openShareContest();
            else
                getView().showMessage(R.string.user_pois_share_contest_unavailable);
        } else {
            getView().showMessage(R.string.user_pois_share_contest_unavailable);
        }

    }
}

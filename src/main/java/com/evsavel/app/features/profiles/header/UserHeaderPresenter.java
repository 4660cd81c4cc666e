/*
 * Presenter for a profile header: it loads a user's data through GetProfileUserData and follows or
 * unfollows that user through FollowUser or UnFollowUser, pushing results to the attached
 * UserHeaderView. Follow and unfollow replies come back to the presenter itself as a Boolean
 * RequestCallback, and the unfollowing flag carries which action was asked for into onSuccess.
 */
package com.evsavel.app.features.profiles.header;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.navigation.Router;

import javax.inject.Inject;

import com.evsavel.app.features.profiles.friends.interactors.FollowUser;
import com.evsavel.app.features.profiles.header.GetProfileUserData;
import unnamed.RequestCallback;
import com.evsavel.app.features.profiles.friends.interactors.UnFollowUser;

public class UserHeaderPresenter extends BasePresenter<UserHeaderView>
        implements RequestCallback<Boolean> {
    @Inject GetProfileUserData getProfileUserData;
    @Inject FollowUser followUser;
    @Inject UnFollowUser unfollowUser;
    @Inject Router router;
    /**
     * Set by followOrUnfollow and read when the reply arrives; it holds the action of the most
     * recent call.
     */
    private boolean unfollowing = false;

    @Inject
    public UserHeaderPresenter() {
    }

    /**
     * Only switches the view to its loading state; the data itself is fetched by loadUserData.
     */
    public void reloadUserHeader() {
        getView().showLoading();
    }

    public void loadUserData(final String userId) {
        getProfileUserData.execute(false, userId, new RequestCallback<GetUserData>() {
            @Override public void onSuccess(GetUserData getUserData) {
                if (getView() == null) {
                    return;
                }
                getView().showUserData(getUserData);
                // The following value arrives as text: Boolean.parseBoolean gives true for "true"
                // in any letter case and false for anything else, including null; without
                // friendInfo the follow state is left unchanged.
                if (getUserData.friendInfo != null)
                    getView().setFollowing(Boolean.parseBoolean(getUserData.friendInfo.following));
            }

            @Override public void onError(int errorCode) {
                if (getView() == null) {
                    return;
                }
                getView().showError(errorCode);
            }
        });
    }

    public void followOrUnfollow(String id, boolean unfollow) {
        this.unfollowing = unfollow;
        if (!unfollow)
            followUser.execute(id, this);
        else
            unfollowUser.execute(id, this);
    }

    @Override public void onSuccess(Boolean aBoolean) {
        // The answer can come after the page is closed (Back before it): no view then.
        if (getView() == null) {
            return;
        }
        // The new state is the opposite of the request: a successful unfollow (true) shows not
        // following, and a successful follow shows following.
        getView().setFollowing(!unfollowing);
    }

    /**
     * Codes other than 12 are dropped with no view update.
     */
    @Override public void onError(int i) {
        // Error code 12 routes on with request code 1018 and its text and image resources
        if (i == 12)
            router.navigateForResult(1018, com.evsavel.app.R.string.login_subtitle_follow,
                    com.evsavel.app.R.drawable.ic_login_follow, InitBy.FOLLOW, Section.PROFILE);
    }
}

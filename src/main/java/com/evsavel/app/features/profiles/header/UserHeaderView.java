/*
 * Callbacks the header presenter drives: loading and error states, the loaded user data and the
 * follow button state.
 */
package com.evsavel.app.features.profiles.header;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.apiresults.getuser.GetUserData;

public interface UserHeaderView extends BaseView {

    void showLoading();

    void showError(int errorCode);

    void showUserData(GetUserData getUserData);

    void setFollowing(boolean following);
}

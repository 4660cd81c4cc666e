/*
 * Declares what DrawerPresenter asks its view to show: the user or logged-out state, the trips
 * badge and unpublished count, and the contest entry and details.
 */
package com.evsavel.app.base;

import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.evsavel.app.model.apiresults.getuser.GetUserData;

public interface DrawerView extends BaseView {

    void showUser(GetUserData user);

    void showUnpublishedTripsCount(Integer result);

    void setContestVisible(boolean visible);

    void showLoggedOut();

    void hideTripsBadge();

    void showTripsBadge();

    void showContest(ContestInfoWalkt infoWalkt);
}

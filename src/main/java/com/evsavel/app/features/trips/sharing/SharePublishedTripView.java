/*
 * Callbacks through which SharePublishedTripPresenter updates the share screen after login and
 * share attempts.
 */
package com.evsavel.app.features.trips.sharing;

import com.evsavel.app.base.BaseView;

public interface SharePublishedTripView extends BaseView {
    void showLoginError();
    void setFacebookChecked(boolean checked);
    void shareOnTwitter();
    void onFacebookShared();
    void onFacebookShareFailed();
    void showAlreadyPublished();
}

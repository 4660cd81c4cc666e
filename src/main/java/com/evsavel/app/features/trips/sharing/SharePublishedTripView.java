package com.evsavel.app.features.trips.sharing;

import com.evsavel.app.base.BaseView;

/**
 * Callbacks the sharing presenter drives after a share or login attempt.
 */
public interface SharePublishedTripView extends BaseView {
    void showLoginError();
    void setLoadingVisible(boolean visible);
    void showShareDialog();
    void showShareSuccess();
    void showShareError();
}

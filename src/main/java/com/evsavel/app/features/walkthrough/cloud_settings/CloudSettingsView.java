/*
 * Screen contract the presenter drives: the toggle state, the geo-photo result and the loading
 * indicator.
 */
package com.evsavel.app.features.walkthrough.cloud_settings;

import com.evsavel.app.base.BaseView;

public interface CloudSettingsView extends BaseView {
    void showCloudDisabled();
    void showCloudEnabled();
    void showGeoPhotosFound();
    void showLoading();
    void hideLoading();
}

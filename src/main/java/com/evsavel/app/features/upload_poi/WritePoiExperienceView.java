/*
 * Screen callbacks for loading, publish failure and user lookup failure.
 */
package com.evsavel.app.features.upload_poi;

import com.evsavel.app.base.BaseView;

public interface WritePoiExperienceView extends BaseView {
    void showLoading();
    void showPublishError();
    void showUserError();
}

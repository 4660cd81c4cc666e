/*
 * Screen callbacks MainPresenter uses for the missions badge count, the banner and short text
 * messages.
 */
package com.evsavel.app.features.main;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.data.banner.model.BannerInfo;

public interface MainView extends BaseView {
    void showMissionBadges(long missionBadges);

    void showBanner(BannerInfo bannerInfo);

    void showMessage(String errorBanner);
}

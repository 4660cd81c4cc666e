/*
 * View contract for the contest screen: showInfo receives a ContestInfoWalkt to display, and
 * showError reports a failure.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;

public interface ContestView extends BaseView {
    void showInfo(ContestInfoWalkt contestInfoWalkt);
    void showError();
}

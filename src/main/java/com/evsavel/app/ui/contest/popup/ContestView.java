package com.evsavel.app.ui.contest.popup;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.ui.contest.model.ContestInfo;

/**
 * The contest pop-up: the running contest's info.
 */
public interface ContestView extends BaseView {
    void showContestInfo(ContestInfo contestInfo);
}

package com.evsavel.app.ui.contest.detail;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;
import com.evsavel.app.ui.contest.model.ContestInfo;

import java.util.List;

/**
 * The contest's detail: its info, then the places shared during it.
 */
public interface ContestDetailView extends BaseView {
    void showContestInfo(ContestInfo contestInfo);

    void showContestExperiences(List<ProfileRiverExperienceViewModel> experiences);
}

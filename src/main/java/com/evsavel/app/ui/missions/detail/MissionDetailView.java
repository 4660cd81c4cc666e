package com.evsavel.app.ui.missions.detail;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;

import java.util.ArrayList;

/**
 * The mission detail: the places with experiences for the mission, then its header (level and
 * progress).
 */
public interface MissionDetailView extends BaseView {
    void setData(ArrayList<ProfileRiverExperienceViewModel> pois);

    void setHeader(GamificationProgress missionData);
}

package com.evsavel.app.components;

import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;

/**
 * The places with experiences of a profile or a mission, shown as tiles.
 */
public class ProfileExperiencesRiver {

    /** Told when a place's tile is clicked. */
    public interface ProfileRiverListener {
        void onPoiClick(ProfileRiverExperienceViewModel poi);
    }
}

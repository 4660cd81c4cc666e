package com.evsavel.app.features.poi.interactors;

/**
 * Likes (value 1) or stops liking (value 0) one user's experience of a place.
 */
public interface LikeExperienceInteractor {
    void execute(String poiId, int value, String experienceId, String userId);
}

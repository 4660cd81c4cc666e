package com.evsavel.app.features.gamification;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

/**
 * Contract for picking the progress message shown for a mission, given an index, a picture count
 * and a mission type.
 */
public interface SelectCorrectProgressText {
    String getProgressMessage(int index, int pictureCount, GamificationFeatureFlagModel flags, String type);
}

/*
 * Picks a mission progress message from the feature-flag texts based on the picture count,
 * choosing at random among the message variants.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

public class SelectCorrectProgressTextImpl implements SelectCorrectProgressText {
    private ThreadLocalRandom random;


    @Inject
    public SelectCorrectProgressTextImpl(ThreadLocalRandom random) {
        this.random = random;
    }


    @Override public String getProgressMessage(int index, int pictureCount, GamificationFeatureFlagModel flags, String type) {

        // A negative count or index returns null before flags is read, so this is the only case in
        // which flags may be null.
        if (pictureCount < 0 || index < 0) {
            return null;

        }

        GamificationFeatureFlagModel.MissionInfo mission;

        // Any type other than "discover", including null, falls back to the city mission texts.
        if ("discover".equals(type)) {
            mission = flags.discoverMission;
        } else {
            mission = flags.cityMission;
        }

        // A count of five returns the success text whatever the index is.
        if (pictureCount == 5) return mission.successText;

        // The index only chooses between the two message sets: zero reads progressMessages and any
        // positive value reads advancedProgressMessages. After that the index is overwritten by
        // the random pick.
        if (index == 0) {
            switch (pictureCount) {
                case 1:
                    return mission.firstPoiSuccessText;
                case 2:
                    // nextInt(0, 10) draws a value from 0 to 9, so the first group must hold at
                    // least ten messages. The groups for three and four pictures draw from 0 to 4
                    // and need at least five. For example, index 2 with three pictures returns
                    // advancedProgressMessages.get(1).messages.get(r) for some r from 0 to 4.
                    index = random.nextInt(0, 10);
                    return mission.progressMessages.get(0).messages.get(index);
                case 3:
                    index = random.nextInt(0, 5);
                    return mission.progressMessages.get(1).messages.get(index);
                case 4:
                    index = random.nextInt(0, 5);
                    return mission.progressMessages.get(2).messages.get(index);

                // A count of zero or above five returns null.
                default:
                    return null;
            }
        } else {
            switch (pictureCount) {
                case 1:
                    return mission.firstPoiSuccessText;
                case 2:
                    index = random.nextInt(0, 10);
                    return mission.advancedProgressMessages.get(0).messages.get(index);
                case 3:
                    index = random.nextInt(0, 5);
                    return mission.advancedProgressMessages.get(1).messages.get(index);
                case 4:
                    index = random.nextInt(0, 5);
                    return mission.advancedProgressMessages.get(2).messages.get(index);

                default:
                    return null;
            }
        }
    }
}

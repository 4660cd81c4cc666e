/*
 * Tracks a growing missions count. When the given count exceeds the stored one, it posts a
 * MissionsCountPoster to the main thread, stores the new count and sets the missions badge to it.
 */
package com.evsavel.app.domain.challenges;

import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.data.BadgesDatasource;

public final class NewMissionsChecker {

    private final SharedPreferenceManager sharedPreferencesManager;
    private final MainThread mainThread;
    private final BadgesDatasource badgesDatasource;

    @Inject
    public NewMissionsChecker(SharedPreferenceManager sharedPreferencesManager, MainThread mainThread, BadgesDatasource badgesDatasource) {
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.mainThread = mainThread;
        this.badgesDatasource = badgesDatasource;
    }

    public final void checkIfNewMissionsAreStored(int newMissions) {
        final long storedMissionsCount = sharedPreferencesManager.getLong("missions_count", 0L);
        // The stored count defaults to 0 and only grows: stored 3 and new 5 posts, stores 5 and
        // sets the badge to 5, while new 2 or 3 does nothing.
        if (newMissions > storedMissionsCount) {
            mainThread.post((Runnable) new MissionsCountPoster(newMissions));
            sharedPreferencesManager.putLong("missions_count", (long) newMissions);
            badgesDatasource.setBadge(BadgesDatasource.companion.getMissionsBadge(), newMissions);
        }
    }

}

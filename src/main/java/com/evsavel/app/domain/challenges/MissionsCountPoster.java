/*
 * A Runnable that publishes the mission count on the default EventBus; NewMissionsChecker posts it
 * to the main thread.
 */
package com.evsavel.app.domain.challenges;
import de.greenrobot.event.EventBus;
import unnamed.MissionBadgesEvent;

/**
 * Posts a MissionBadgesEvent carrying the count fixed at construction.
 */
final class MissionsCountPoster implements Runnable {
    /**
     * Final, so each instance always posts the same count.
     */
    final int missionsCount;

    @Override
    public final void run() {
        EventBus.getDefault().post(new MissionBadgesEvent(missionsCount));
    }

    MissionsCountPoster(int missionsCount) {
        this.missionsCount = missionsCount;
    }
}

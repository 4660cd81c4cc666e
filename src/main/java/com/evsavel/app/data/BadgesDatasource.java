package com.evsavel.app.data;

import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

/**
 * Counters of news shown as badges (new missions), kept in the preferences under "badge_" and
 * the badge's name.
 */
public class BadgesDatasource {

    public static final Companion companion = new Companion();

    private final SharedPreferenceManager sharedPreferenceManager;

    @Inject
    public BadgesDatasource(SharedPreferenceManager sharedPreferenceManager) {
        this.sharedPreferenceManager = sharedPreferenceManager;
    }

    public long getBadgeCount(BadgeType badgeType) {
        return sharedPreferenceManager.getLong("badge_" + badgeType.name, 0L);
    }

    public void setBadge(BadgeType badgeType, long count) {
        sharedPreferenceManager.putLong("badge_" + badgeType.name, count);
    }

    public void resetBadgeCount(BadgeType badgeType) {
        setBadge(badgeType, 0L);
    }

    public static final class BadgeType {
        private static final BadgeType MISSIONS = new BadgeType("missions");

        final String name;

        private BadgeType(String name) {
            this.name = name;
        }

        public static BadgeType missions() {
            return MISSIONS;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public BadgeType getMissionsBadge() {
            return BadgeType.missions();
        }
    }
}

package com.evsavel.app.core.tracking.parameters;

/**
 * The part of the app where a tracked event happens. Drafts store it by ordinal.
 */
public enum Section {
    CAROUSEL, CAROUSEL_DETAIL, CLOUDSETTINGS, CREATE_LIST, DESTINATION, DISCOVER, HOME, INBOX,
    LATERAL_MENU, LIST, MISSION_DETAIL, MISSION_MILLESTONE, MISSION_PROGRESS, ONBOARDING, POI,
    POI_RATING, PROFILE, SAVED_TRIPS, SETTINGS, TRIPS, WRITE_EXPERIENCE;

    /**
     * The section with this name, or null for an unknown or null name.
     */
    public static Section fromString(String name) {
        for (Section section : values()) {
            if (section.name().equals(name)) {
                return section;
            }
        }
        return null;
    }

    public static Section fromOrdinal(int ordinal) {
        return values()[ordinal];
    }
}

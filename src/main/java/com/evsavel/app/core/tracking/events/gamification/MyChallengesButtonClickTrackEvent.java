package com.evsavel.app.core.tracking.events.gamification;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The button that opens the missions list was clicked: the level, the points, the mission and where.
 */
public class MyChallengesButtonClickTrackEvent extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Inject
    public MyChallengesButtonClickTrackEvent() {
    }

    public MyChallengesButtonClickTrackEvent setEventProperties(int level, int points, String missionId, Section section) {
        properties.put("level", String.valueOf(level));
        properties.put("points", String.valueOf(points));
        properties.put("mission_id", missionId);
        properties.put("section", String.valueOf(section));
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "my_challenges_click";
    }
}

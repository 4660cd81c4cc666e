package com.evsavel.app.core.tracking.events.gamification;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A mission's progress page was shown: where it came from, the mission, the points, the level and the section.
 */
public class GamificationProgressPageView extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Inject
    public GamificationProgressPageView() {
    }

    public GamificationProgressPageView setEventProperties(String origin, String missionId, int points, int level, Section section) {
        properties.put("origin", origin);
        properties.put("mission_id", missionId);
        properties.put("points", String.valueOf(points));
        properties.put("level", String.valueOf(level));
        properties.put("section", String.valueOf(section));
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "gamification_progress_page_view";
    }
}

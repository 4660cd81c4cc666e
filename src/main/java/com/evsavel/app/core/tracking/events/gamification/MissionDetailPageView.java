package com.evsavel.app.core.tracking.events.gamification;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A mission's detail page was shown: the mission, its kind, its experiences, the level and where.
 */
public class MissionDetailPageView extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Inject
    public MissionDetailPageView() {
    }

    public MissionDetailPageView setEventProperties(String missionId, String missionType, int experiences, int level, Section section) {
        properties.put("mission_id", missionId);
        properties.put("mission_type", missionType);
        properties.put("experiences", String.valueOf(experiences));
        properties.put("level", String.valueOf(level));
        properties.put("section", String.valueOf(section));
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "mission_detail_page_view";
    }
}

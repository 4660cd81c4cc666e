package com.evsavel.app.core.tracking.events.gamification;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The button that adds experiences to a mission was clicked: the mission, its count, the level, where, and the kind of mission.
 */
public class AddExperiencesToMissionButtonClickTrackEvent extends BaseTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    @Inject
    public AddExperiencesToMissionButtonClickTrackEvent() {
    }

    public AddExperiencesToMissionButtonClickTrackEvent setEventProperties(String missionId, int count, int level, Section section, String missionType) {
        properties.put("mission_id", missionId);
        properties.put("count", String.valueOf(count));
        properties.put("level", String.valueOf(level));
        properties.put("section", String.valueOf(section));
        properties.put("mission_type", missionType);
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "add_experiences_to_mission_click";
    }
}

/*
 * Records a click on a saved-list button. The constructor registers a rating-dialog history
 * behavior keyed to this event's class. setParameters fills the category group, section and
 * optional location IDs that eventProperties reports, and returns the event so the call can be
 * chained.
 */
package com.evsavel.app.core.tracking.events.save;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.behavior.RatingDialogHistoryTrackBehavior;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.model.WorldLocation;

import java.util.HashMap;

import javax.inject.Inject;

public class ClickSaveListButtonTrack extends BaseTrackingEvent {
    private HashMap<String, String> eventProperties;

    @Inject
    public ClickSaveListButtonTrack(RatingDialogHistoryTrackBehavior ratingDialogHistoryTrackBehavior) {
        // getClass() returns the runtime class, so a subclass would register under its own class.
        ratingDialogHistoryTrackBehavior.setClassEvent(getClass());
        addBehavior(ratingDialogHistoryTrackBehavior);
    }

    public ClickSaveListButtonTrack setParameters(WorldLocation worldLocation, Section section,
            String categoryGroup) {
        // A new map per call discards earlier parameters, and before the first call
        // eventProperties returns null.
        eventProperties = new HashMap<>();
        eventProperties.put("category_group", categoryGroup);
        // With no location the three ID keys are left out, and absent IDs inside a location are
        // recorded as empty strings.
        if (worldLocation != null) {
            eventProperties.put("city_id", worldLocation.getCityId().or(""));
            eventProperties.put("zone_id", worldLocation.getZoneId().or(""));
            eventProperties.put("country_id", worldLocation.getCountryId().or(""));
        }
        // A null section throws NullPointerException here, after the map has already been
        // replaced.
        eventProperties.put("section", section.toString());
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return eventProperties;
    }

    @Override
    protected String eventName() {
        return "click_automated_list";
    }
}

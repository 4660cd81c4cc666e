package com.evsavel.app.core.tracking.events.home;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The snackbar that asks the user for the hometown was shown, in the given section.
 */
public class SelectHometownSnackbarTrack extends BaseTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public SelectHometownSnackbarTrack() {
    }

    public void setData(Section section) {
        properties = new HashMap<>();
        properties.put("section", String.valueOf(section));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override protected String eventName() {
        return "show_select_hometown";
    }
}

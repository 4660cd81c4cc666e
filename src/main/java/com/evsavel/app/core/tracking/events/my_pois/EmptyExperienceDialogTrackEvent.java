package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The dialog that asks for the text of an experience left empty was shown.
 */
public class EmptyExperienceDialogTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public EmptyExperienceDialogTrackEvent() {
    }

    {
        properties.put("section", Section.CAROUSEL_DETAIL.toString());
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "empty_experience_dialog";
    }
}

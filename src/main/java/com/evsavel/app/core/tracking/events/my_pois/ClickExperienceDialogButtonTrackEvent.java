package com.evsavel.app.core.tracking.events.my_pois;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A button of the empty-experience dialog (its action).
 */
public class ClickExperienceDialogButtonTrackEvent extends BaseTrackingEvent {

    private HashMap<String, String> properties = new HashMap<>();

    @Inject
    public ClickExperienceDialogButtonTrackEvent() {
    }

    public ClickExperienceDialogButtonTrackEvent setData(String action) {
        properties = new HashMap<>();
        properties.put("section", Section.CAROUSEL_DETAIL.toString());
        properties.put("action", action);
        return this;
    }

    @Override
    protected HashMap<String, String> eventProperties() {
        return properties;
    }

    @Override
    protected String eventName() {
        return "click_experience_dialog_button";
    }
}

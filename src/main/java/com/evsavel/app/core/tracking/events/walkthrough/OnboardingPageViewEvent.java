package com.evsavel.app.core.tracking.events.walkthrough;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;
import com.evsavel.app.core.tracking.parameters.Section;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * A page of the onboarding or of the cloud settings was shown; page counts from 1.
 */
public class OnboardingPageViewEvent extends BasePageViewTrackingEvent {

    private HashMap<String, String> properties;

    @Inject
    public OnboardingPageViewEvent() {
    }

    public OnboardingPageViewEvent setProperties(int page, Section section) {
        properties = new HashMap<>();
        properties.put("section", String.valueOf(section));
        properties.put("page", String.valueOf(page));
        return this;
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}

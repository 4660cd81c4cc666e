package com.evsavel.app.tracking.banner;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The main screen showed the banner.
 */
public class BannerShown extends BaseTrackingEvent {

    @Inject
    public BannerShown() {
    }

    @Override protected HashMap<String, String> eventProperties() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("section", "home");
        return properties;
    }

    @Override protected String eventName() {
        return "banner_show";
    }
}

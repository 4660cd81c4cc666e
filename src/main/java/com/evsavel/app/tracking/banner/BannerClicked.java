package com.evsavel.app.tracking.banner;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * The user opened the banner.
 */
public class BannerClicked extends BaseTrackingEvent {

    private String bannerId;

    @Inject
    public BannerClicked() {
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    @Override protected HashMap<String, String> eventProperties() {
        HashMap<String, String> properties = new HashMap<>();
        properties.put("section", "home");
        properties.put("banner_id", bannerId);
        return properties;
    }

    @Override protected String eventName() {
        return "banner_click";
    }
}

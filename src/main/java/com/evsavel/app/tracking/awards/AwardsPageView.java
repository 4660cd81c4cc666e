package com.evsavel.app.tracking.awards;

import android.content.Context;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

/**
 * The awards page was shown.
 */
public class AwardsPageView extends BasePageViewTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public AwardsPageView(Context context) {
        properties.put("section", "awards");
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}

package com.evsavel.app.core.tracking.events.profile;

import android.content.Context;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import java.util.HashMap;

/**
 * A profile was shown: the user's own activity or another user's profile.
 */
public class UserProfileTrackPageView extends BasePageViewTrackingEvent {

    private final HashMap<String, String> properties = new HashMap<>();

    public UserProfileTrackPageView(String userId, boolean ownProfile, Context context) {
        properties.put("section", "profile");
        properties.put("user_id", userId);
        properties.put("own_profile", String.valueOf(ownProfile));
    }

    @Override protected HashMap<String, String> eventProperties() {
        return properties;
    }
}

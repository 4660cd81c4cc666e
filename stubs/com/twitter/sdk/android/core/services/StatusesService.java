// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: posting a status needs a session and the Twitter service, so it fails.
package com.twitter.sdk.android.core.services;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Tweet;

public class StatusesService {
    private final TwitterSession session;

    public StatusesService(TwitterSession session) {
        this.session = session;
    }

    public void update(String status, Long inReplyToStatusId, Boolean possiblySensitive, Double latitude,
            Double longitude, String placeId, Boolean displayCoordinates, Boolean trimUser, String mediaIds,
            Callback<Tweet> callback) {
        callback.failure(new TwitterException(session == null ? "not signed in to Twitter" : "Twitter is not available"));
    }
}

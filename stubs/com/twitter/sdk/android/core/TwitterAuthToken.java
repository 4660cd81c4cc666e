// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: the auth token of a session.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;

    public TwitterAuthToken(String token) {
        this.token = token;
    }

    /** Twitter tokens do not expire. */
    public boolean isExpired() {
        return false;
    }
}

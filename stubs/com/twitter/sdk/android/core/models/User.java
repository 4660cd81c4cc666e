// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: a Twitter user.
package com.twitter.sdk.android.core.models;

public class User {
    public final String name;
    public final String screenName;

    public User(String name, String screenName) {
        this.name = name;
        this.screenName = screenName;
    }
}

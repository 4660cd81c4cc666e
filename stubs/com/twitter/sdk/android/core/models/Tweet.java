// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: a posted tweet.
package com.twitter.sdk.android.core.models;

public class Tweet {
    public final String text;
    public final User user;

    public Tweet(String text, User user) {
        this.text = text;
        this.user = user;
    }
}

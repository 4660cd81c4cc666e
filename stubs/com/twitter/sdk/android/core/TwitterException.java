// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: the error a failed call delivers.
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}

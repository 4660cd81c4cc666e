// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: the callback of every call.
package com.twitter.sdk.android.core;

public abstract class Callback<T> {
    public abstract void success(Result<T> result);

    public abstract void failure(TwitterException exception);
}

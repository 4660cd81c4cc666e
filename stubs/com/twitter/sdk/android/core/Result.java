// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: the value a successful call delivers.
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}

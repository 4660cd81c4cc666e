// Stand-in for Twitter Kit (sign-in and share; not served). No one is signed in here: there is never an active session.
package com.twitter.sdk.android.core;

public class SessionManager<T> {
    public T getActiveSession() {
        return null;
    }
}

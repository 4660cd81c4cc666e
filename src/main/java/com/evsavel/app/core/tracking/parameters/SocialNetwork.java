package com.evsavel.app.core.tracking.parameters;

/**
 * Where the user shared something.
 */
public enum SocialNetwork {
    FACEBOOK, TWITTER
}

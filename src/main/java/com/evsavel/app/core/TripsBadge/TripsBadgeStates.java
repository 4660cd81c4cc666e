package com.evsavel.app.core.TripsBadge;

import unnamed.RequestCallback;

/**
 * Whether the trips entry should carry its badge.
 */
public interface TripsBadgeStates {
    void shouldShowBadge(RequestCallback<Boolean> callback);
}

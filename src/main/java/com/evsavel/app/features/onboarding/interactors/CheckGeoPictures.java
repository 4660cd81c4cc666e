package com.evsavel.app.features.onboarding.interactors;

import unnamed.RequestCallback;

/**
 * Whether the phone's gallery holds pictures with a location, from which trips can be made.
 */
public interface CheckGeoPictures {
    void execute(RequestCallback<Boolean> callback);
}

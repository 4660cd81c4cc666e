/*
 * Contract for a request that reports its outcome as a boolean through a callback.
 */
package com.evsavel.app.features.my_pois.interactors;

import unnamed.ApiCallback;

public interface PurgePois {
    void requestFlag(ApiCallback<Boolean> callback);
}

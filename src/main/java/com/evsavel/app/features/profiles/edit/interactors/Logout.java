/*
 * Contract for a logout request whose outcome arrives through a boolean callback.
 */
package com.evsavel.app.features.profiles.edit.interactors;

import unnamed.ApiCallback;

public interface Logout {
    void request(ApiCallback<Boolean> callback);
}

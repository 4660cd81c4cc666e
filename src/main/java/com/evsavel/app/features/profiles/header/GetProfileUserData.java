package com.evsavel.app.features.profiles.header;

import com.evsavel.app.model.apiresults.getuser.GetUserData;

import unnamed.RequestCallback;

public interface GetProfileUserData {
    /**
     * fromApi and id are passed as given; user data arrives through callback.
     */
    void execute(boolean fromApi, String id, RequestCallback<GetUserData> callback);
}

package com.evsavel.app.features.aroundme.interactors;

import unnamed.RequestCallback;

/**
 * The name of the town at a latitude/longitude pair.
 */
public interface GetAddressByLocationInteractor {

    void getAddress(String latitude, String longitude, RequestCallback<String> callback);
}

package com.evsavel.app.features.poi.interactors;

import unnamed.RequestCallback;

/**
 * Loads a place with its first experiences; the callback gets the Poi or an error code.
 */
public interface GetPoiInteractor {
    void execute(String poiId, String locale, RequestCallback callback);
}

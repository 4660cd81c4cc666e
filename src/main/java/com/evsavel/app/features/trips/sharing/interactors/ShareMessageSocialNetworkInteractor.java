package com.evsavel.app.features.trips.sharing.interactors;

import unnamed.RequestCallback;

/**
 * Posts a trip, with the user's message, on the user's Facebook wall. Bound by
 * SharePublishedTripActivityModule to ShareMessageSocialNetworkInteractorImpl.
 */
public interface ShareMessageSocialNetworkInteractor {
    void share(String title, String message, String url, String imageUrl, String link,
               RequestCallback<String> callback, int requestCode);
}

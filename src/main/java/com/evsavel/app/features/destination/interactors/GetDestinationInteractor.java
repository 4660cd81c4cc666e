package com.evsavel.app.features.destination.interactors;

import com.evsavel.app.model.DestinationViewModel;

/**
 * Loads one page of a destination's places of one section (to see, eat, sleep).
 */
public interface GetDestinationInteractor {

    void execute(int destinationId, int page, String source, String language, Callback callback);

    interface Callback {
        void onSuccess(DestinationViewModel destination);

        /**
         * 1: no answer, 2: no places, 3: no places on the first page.
         */
        void onError(int code);
    }
}

package com.evsavel.app.features.destination.interactors;

import android.net.Uri;

import com.evsavel.app.model.apiresults.GetDestinationByText;

/**
 * Resolves a destination given by the address of its page.
 */
public interface GetDestinationByTextInteractor {

    void execute(Uri uri, Callback callback);

    interface Callback {
        void onSuccess(GetDestinationByText destination);

        void onError(int code);
    }
}

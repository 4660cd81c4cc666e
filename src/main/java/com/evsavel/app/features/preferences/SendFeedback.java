package com.evsavel.app.features.preferences;

import com.evsavel.app.base.interactors.Interactor;

/**
 * Sends the user's feedback to the API.
 */
public interface SendFeedback extends Interactor {

    void send(String senderName, String senderEmail, String feedbackMessage, Callback callback);

    interface Callback {
        void onSuccess();

        void onError();
    }
}

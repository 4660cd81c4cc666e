/*
 * Sends a feedback message off the calling thread and reports the result on the main thread. send
 * stores the sender name, email, message and callback in fields and passes this object to the
 * executor. run reads them, calls ApiRequests.sendFeedBack, and posts onSuccess or onError through
 * mainThread. A second send before run reads the fields replaces what the first one sends.
 */
package com.evsavel.app.features.preferences;

import android.content.Context;

import com.evsavel.app.requests.ApiRequests;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.FeedbackException;
import com.evsavel.app.base.interactors.Interactor;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.preferences.SendFeedback;
import com.evsavel.app.base.executor.ThreadExecutor;

public class SendFeedbackImpl implements Interactor, SendFeedback {

    @Inject
    @Named("ApplicationContext")
    Context context;

    @Inject
    ThreadExecutor executor;

    @Inject
    MainThread mainThread;

    private String senderName;
    private String senderEmail;
    private String feedbackMessage;
    private Callback callback;

    @Inject
    public SendFeedbackImpl() {
    }

    @Override
    public void send(String senderName, String senderEmail, String feedbackMessage, Callback callback) {
        this.senderName = senderName;
        this.senderEmail = senderEmail;
        this.feedbackMessage = feedbackMessage;
        this.callback = callback;
        executor.execute(this);
    }

    /**
     * Both callbacks are posted to the main thread through mainThread. Only FeedbackException
     * reaches onError. Any other exception leaves run without calling back.
     */
    @Override
    public void run() {
        try {
            ApiRequests.sendFeedBack(context, senderName, senderEmail, feedbackMessage);
            // Reached only when sendFeedBack returns without throwing.
            mainThread.post(callback::onSuccess);
        } catch (FeedbackException e) {
            e.printStackTrace();
            mainThread.post(callback::onError);
        }
    }
}

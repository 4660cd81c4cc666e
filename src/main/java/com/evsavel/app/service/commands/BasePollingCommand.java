package com.evsavel.app.service.commands;

import android.content.Context;

import com.evsavel.app.model.apiresults.Message;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.PollingCommandListener;

/**
 * The work of one server message, run on the executor (PollingService queues it): setListener and
 * setMessage come first, then run tells the listener that the message is done or failed.
 */
public abstract class BasePollingCommand implements Runnable {

    @Inject @Named("ApplicationContext") Context context;

    protected PollingCommandListener listener;
    protected Message message;

    public void setListener(PollingCommandListener listener) {
        this.listener = listener;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    /**
     * The message's JSON body as the content most messages carry.
     */
    protected Message.MessageContent getContent() {
        return new Gson().fromJson(message.json, Message.MessageContent.class);
    }
}

package com.evsavel.app.service.commands;

import javax.inject.Inject;

/**
 * process_completed: the server made every trip of the upload. Nothing is left to do on the
 * device but to tell the listener (PollingService ends its polling there).
 */
public class ProcessCompletePollingCommand extends BasePollingCommand {

    @Inject public ProcessCompletePollingCommand() {
    }

    @Override public void run() {
        listener.onCommandCompleted(message);
    }
}

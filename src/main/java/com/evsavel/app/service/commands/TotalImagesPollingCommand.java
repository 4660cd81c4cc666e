/*
 * Polling command that, when run, passes the message it was given straight to its listener's
 * onCommandCompleted. setListener must be called before run; if no message was set, null is
 * passed.
 */
package com.evsavel.app.service.commands;

import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.service.PollingNotifier;

import javax.inject.Inject;

import unnamed.PollingCommandListener;

public class TotalImagesPollingCommand extends BasePollingCommand {

  private PollingCommandListener listener;
  private Message pollingMessage;

  @Inject PollingNotifier notifier;

  @Inject public TotalImagesPollingCommand() {
  }

  @Override public void setListener(PollingCommandListener listener) {
    this.listener = listener;
  }

  public void sendMessage() {
    listener.onCommandCompleted(pollingMessage);
  }

  @Override public void setMessage(Message message) {
    pollingMessage = message;
  }

  @Override public void run() {
    sendMessage();
  }
}

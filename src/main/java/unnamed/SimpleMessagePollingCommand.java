/*
 * Holds one message with no other dependencies: setMessage stores and shows it, and run hides
 * whatever message was stored last. setListener must come before setMessage, because showing goes
 * straight through the listener.
 */
package unnamed;

import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.service.commands.BasePollingCommand;

import javax.inject.Inject;

public class SimpleMessagePollingCommand extends BasePollingCommand {

    private MessagePollingListener listener;
    private Message message;

    @Inject
    public SimpleMessagePollingCommand() {
    }

    @Override
    public void setListener(MessagePollingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        hideCurrentMessage();
    }

    public void hideCurrentMessage() {
        listener.hideMessage(this.message);
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        listener.showMessage(this.message);
    }

}

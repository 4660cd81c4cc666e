/*
 * Shows a message through the listener and, when run, resets its in-process marker, saves it and
 * posts a request event. This command is registered on the event dispatcher until a
 * MessageHandledEvent arrives. That event clears a reset preference, deletes stored messages of
 * the message's type and hides the message. Calls must go setListener, then setMessage, then run.
 */
package unnamed;

import com.evsavel.app.base.repository.datasource.PollingMessageDataSource;
import com.evsavel.app.model.apiresults.Message;
import com.evsavel.app.service.commands.BasePollingCommand;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

public class MessagePollingCommand extends BasePollingCommand {

    SharedPreferenceManager preferences;
    private PollingMessageDataSource dataSource;
    private MessagePollingListener listener;
    private Message message;

    @Inject
    public MessagePollingCommand(SharedPreferenceManager preferences, PollingMessageDataSource dataSource) {
        this.preferences = preferences;
        this.dataSource = dataSource;
    }

    @Override
    public void setListener(MessagePollingListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        postMessageEvent();
    }

    public void postMessageEvent() {
        // inProcess is set to 0 before the update, so the saved copy carries the reset marker.
        message.inProcess = 0;
        dataSource.updateMessage(message);
        MessageRequestEvent messageRTEvent = new MessageRequestEvent();
        messageRTEvent.message = message;

        // Registering before posting lets a MessageHandledEvent produced in reaction to the post
        // reach onEvent.
        EventDispatcher.getDefault().register(this);
        EventDispatcher.getDefault().post(messageRTEvent);
    }

    private void removeMessagesOfType() {
        dataSource.deleteMessagesOfType(message.type);
    }

    @EventHandler
    public void onEvent(MessageHandledEvent event) {
        // Unregistering first means each run handles at most one reply; later handled events are
        // ignored until the next run registers again.
        EventDispatcher.getDefault().unregister(this);
        // The flag is always stored as false here, whatever its previous value.
        preferences.setValue("reset_login_for_reset_process", Boolean.valueOf(false));
        removeMessagesOfType();
        listener.hideMessage(message);
    }

    @Override
    public void setMessage(Message message) {
        this.message = message;
        listener.showMessage(this.message);
    }

}

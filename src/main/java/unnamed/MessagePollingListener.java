package unnamed;

import com.evsavel.app.model.apiresults.Message;

/**
 * Callbacks through which the polling commands show and hide their current message.
 */
public interface MessagePollingListener {
    void showMessage(Message message);

    void hideMessage(Message message);

    void dismissMessage(Message message);
}

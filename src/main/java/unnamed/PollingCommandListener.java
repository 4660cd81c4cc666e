package unnamed;

import com.evsavel.app.model.apiresults.Message;

/**
 * Told by a polling command when the work of its message is done or failed (PollingService).
 */
public interface PollingCommandListener {

    void onCommandCompleted(Message message);

    void onCommandFailed(Message message);
}

package unnamed;

/**
 * Posted on the event bus when the user cancels the download of a list.
 */
public class CancelListDownloadEvent {
    public final String listId;

    public CancelListDownloadEvent(String listId) {
        this.listId = listId;
    }
}

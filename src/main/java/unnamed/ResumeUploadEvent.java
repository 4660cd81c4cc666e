package unnamed;

/**
 * Posted on EventBus to let the held trips upload of PollingService go on (resumed true); with
 * false it only lets the stored messages be dispatched again.
 */
public class ResumeUploadEvent {

    public final boolean resumed;

    public ResumeUploadEvent(boolean resumed) {
        this.resumed = resumed;
    }
}

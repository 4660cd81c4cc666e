package unnamed;

/**
 * Posted on EventBus to hold (paused true) the trips upload that PollingService runs; with false
 * it only lets the stored messages be dispatched again.
 */
public class PauseUploadEvent {

    public final boolean paused;

    public PauseUploadEvent(boolean paused) {
        this.paused = paused;
    }
}

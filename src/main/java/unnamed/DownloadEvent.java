package unnamed;

/**
 * Posted on the event bus while a list downloads: its progress, and whether it has finished.
 */
public class DownloadEvent {
    public final String tripId;
    public final int progress;
    public final boolean finished;

    public DownloadEvent(String tripId, int progress, boolean finished) {
        this.tripId = tripId;
        this.progress = progress;
        this.finished = finished;
    }
}

package unnamed;

/**
 * Posted on the EventBus while the gallery's metadata is read: how far the scan is, in percent.
 */
public class MetadataProgressEvent {

    private int progress;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}

package unnamed;

/**
 * Asks PollingService to stop the upload: queued commands are dropped and the messages let go. Posted on EventBus.
 */
public class StopUploadEvent {
}

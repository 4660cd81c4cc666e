package unnamed;

/**
 * Asks PollingService to try the stored messages again at once (after failures). Posted on EventBus.
 */
public class RetryUploadEvent {
}

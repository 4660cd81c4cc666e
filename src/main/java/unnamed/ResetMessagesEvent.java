package unnamed;

/**
 * Asks PollingService to clear the in-process marks of its stored messages, so they are dispatched again. Posted on EventBus.
 */
public class ResetMessagesEvent {
}

/*
 * The static subscribe entry point ignores its subscriber: its body is empty.
 */
package unnamed;

public abstract class EventSubscriptions {
    public static void subscribe(EventSubscriber eventUnsubscription) {
    }
}

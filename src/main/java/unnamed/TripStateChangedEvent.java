package unnamed;

/**
 * Posted on the EventBus when one of the user's trips is paused or resumed.
 */
public class TripStateChangedEvent {
}

package unnamed;

/**
 * Posted on EventBus when a trip of the trips store changed (its statistics or dates).
 */
public class TripUpdatedEvent {

    public final String tripId;

    public TripUpdatedEvent(String tripId) {
        this.tripId = tripId;
    }
}

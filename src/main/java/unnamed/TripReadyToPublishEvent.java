package unnamed;

/**
 * Posted on EventBus when every original picture of a trip is uploaded: the trip can be published.
 */
public class TripReadyToPublishEvent {

    public final String tripId;

    public TripReadyToPublishEvent(String tripId) {
        this.tripId = tripId;
    }
}

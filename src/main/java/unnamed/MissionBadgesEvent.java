package unnamed;

/**
 * Posted on the EventBus when more missions are stored than before: their number, for the
 * missions badge.
 */
public class MissionBadgesEvent {

    private final int missionsCount;

    public MissionBadgesEvent(int missionsCount) {
        this.missionsCount = missionsCount;
    }

    public int getMissionsCount() {
        return missionsCount;
    }
}

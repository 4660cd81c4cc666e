package unnamed;

/**
 * One card of the inspirator filter lists: the value sent when it is tapped, its icon and label.
 */
public class InspiratorCard {
    public final int id;
    public final int iconResId;
    public final int textResId;

    public InspiratorCard(int id, int iconResId, int textResId) {
        this.id = id;
        this.iconResId = iconResId;
        this.textResId = textResId;
    }
}

package unnamed;

/**
 * Taps on the picture pager of a place (ImagesPagerAdapter). The writer of an experience opens
 * its picture selector from a tapped picture; the place page has no action for it.
 */
public interface PoiActionListener {

    default void onImageClick(int position) {
        publishExperience(position);
    }

    default void publishExperience(int code) {
    }
}

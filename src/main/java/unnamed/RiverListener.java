package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Taps on the discover blocks and their items. Each screen overrides the taps it answers.
 */
public abstract class RiverListener {

    public void onRiverItemClick(RiverItem item) {
    }

    /**
     * A destination item of a river: a tap on an item like any other.
     */
    public void onRiverClick(RiverItem item) {
        onRiverItemClick(item);
    }

    public void onSaveClick(View view, RiverItem item) {
    }

    public void onLinkClick(TextLink link) {
    }

    public void onDestinationDetailClick(String id, String title, String subtitle, TextView titleView,
            TextView subtitleView) {
    }

    public void onBlockClick(String destinationId, String title, String subtitle, TextView titleView,
            TextView subtitleView) {
    }
}

package unnamed;

import com.evsavel.app.model.apiresults.UserInboxResult;

/**
 * Hears a click on an inbox row: the trip, place or element the row names.
 */
public interface InboxItemListener {
    void openTrip(UserInboxResult.Trip trip);

    void openPoi(UserInboxResult.Poi poi);

    void openElement(UserInboxResult.Element element);
}

package com.evsavel.app.core.ratingdialog;

import com.evsavel.app.base.repository.datasource.EventDatasource;
import com.evsavel.app.core.AppRater;
import com.evsavel.app.core.tracking.base.event.TrackingEvent;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

/**
 * Counts each event that asks for the rating dialog and opens the rating screen once an event has
 * happened EVENTS_UNTIL_PROMPT times, unless the user already answered it (the rating screen
 * stores AppRater.RATER_DONT_SHOW_AGAIN).
 */
public class RatingDialogTrigger {

    public static final int EVENTS_UNTIL_PROMPT = 3;

    private final EventDatasource eventDatasource;
    private final SharedPreferenceManager preferences;
    private final Router router;

    @Inject
    public RatingDialogTrigger(EventDatasource eventDatasource, SharedPreferenceManager preferences, Router router) {
        this.eventDatasource = eventDatasource;
        this.preferences = preferences;
        this.router = router;
    }

    public void triggerRatingDialogIfNeccessary(Class<? extends TrackingEvent> eventClass) {
        long count = eventDatasource.saveEvent(eventClass.getName());
        if (count >= EVENTS_UNTIL_PROMPT && !preferences.getBoolean(AppRater.RATER_DONT_SHOW_AGAIN, false)) {
            router.openRating();
        }
    }
}

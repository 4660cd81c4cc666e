/*
 * Tracks a view of the home screen. The constructor passes this class to all three tracking
 * behaviors and registers this object as the listener of the page-view behavior. send triggers
 * only the page-view tracking. An occurrence count arriving in onSuccess always triggers
 * contest-dialog tracking and, for some counts, tours-unlocked tracking.
 */
package com.evsavel.app.tracking;

import com.evsavel.app.core.tracking.base.event.TrackingEvent;
import com.evsavel.app.core.tracking.behavior.ContestDialogTrackBehavior;
import com.evsavel.app.core.tracking.behavior.IncreasePageViewTrackingBehavior;
import com.evsavel.app.core.tracking.behavior.ToursUnlockedDialogTrackBehavior;

import javax.inject.Inject;

import unnamed.SimpleDataListener;

public final class HomeViewTrack implements TrackingEvent, SimpleDataListener {
    private final IncreasePageViewTrackingBehavior increasePageViewTracking;
    private final ToursUnlockedDialogTrackBehavior toursUnlockedDialogTracking;
    private final ContestDialogTrackBehavior contestDialogTracking;
    
    public final void send() {
        increasePageViewTracking.track(null, null);
    }
    
    // The tours dialog is tracked only for some page view counts
    public void onSuccess(int occurrences) {
        contestDialogTracking.track(null, null);
        // Worked cases: 1 or 2 skip the tours tracking, 3 to 9 fire it, 10 skips it, and 11 and
        // above fire it.
        if (occurrences > 2 && occurrences != 10) {
            toursUnlockedDialogTracking.track(null, null);
        }
    }
    
    @java.lang.Override()
    public void onSuccess(@org.jetbrains.annotations.NotNull()
    java.lang.Object occurrences) {
        // Any boxed Number is accepted and truncated by intValue, so 3.7 becomes 3; a non-Number
        // throws ClassCastException.
        onSuccess(((Number) occurrences).intValue());
    }
    
    @java.lang.Override()
    public void onError(int error) {
        SimpleDataListener.DefaultImpls.onError(this, error);
    }
    
    @java.lang.Override()
    public void onFinnish() {
        SimpleDataListener.DefaultImpls.onFinnish(this);
    }
    
    @Inject
    public HomeViewTrack(@org.jetbrains.annotations.NotNull()
    IncreasePageViewTrackingBehavior increasePageViewTrackingBehavior, @org.jetbrains.annotations.NotNull()
    ToursUnlockedDialogTrackBehavior toursUnlockedDialogTrackBehavior, @org.jetbrains.annotations.NotNull()
    ContestDialogTrackBehavior contestDialogTrackBehavior) {
        super();
        this.increasePageViewTracking = increasePageViewTrackingBehavior;
        this.toursUnlockedDialogTracking = toursUnlockedDialogTrackBehavior;
        this.contestDialogTracking = contestDialogTrackBehavior;
        // getClass() is always HomeViewTrack, because the class is final.
        increasePageViewTracking.setClassEvent(getClass());
        // Only the page-view behavior gets this object as its listener; the two dialog behaviors
        // get only the class.
        increasePageViewTracking.setListener(this);
        contestDialogTracking.setClassEvent(getClass());
        toursUnlockedDialogTracking.setClassEvent(getClass());
    }
}

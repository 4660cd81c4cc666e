package com.evsavel.app.model.apiresults;

/**
 * The answer of saving a place into a list: whether it was saved (false: it was there already),
 * the list, and whether the list was just made for it.
 */
public class SavePoiResult {
    public boolean confirmation;
    public boolean newList;
    public TripData trip;

    public static class TripData {
        public GetSavedTripsResult.TripInfo trip;
        public GetSavedTripsResult.Thumbnail thumbnail;
    }
}

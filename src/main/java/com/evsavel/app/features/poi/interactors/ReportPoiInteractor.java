package com.evsavel.app.features.poi.interactors;

import unnamed.RequestCallback;

/**
 * Reports a place (wrong data, closed, offensive …) in the user's words.
 */
public interface ReportPoiInteractor {
    void execute(String poiId, String auxId, String reportType, String reportMode, RequestCallback callback);
}

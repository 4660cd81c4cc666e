package com.evsavel.app.ui.adapter;

import javax.inject.Inject;

/**
 * The rows of a place stored with a downloaded list, shown without a connection: the same rows
 * as online, from the stored place.
 */
public class OfflinePoiExperiencesAdapter extends OnlinePoiExperienceAdapter {

    @Inject public OfflinePoiExperiencesAdapter() {
    }
}

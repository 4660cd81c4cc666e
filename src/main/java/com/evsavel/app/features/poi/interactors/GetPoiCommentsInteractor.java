package com.evsavel.app.features.poi.interactors;

import com.evsavel.app.model.ExperienceItemContent;

import unnamed.ListCallback;

/**
 * Loads one more page of a place's experiences.
 */
public interface GetPoiCommentsInteractor {
    void execute(String poiId, int page, ListCallback<ExperienceItemContent> callback);
}

/*
 * Contract for loading contest experience view models between a start and end date, delivered to a
 * collection listener.
 */
package com.evsavel.app.domain.challenges;

import com.evsavel.app.model.viewmodel.ProfileRiverExperienceViewModel;

import unnamed.CollectionDataListener;

public interface GetContestExperiences {
    void execute(long startDate, long endDate, CollectionDataListener<ProfileRiverExperienceViewModel> listener);
}

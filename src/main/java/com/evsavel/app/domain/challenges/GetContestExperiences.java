package com.evsavel.app.domain.challenges;

public interface GetContestExperiences {
    /**
     * Takes the time range as two long values and reports through the listener.
     */
    void execute(long startDate, long endDate, CollectionDataListener<Object> listener);
}

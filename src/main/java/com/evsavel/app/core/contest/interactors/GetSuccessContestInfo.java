/*
 * Asynchronous request for success-contest info; the outcome reaches a Listener as either data or
 * an error.
 */
package com.evsavel.app.core.contest.interactors;

import com.evsavel.app.model.apiresults.ContestInfoSuccess;

public interface GetSuccessContestInfo {
    interface Listener {
        void onSuccess(ContestInfoSuccess infoSuccess);
        void onError();
    }

    void execute(Listener listener);

}

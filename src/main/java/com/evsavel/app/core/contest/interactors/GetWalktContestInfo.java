/*
 * Asynchronous request for Walkt contest info; the outcome reaches a Listener as either data or an
 * error.
 */
package com.evsavel.app.core.contest.interactors;

import com.evsavel.app.model.apiresults.ContestInfoWalkt;

public interface GetWalktContestInfo {

    interface Listener {
        void onSuccess(ContestInfoWalkt infoWalkt);
        void onError();
    }

    void execute(Listener listener);

}

/*
 * Persists one contest's data in shared preferences and answers questions about it.
 * saveContestInfo writes the whole model as JSON, plus its name and first button action under
 * separate keys; getSavedContestInfo parses that JSON back, and the prize getters build on it. A
 * separate open counter is reset, incremented and read by the count methods, while the date checks
 * compare the current time with a contest's on and off dates through AppDateUtils.isBetween.
 */
package com.evsavel.app.data.contest.local;

import com.google.gson.Gson;
import com.evsavel.app.data.contest.api.model.ContestApiModel;
import com.evsavel.app.ui.contest.model.ContestInfo;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.Date;

import javax.inject.Inject;

public final class ContestLocalDatasource {
    private final SharedPreferenceManager sharedPreferenceManager;

    @Inject
    public ContestLocalDatasource(SharedPreferenceManager sharedPreferenceManager) {
        this.sharedPreferenceManager = sharedPreferenceManager;
    }

    /**
     * The JSON is written first, so if the nested data or more-info objects are missing, the
     * chained getters throw after that write and the name and action keys keep their old values.
     */
    public final void saveContestInfo(ContestApiModel profileContestInfo) {
        sharedPreferenceManager.putString("contest_info", new Gson().toJson(profileContestInfo));
        sharedPreferenceManager.putString("contest_name", profileContestInfo.getResponse().getData().getName());
        sharedPreferenceManager.putString("last_contest_action",
                profileContestInfo.getResponse().getData().getConfigValue().getMoreInfo().getButton1Action());
    }

    public final ContestApiModel getSavedContestInfo() {
        String contestInfoJson = sharedPreferenceManager.getString("contest_info", "");
        // An empty or absent entry yields null instead of a parse, so callers such as the prize
        // getters must check for it.
        return contestInfoJson.length() > 0 ? new Gson().fromJson(contestInfoJson, ContestApiModel.class) : null;
    }

    public final boolean checkIfContestIsActive(ContestApiModel contestApiModel) {
        return AppDateUtils.isBetween(new Date(), contestApiModel.getResponse().getData().getDateOn(),
                contestApiModel.getResponse().getData().getDateOff());
    }

    public final void resetContestOpenCount() {
        sharedPreferenceManager.putLong("contest_open_count", 0L);
    }

    public final void resetLastContest() {
        sharedPreferenceManager.putString("contest_name", "");
        sharedPreferenceManager.putString("last_contest_action", "");
    }

    public final void incrementOpenCount() {
        // A missing key counts as 0, so the first call stores 1.
        long openCount = sharedPreferenceManager.getLong("contest_open_count", 0L) + 1L;
        sharedPreferenceManager.putLong("contest_open_count", openCount);
    }

    public final boolean isNewContest() {
        // True only before any incrementOpenCount or right after resetContestOpenCount.
        return (int) sharedPreferenceManager.getLong("contest_open_count", 0L) == 0;
    }

    // Returns false once the contest has been opened twice
    public final boolean hasContestBeenTriggered() {
        int openCount = (int) sharedPreferenceManager.getLong("contest_open_count", 0L);
        boolean triggered;
        // Only an exact count of 2 gives false: counts 0, 1 and 3 or more all return true.
        if (openCount == 2) {
            sharedPreferenceManager.putLong("contest_open_count", openCount);
            triggered = false;
        } else {
            triggered = true;
        }
        return triggered;
    }

    public final boolean contestStillsActive(ContestInfo contestInfo) {
        return AppDateUtils.isBetween(new Date(), contestInfo.getStartDate(), contestInfo.getEndDate());
    }

    /**
     * Returns the prize title only when a saved contest exists and the current date passes the
     * isBetween check for its on and off dates; otherwise null.
     */
    public final String getPrizeMessageIfContestStillsActive() {
        ContestApiModel model = getSavedContestInfo();
        if (model != null) {
            if (AppDateUtils.isBetween(new Date(), model.getResponse().getData().getDateOn(), model.getResponse().getData().getDateOff())) {
                return model.getResponse().getData().getConfigValue().getMoreInfo().getContestPrizeTitle();
            }
            return null;
        }
        return null;
    }

    /**
     * Same saved-model and date-window checks as the title getter, returning the subtitle instead.
     */
    public final String getPrizeSubtitleIfContestStillsActive() {
        ContestApiModel model = getSavedContestInfo();
        if (model != null) {
            if (AppDateUtils.isBetween(new Date(), model.getResponse().getData().getDateOn(), model.getResponse().getData().getDateOff())) {
                return model.getResponse().getData().getConfigValue().getMoreInfo().getContestPrizeSubtitle();
            }
            return null;
        }
        return null;
    }
}

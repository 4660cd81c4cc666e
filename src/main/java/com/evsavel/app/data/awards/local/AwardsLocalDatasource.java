/*
 * Caches the awards response and an awards-visited flag in shared preferences through
 * SharedPreferenceManager. Awards are stored as Gson JSON under one key and rebuilt from it on
 * read.
 */
package com.evsavel.app.data.awards.local;

import com.google.gson.Gson;
import com.evsavel.app.data.awards.api.model.AwardsApiModel;
import com.evsavel.app.utils.SharedPreferenceManager;

import javax.inject.Inject;

public final class AwardsLocalDatasource {

    private final SharedPreferenceManager sharedPreferenceManager;
    private static final String AWARDS_KEY = "awards";
    private static final String AWARDS_VISITED = "awards_are_visited";
    public static final Companion companion = new Companion();

    @Inject
    public AwardsLocalDatasource(SharedPreferenceManager sharedPreferenceManager) {
        super();
        this.sharedPreferenceManager = sharedPreferenceManager;
    }


    public final void saveAwardsInfo(AwardsApiModel awardsApiModel) {
        sharedPreferenceManager.write(AWARDS_KEY, new Gson().toJson(awardsApiModel));
    }

    public final AwardsApiModel getSavedAwardsInfo() {
        // When nothing has been saved, this reads an empty string, which Gson does not turn into a
        // filled model.
        String awards = sharedPreferenceManager.read(AWARDS_KEY, "");
        return new Gson().fromJson(awards, AwardsApiModel.class);
    }

    /**
     * Any non-empty stored string counts as saved awards; the JSON is not parsed here.
     */
    public final boolean checkIfHaveLocalAwards() {
        String awards = sharedPreferenceManager.read(AWARDS_KEY, "");
        return awards.length() > 0;
    }

    public final void setAwardsVisited() {
        sharedPreferenceManager.write(AWARDS_VISITED, Boolean.valueOf(true));
    }

    public final boolean checkIfAwardsAreVisited() {
        // Defaults to false until setAwardsVisited has written true.
        return sharedPreferenceManager.read(AWARDS_VISITED, Boolean.valueOf(false));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

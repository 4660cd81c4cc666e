package com.evsavel.app.features.search.missions;

import com.evsavel.app.features.gamification.GetMissionExperiences;
import com.evsavel.app.features.search.SearchPresenter;
import com.evsavel.app.model.apiresults.SearcherElement;
import com.evsavel.app.navigation.Router;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.CollectionCallback;
import unnamed.SearchDestination;

/**
 * The search screen's presenter (SearchMissionPoisModule binds it as SearchPresenter): the
 * search of SearchPresenter, and, for a mission, the places whose experiences count for it.
 */
public class MissionPoisSearchPresenter extends SearchPresenter {

    private final GetMissionExperiences missionExperiences;

    public MissionPoisSearchPresenter(GetMissionExperiences missionExperiences, Router router) {
        super(router);
        this.missionExperiences = missionExperiences;
    }

    /**
     * With a mission, its places; without one, the search of SearchPresenter.
     */
    public void start(SearchDestination destination, String query, String missionId) {
        if (missionId == null || missionId.isEmpty()) {
            start(destination, query);
            return;
        }
        missionExperiences.load(missionId, new CollectionCallback<SearcherElement>() {
            @Override public void onSuccess(Collection<SearcherElement> result) {
                if (getView() != null) {
                    getView().showResults(new ArrayList<>(result));
                }
            }
        });
    }
}

/*
 * Declares the bindings that let a search screen use the mission point-of-interest presenter
 * wherever a SearchPresenter is requested. Being incomplete and a library module, it may rely on
 * bindings such as GamificationRealmDatasource supplied by other modules in the graph.
 */
package com.evsavel.app.features.search.missions;

import com.evsavel.app.features.search.SearchPresenter;
import com.evsavel.app.model.mappers.ExperienceViewModelToSearcherElementMapper;
import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.ui.activities.SearchActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GetMissionExperiencesImpl;
import com.evsavel.app.features.search.missions.MissionPoisSearchPresenter;
import com.evsavel.app.features.gamification.GetMissionExperiences;

@Module(
    library = true, complete = false, injects = { SearchActivity.class,
    MissionPoisSearchPresenter.class, SearchPresenter.class
})
public class SearchMissionPoisModule {

  @Provides GetMissionExperiences providesGetMissionPois(GamificationRealmDatasource datasource,
      @Named("SearchMissionPoisMapper") Mapper mapper) {
    return new GetMissionExperiencesImpl(datasource, mapper);
  }

  @Provides SearchPresenter providesBaseSearchPresenter(MissionPoisSearchPresenter presenter) {
    return presenter;
  }

  // The qualifier keeps this Mapper apart from other Mapper bindings; providesGetMissionPois asks
  // for it by the same name.
  @Provides @Named("SearchMissionPoisMapper")
  Mapper providesMapper(ExperienceViewModelToSearcherElementMapper experienceMapper) {
    return experienceMapper;
  }
}

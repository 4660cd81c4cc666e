/*
 * Wires GetContestExperiencesImpl into the Dagger 1 graph from two collaborators: the
 * GamificationRealmDatasource and a MissionExperienceRealmModelToProfileRiverViewModelMapper. The
 * linker calls attach to request both by key, collects them through getDependencies, and then get
 * hands their values to the constructor, so attach must come first.
 */
package com.evsavel.app.domain.challenges;

import com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.domain.challenges.GetContestExperiencesImpl;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link GetContestExperiencesImpl} from its constructor dependencies.
 */
public final class GetContestExperiencesImpl$$InjectAdapter extends Binding<GetContestExperiencesImpl> {
  private Binding<GamificationRealmDatasource> gamificationDatasource;
  /**
   * The mapper is requested by its plain class key, so the graph must offer a provision binding
   * for that type. The field stays null until attach.
   */
  private Binding<MissionExperienceRealmModelToProfileRiverViewModelMapper> missionExperienceMapper;

  public GetContestExperiencesImpl$$InjectAdapter() {
    super("com.evsavel.app.domain.challenges.GetContestExperiencesImpl", "members/com.evsavel.app.domain.challenges.GetContestExperiencesImpl", false, GetContestExperiencesImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    gamificationDatasource = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", GetContestExperiencesImpl.class, getClass().getClassLoader());
    missionExperienceMapper = (Binding<MissionExperienceRealmModelToProfileRiverViewModelMapper>) linker.requestBinding("com.evsavel.app.model.mappers.MissionExperienceRealmModelToProfileRiverViewModelMapper", GetContestExperiencesImpl.class, getClass().getClassLoader());
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(gamificationDatasource);
    getBindings.add(missionExperienceMapper);
  }

  /**
   * Creates a new instance from the linked dependencies.
   */
  @Override
  public GetContestExperiencesImpl get() {
    // Both values are obtained on each call, and the binding's false singleton flag means each
    // call yields a new GetContestExperiencesImpl.
    GetContestExperiencesImpl result = new GetContestExperiencesImpl(gamificationDatasource.get(), missionExperienceMapper.get());
    return result;
  }
}

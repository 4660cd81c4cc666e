/*
 * Builds GetMissionExperiencesImpl for the Dagger 1 graph from the Realm gamification datasource
 * and a Mapper, resolving both in attach and passing them to the constructor in get.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.model.mappers.Mapper;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;

public final class GetMissionExperiencesImpl$$InjectAdapter extends Binding<GetMissionExperiencesImpl> {
  private Binding<GamificationRealmDatasource> realmDatasourceBinding;
  /**
   * The Mapper is requested by its raw type, with no type arguments in the key.
   */
  private Binding<Mapper> mapperBinding;

  public GetMissionExperiencesImpl$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.GetMissionExperiencesImpl", "members/com.evsavel.app.features.gamification.GetMissionExperiencesImpl", false, GetMissionExperiencesImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    realmDatasourceBinding = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", GetMissionExperiencesImpl.class, getClass().getClassLoader());
    // The key "com.evsavel.app.model.mappers.Mapper" differs from the parameterized Mapper key
    // used for GetMissionImpl, so the two resolve to separate bindings.
    mapperBinding = (Binding<Mapper>) linker.requestBinding("com.evsavel.app.model.mappers.Mapper", GetMissionExperiencesImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(realmDatasourceBinding);
    getBindings.add(mapperBinding);
  }

  @Override
  public GetMissionExperiencesImpl get() {
    // No members injection follows construction.
    return new GetMissionExperiencesImpl(realmDatasourceBinding.get(), mapperBinding.get());
  }

}

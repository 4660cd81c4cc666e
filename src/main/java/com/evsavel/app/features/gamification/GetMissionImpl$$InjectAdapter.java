/*
 * Builds GetMissionImpl for the Dagger 1 graph from the Realm gamification datasource and a Mapper
 * from GamificationProgress to GamificationMissionRealmModel. attach resolves both, and get passes
 * them to the constructor in that order.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.model.mappers.Mapper;
import com.evsavel.app.model.realm.GamificationMissionRealmModel;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;

public final class GetMissionImpl$$InjectAdapter extends Binding<GetMissionImpl> {
  private Binding<GamificationRealmDatasource> realmDatasourceBinding;
  /**
   * The generic type arguments are part of this binding's identity, not only of its Java type.
   */
  private Binding<Mapper<GamificationProgress, GamificationMissionRealmModel>> missionMapperBinding;

  public GetMissionImpl$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.GetMissionImpl", "members/com.evsavel.app.features.gamification.GetMissionImpl", false, GetMissionImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    realmDatasourceBinding = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", GetMissionImpl.class, getClass().getClassLoader());
    // The key spells out both type arguments in fully qualified form, separated by ", ". A
    // provider is matched only if it registers exactly this string, and the raw Mapper binding is
    // never used in its place.
    missionMapperBinding = (Binding<Mapper<GamificationProgress, GamificationMissionRealmModel>>) linker.requestBinding("com.evsavel.app.model.mappers.Mapper<com.evsavel.app.features.gamification.bundle_model.GamificationProgress, com.evsavel.app.model.realm.GamificationMissionRealmModel>", GetMissionImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(realmDatasourceBinding);
    // Both lookups must succeed during graph validation, or creating this use case fails.
    getBindings.add(missionMapperBinding);
  }

  @Override
  public GetMissionImpl get() {
    return new GetMissionImpl(realmDatasourceBinding.get(), missionMapperBinding.get());
  }

}

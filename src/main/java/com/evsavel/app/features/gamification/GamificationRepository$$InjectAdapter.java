/*
 * Builds GamificationRepository for the Dagger 1 graph. The repository is constructed from the API
 * and Realm gamification datasources, then the fields declared by BaseRepository are injected.
 * attach must resolve all three bindings before get is called.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.base.repository.BaseRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.datasources.gamification.GamificationApiDatasource;
import com.evsavel.app.datasources.gamification.GamificationRealmDatasource;
import com.evsavel.app.features.gamification.GamificationRepository;

public final class GamificationRepository$$InjectAdapter extends Binding<GamificationRepository> {
  private Binding<GamificationApiDatasource> apiDatasourceBinding;
  private Binding<GamificationRealmDatasource> realmDatasourceBinding;
  /**
   * Used only to inject BaseRepository's fields into an already constructed repository.
   */
  private Binding<BaseRepository> supertype;

  public GamificationRepository$$InjectAdapter() {
    super("com.evsavel.app.features.gamification.GamificationRepository", "members/com.evsavel.app.features.gamification.GamificationRepository", false, GamificationRepository.class);
  }

  @Override
  public void attach(Linker linker) {
    apiDatasourceBinding = (Binding<GamificationApiDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationApiDatasource", GamificationRepository.class, getClass().getClassLoader());
    realmDatasourceBinding = (Binding<GamificationRealmDatasource>) linker.requestBinding("com.evsavel.app.datasources.gamification.GamificationRealmDatasource", GamificationRepository.class, getClass().getClassLoader());
    // The final flags allow BaseRepository to have no @Inject members and mark the lookup as
    // library use.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.evsavel.app.base.repository.BaseRepository", GamificationRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(apiDatasourceBinding);
    getBindings.add(realmDatasourceBinding);
    // The superclass is listed as a members dependency, not a constructor one, because it is never
    // constructed here.
    injectMembersBindings.add(supertype);
  }

  @Override
  public GamificationRepository get() {
    // The constructor takes the API datasource first and the Realm datasource second; swapping the
    // two get calls would not compile, since their types differ.
    GamificationRepository result = new GamificationRepository(apiDatasourceBinding.get(), realmDatasourceBinding.get());
    // Field injection happens after construction, so BaseRepository's injected fields are set by
    // the time the object is returned.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(GamificationRepository object) {
    supertype.injectMembers(object);
  }

}

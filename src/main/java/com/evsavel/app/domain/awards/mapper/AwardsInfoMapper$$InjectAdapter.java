package com.evsavel.app.domain.awards.mapper;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.awards.mapper.AwardsInfoMapper;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.data.awards.MapperAwardApiModel;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link AwardsInfoMapper} and injects its supertype's members.
 */
public final class AwardsInfoMapper$$InjectAdapter extends Binding<AwardsInfoMapper> {
  private Binding<AwardsLocalDatasource> awardsLocalDatasource;
  /**
   * This field is held for member injection only, and get never calls its get.
   */
  private Binding<MapperAwardApiModel> mapperAwardApiModel;

  public AwardsInfoMapper$$InjectAdapter() {
    super("com.evsavel.app.domain.awards.mapper.AwardsInfoMapper", "members/com.evsavel.app.domain.awards.mapper.AwardsInfoMapper", false, AwardsInfoMapper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    awardsLocalDatasource = (Binding<AwardsLocalDatasource>) linker.requestBinding("com.evsavel.app.data.awards.local.AwardsLocalDatasource", AwardsInfoMapper.class, getClass().getClassLoader());
    // This key carries the members/ prefix and extra arguments, unlike the constructor lookup
    // above. The prefix and name must stay in step with the key string.
    mapperAwardApiModel = (Binding<MapperAwardApiModel>) linker.requestBinding("members/com.evsavel.app.data.awards.MapperAwardApiModel", AwardsInfoMapper.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(awardsLocalDatasource);
    // It goes to injectMembersBindings, not getBindings, because it is used through injectMembers
    // rather than get.
    injectMembersBindings.add(mapperAwardApiModel);
  }

  /**
   * Creates a new instance from the linked dependencies and injects its members.
   */
  @Override
  public AwardsInfoMapper get() {
    AwardsInfoMapper result = new AwardsInfoMapper(awardsLocalDatasource.get());
    // Members are set after the constructor returns, so the constructor cannot rely on them.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject instances.
   */
  @Override
  public void injectMembers(AwardsInfoMapper object) {
    mapperAwardApiModel.injectMembers(object);
  }
}

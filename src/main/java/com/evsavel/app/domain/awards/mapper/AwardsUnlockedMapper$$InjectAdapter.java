package com.evsavel.app.domain.awards.mapper;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.awards.mapper.AwardsUnlockedMapper;
import com.evsavel.app.data.awards.MapperAwardApiModel;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link AwardsUnlockedMapper} and injects its supertype's members.
 */
public final class AwardsUnlockedMapper$$InjectAdapter extends Binding<AwardsUnlockedMapper> {
  /**
   * This is the only linked field. It stays null until attach, so get or injectMembers before
   * linking fails.
   */
  private Binding<MapperAwardApiModel> mapperAwardApiModel;

  public AwardsUnlockedMapper$$InjectAdapter() {
    super("com.evsavel.app.domain.awards.mapper.AwardsUnlockedMapper", "members/com.evsavel.app.domain.awards.mapper.AwardsUnlockedMapper", false, AwardsUnlockedMapper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The members/ key is needed here since nothing is passed to the constructor.
    mapperAwardApiModel = (Binding<MapperAwardApiModel>) linker.requestBinding("members/com.evsavel.app.data.awards.MapperAwardApiModel", AwardsUnlockedMapper.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings, because the mapper has no constructor dependencies.
    injectMembersBindings.add(mapperAwardApiModel);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public AwardsUnlockedMapper get() {
    AwardsUnlockedMapper result = new AwardsUnlockedMapper();
    // Injection happens after construction, so members are unavailable inside the constructor.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject instances.
   */
  @Override
  public void injectMembers(AwardsUnlockedMapper object) {
    mapperAwardApiModel.injectMembers(object);
  }
}

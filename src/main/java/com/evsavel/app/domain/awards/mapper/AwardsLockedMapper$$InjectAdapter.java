package com.evsavel.app.domain.awards.mapper;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.domain.awards.mapper.AwardsLockedMapper;
import com.evsavel.app.data.awards.MapperAwardApiModel;
import dagger.internal.Binding;

/**
 * Dagger binding that builds {@link AwardsLockedMapper} and injects its supertype's members.
 */
public final class AwardsLockedMapper$$InjectAdapter extends Binding<AwardsLockedMapper> {
  /**
   * This field is null until attach, so injectMembers fails if it is called before linking.
   */
  private Binding<MapperAwardApiModel> mapperAwardApiModel;

  public AwardsLockedMapper$$InjectAdapter() {
    super("com.evsavel.app.domain.awards.mapper.AwardsLockedMapper", "members/com.evsavel.app.domain.awards.mapper.AwardsLockedMapper", false, AwardsLockedMapper.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Only the members/ key is looked up, because the constructor takes no arguments.
    mapperAwardApiModel = (Binding<MapperAwardApiModel>) linker.requestBinding("members/com.evsavel.app.data.awards.MapperAwardApiModel", AwardsLockedMapper.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally retrieve dependent bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // It is recorded as a members dependency, and getBindings stays empty.
    injectMembersBindings.add(mapperAwardApiModel);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override
  public AwardsLockedMapper get() {
    AwardsLockedMapper result = new AwardsLockedMapper();
    // Without this call the new mapper would have no injected members.
    injectMembers(result);
    return result;
  }

  /**
   * Used internally to inject instances.
   */
  @Override
  public void injectMembers(AwardsLockedMapper object) {
    mapperAwardApiModel.injectMembers(object);
  }
}

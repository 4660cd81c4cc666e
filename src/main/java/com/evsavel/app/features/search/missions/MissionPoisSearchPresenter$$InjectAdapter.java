package com.evsavel.app.features.search.missions;

import com.evsavel.app.features.search.SearchPresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.search.missions.MissionPoisSearchPresenter;
import com.evsavel.app.features.gamification.GetMissionExperiences;

public final class MissionPoisSearchPresenter$$InjectAdapter extends Binding<MissionPoisSearchPresenter> {
  private Binding<GetMissionExperiences> missionExperiences;
  private Binding<Router> router;
  /**
   * Covers the fields declared in SearchPresenter, which this adapter does not set itself.
   */
  private Binding<SearchPresenter> supertype;

  public MissionPoisSearchPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.search.missions.MissionPoisSearchPresenter", "members/com.evsavel.app.features.search.missions.MissionPoisSearchPresenter", false, MissionPoisSearchPresenter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    missionExperiences = (Binding<GetMissionExperiences>) linker.requestBinding("com.evsavel.app.features.gamification.GetMissionExperiences", MissionPoisSearchPresenter.class, getClass().getClassLoader());
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", MissionPoisSearchPresenter.class, getClass().getClassLoader());
    // Members-only request for the superclass; the trailing flags let it resolve even if
    // SearchPresenter has no injectable members.
    supertype = (Binding<SearchPresenter>) linker.requestBinding("members/com.evsavel.app.features.search.SearchPresenter", MissionPoisSearchPresenter.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to gather dependencies for the
   * given {@code Binding<T>}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor arguments go in the get set; the inherited fields go in the members set.
    getBindings.add(missionExperiences);
    getBindings.add(router);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns a new instance of {@code MissionPoisSearchPresenter}
   * with its members injected.
   */
  @Override
  public MissionPoisSearchPresenter get() {
    // Constructor arguments are resolved first, then the inherited fields are injected into the
    // new instance.
    MissionPoisSearchPresenter result = new MissionPoisSearchPresenter(missionExperiences.get(), router.get());
    injectMembers(result);
    return result;
  }

  /**
   * Injects the members inherited from {@code SearchPresenter} in the given
   * instance of {@code MissionPoisSearchPresenter}.
   */
  @Override
  public void injectMembers(MissionPoisSearchPresenter object) {
    supertype.injectMembers(object);
  }

}

/*
 * Builds InspiratorResultPresenter and fills its injected fields. attach requests bindings for the
 * five interactor interfaces, the Router and the BasePresenter members injector. get creates the
 * presenter with its empty constructor and calls injectMembers, which assigns each field from its
 * binding and then lets the BasePresenter injector fill the inherited fields. attach must run
 * before get or injectMembers, because the bindings are stored only there.
 */
package com.evsavel.app.features.inspirator.results;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor;
import com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor;

public final class InspiratorResultPresenter$$InjectAdapter extends Binding<InspiratorResultPresenter> {
  private Binding<GetDestinationsByDistanceInteractor> distanceInteractorAdapter;
  private Binding<GetDestinationsByDateInteractor> dateInteractorAdapter;
  private Binding<GetDestinationsByColorInteractor> colorInteractorAdapter;
  private Binding<GetDestinationsByContinentInteractor> continentInteractorAdapter;
  private Binding<GetDestinationsByTypeInteractor> typeInteractorAdapter;
  private Binding<Router> routerAdapter;
  private Binding<BasePresenter> basePresenterAdapter;

  public InspiratorResultPresenter$$InjectAdapter() {
    // Registers both the provision key and the members/ key, so the graph can either create a
    // presenter or inject an existing one. The false means it is not a singleton, so every get
    // returns a new presenter.
    super("com.evsavel.app.features.inspirator.results.InspiratorResultPresenter", "members/com.evsavel.app.features.inspirator.results.InspiratorResultPresenter", false, InspiratorResultPresenter.class);
  }

  @Override
  public void attach(Linker linker) {
    // These keys must match the interface names that InspiratorResultModule$$ModuleAdapter
    // contributes.
    distanceInteractorAdapter = (Binding<GetDestinationsByDistanceInteractor>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDistanceInteractor", InspiratorResultPresenter.class, getClass().getClassLoader());
    dateInteractorAdapter = (Binding<GetDestinationsByDateInteractor>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByDateInteractor", InspiratorResultPresenter.class, getClass().getClassLoader());
    colorInteractorAdapter = (Binding<GetDestinationsByColorInteractor>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByColorInteractor", InspiratorResultPresenter.class, getClass().getClassLoader());
    continentInteractorAdapter = (Binding<GetDestinationsByContinentInteractor>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByContinentInteractor", InspiratorResultPresenter.class, getClass().getClassLoader());
    typeInteractorAdapter = (Binding<GetDestinationsByTypeInteractor>) linker.requestBinding("com.evsavel.app.features.inspirator.results.interactors.GetDestinationsByTypeInteractor", InspiratorResultPresenter.class, getClass().getClassLoader());
    // Router is not provided by InspiratorResultModule, so another module in the graph has to
    // supply it.
    routerAdapter = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", InspiratorResultPresenter.class, getClass().getClassLoader());
    // Requests the superclass's members binding through the overload with two extra flags. The
    // first flag, false, allows BasePresenter to have no injected fields at all.
    basePresenterAdapter = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", InspiratorResultPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go in the members set because the presenter receives every one of them
    // through fields, none through constructor arguments.
    injectMembersBindings.add(distanceInteractorAdapter);
    injectMembersBindings.add(dateInteractorAdapter);
    injectMembersBindings.add(colorInteractorAdapter);
    injectMembersBindings.add(continentInteractorAdapter);
    injectMembersBindings.add(typeInteractorAdapter);
    injectMembersBindings.add(routerAdapter);
    injectMembersBindings.add(basePresenterAdapter);
  }

  @Override
  public InspiratorResultPresenter get() {
    // The constructor takes no arguments, so every dependency arrives afterwards through
    // injectMembers.
    InspiratorResultPresenter result = new InspiratorResultPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InspiratorResultPresenter object) {
    object.getDestinationsByDistanceInteractor = distanceInteractorAdapter.get();
    object.getDestinationsByDateInteractor = dateInteractorAdapter.get();
    object.getDestinationsByColorInteractor = colorInteractorAdapter.get();
    object.getDestinationsByContinentInteractor = continentInteractorAdapter.get();
    object.getDestinationsByTypeInteractor = typeInteractorAdapter.get();
    object.router = routerAdapter.get();
    // Runs after the subclass fields are set and fills only the fields BasePresenter declares.
    basePresenterAdapter.injectMembers(object);
  }
}

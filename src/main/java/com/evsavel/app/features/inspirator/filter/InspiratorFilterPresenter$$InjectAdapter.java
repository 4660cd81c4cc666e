/*
 * Lets Dagger build and fill an InspiratorFilterPresenter. attach must run first: it asks the
 * linker for Router, LocationComponent and BasePresenter's members binding, and getDependencies
 * reports all three as member-injection needs. get creates the presenter with its empty
 * constructor and then runs injectMembers. injectMembers sets the two fields and then hands off to
 * the BasePresenter binding for the inherited fields.
 */
package com.evsavel.app.features.inspirator.filter;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.navigation.Router;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.base.location.LocationComponent;

public final class InspiratorFilterPresenter$$InjectAdapter extends Binding<InspiratorFilterPresenter> {
  private Binding<Router> router;
  private Binding<LocationComponent> locationComponent;
  private Binding<BasePresenter> supertype;

  public InspiratorFilterPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.inspirator.filter.InspiratorFilterPresenter", "members/com.evsavel.app.features.inspirator.filter.InspiratorFilterPresenter", false, InspiratorFilterPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", InspiratorFilterPresenter.class, getClass().getClassLoader());
    locationComponent = (Binding<LocationComponent>) linker.requestBinding("com.evsavel.app.base.location.LocationComponent", InspiratorFilterPresenter.class, getClass().getClassLoader());
    // The members/ key asks only for BasePresenter's injectable fields, not for an instance, and
    // the false flag lets that class have no injections at all.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", InspiratorFilterPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(router);
    injectMembersBindings.add(locationComponent);
    injectMembersBindings.add(supertype);
  }

  @Override
  public InspiratorFilterPresenter get() {
    // The constructor is empty, so every dependency arrives through injectMembers. Calling get
    // before attach would dereference null bindings.
    InspiratorFilterPresenter result = new InspiratorFilterPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InspiratorFilterPresenter object) {
    object.router = router.get();
    object.locationComponent = locationComponent.get();
    // Runs after the two fields are set, so the superclass's injected members are filled on the
    // same object.
    supertype.injectMembers(object);
  }

}

/*
 * Builds FakeSavedTripsPresenter through its no-argument constructor and fills its two interactor
 * fields from bindings looked up by interface key. It then lets the BasePresenter members binding
 * inject the inherited fields. attach must run first, since get and injectMembers read the
 * bindings it stores.
 */
package com.evsavel.app.features.savedtrips;

import com.evsavel.app.base.BasePresenter;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import dagger.internal.Binding;

/**
 * Creates {@link FakeSavedTripsPresenter} instances and injects their fields.
 */
public final class FakeSavedTripsPresenter$$InjectAdapter extends Binding<FakeSavedTripsPresenter> {
  private Binding<GetSavedTripsInteractor> getSavedTripsInteractor;
  private Binding<SavePoiInteractor> savePoiInteractor;
  private Binding<BasePresenter> supertype;

  public FakeSavedTripsPresenter$$InjectAdapter() {
    super("com.evsavel.app.features.savedtrips.FakeSavedTripsPresenter", "members/com.evsavel.app.features.savedtrips.FakeSavedTripsPresenter", false, FakeSavedTripsPresenter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    getSavedTripsInteractor = (Binding<GetSavedTripsInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.GetSavedTripsInteractor", FakeSavedTripsPresenter.class, getClass().getClassLoader());
    savePoiInteractor = (Binding<SavePoiInteractor>) linker.requestBinding("com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor", FakeSavedTripsPresenter.class, getClass().getClassLoader());
    // The extra arguments are mustHaveInjections=false and library=true, so the supertype lookup
    // is accepted even when BasePresenter declares no injected members.
    supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", FakeSavedTripsPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set, not the get set, because they are needed only when fields
    // are injected; the constructor takes nothing.
    injectMembersBindings.add(getSavedTripsInteractor);
    injectMembersBindings.add(savePoiInteractor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FakeSavedTripsPresenter get() {
    FakeSavedTripsPresenter result = new FakeSavedTripsPresenter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FakeSavedTripsPresenter object) {
    object.getSavedTripsInteractor = getSavedTripsInteractor.get();
    object.savePoiInteractor = savePoiInteractor.get();
    // Superclass fields are injected after the subclass's own fields have been assigned.
    supertype.injectMembers(object);
  }
}

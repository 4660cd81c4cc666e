/*
 * Adapts the datasource to Dagger 1 injection, building it from an application Context and filling
 * its three interactor fields. The linker calls attach first to resolve each dependency by its key
 * string, then getDependencies to learn which bindings feed the constructor and which feed fields.
 * get() constructs the object and then calls injectMembers, so attach must have run before either,
 * or every binding field is still null.
 */
package com.evsavel.app.requests.datasources;

import android.content.Context;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.my_pois.interactors.AddRealmPoi;
import dagger.internal.Binding;
import com.evsavel.app.features.my_pois.interactors.DeleteRealmPoiCarousel;
import com.evsavel.app.features.my_pois.interactors.GetRealmPoisCarousel;

public final class PoisRealmDatasource$$InjectAdapter extends Binding<PoisRealmDatasource> {
  private Binding<Context> contextBinding;
  private Binding<AddRealmPoi> addRealmPoiBinding;
  private Binding<DeleteRealmPoiCarousel> deleteRealmPoiCarouselBinding;
  private Binding<GetRealmPoisCarousel> getRealmPoisCarouselBinding;

  public PoisRealmDatasource$$InjectAdapter() {
    // The first two strings are the provide key and the members-injection key; the false flag
    // marks the binding as unscoped, so each get() returns a new datasource.
    super("com.evsavel.app.requests.datasources.PoisRealmDatasource", "members/com.evsavel.app.requests.datasources.PoisRealmDatasource", false, PoisRealmDatasource.class);
  }

  @Override public void attach(Linker linker) {
    // The Named qualifier in this key must match the constructor parameter's
    // @Named("ApplicationContext"), or the linker resolves a different or missing binding.
    contextBinding = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", PoisRealmDatasource.class, getClass().getClassLoader());
    addRealmPoiBinding = (Binding<AddRealmPoi>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.AddRealmPoi", PoisRealmDatasource.class, getClass().getClassLoader());
    deleteRealmPoiCarouselBinding = (Binding<DeleteRealmPoiCarousel>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.DeleteRealmPoiCarousel", PoisRealmDatasource.class, getClass().getClassLoader());
    getRealmPoisCarouselBinding = (Binding<GetRealmPoisCarousel>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.GetRealmPoisCarousel", PoisRealmDatasource.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the Context is a constructor dependency; the three interactors are injected into fields
    // afterwards, so they go in the second set.
    getBindings.add(contextBinding);
    injectMembersBindings.add(addRealmPoiBinding);
    injectMembersBindings.add(deleteRealmPoiCarouselBinding);
    injectMembersBindings.add(getRealmPoisCarouselBinding);
  }

  @Override public PoisRealmDatasource get() {
    PoisRealmDatasource result = new PoisRealmDatasource(contextBinding.get());
    // Field injection runs right after construction, so callers of get() never see the interactor
    // fields unset.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(PoisRealmDatasource object) {
    object.addRealmPoi = addRealmPoiBinding.get();
    object.deleteRealmPoiCarousel = deleteRealmPoiCarouselBinding.get();
    object.getRealmPoisCarousel = getRealmPoisCarouselBinding.get();
  }
}

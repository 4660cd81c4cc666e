/*
 * Builds DestinationPageView objects for the Dagger graph from three constructor dependencies, the
 * Context bound under @Named("ApplicationContext"), a NavigationHistoryTrackingBehavior and a
 * PermissionDatasource, then fills the fields inherited from BasePageViewTrackingEvent through
 * that type's members binding. attach resolves all four bindings and must run before get or
 * injectMembers. getDependencies splits them into the three bindings that get calls and the one
 * used for field injection, which lets the linker check the whole set.
 */
package com.evsavel.app.tracking.destination;

import android.content.Context;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;
import com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.destination.DestinationPageView;
import unnamed.PermissionDatasource;

public final class DestinationPageView$$InjectAdapter extends Binding<DestinationPageView> {
  private Binding<Context> context;
  /**
   * Supplies the second constructor argument.
   */
  private Binding<NavigationHistoryTrackingBehavior> navigationHistoryBehavior;
  /**
   * Supplies the third constructor argument.
   */
  private Binding<PermissionDatasource> permissionDatasource;
  private Binding<BasePageViewTrackingEvent> pageViewEvent;

  public DestinationPageView$$InjectAdapter() {
    super("com.evsavel.app.tracking.destination.DestinationPageView", "members/com.evsavel.app.tracking.destination.DestinationPageView", false, DestinationPageView.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the Named qualifier, so only a Context bound with that name matches.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", DestinationPageView.class, getClass().getClassLoader());
    navigationHistoryBehavior = (Binding<NavigationHistoryTrackingBehavior>) linker.requestBinding("com.evsavel.app.core.tracking.behavior.NavigationHistoryTrackingBehavior", DestinationPageView.class, getClass().getClassLoader());
    permissionDatasource = (Binding<PermissionDatasource>) linker.requestBinding("com.evsavel.app.domain.permissions.PermissionDatasource", DestinationPageView.class, getClass().getClassLoader());
    pageViewEvent = (Binding<BasePageViewTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent", DestinationPageView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(navigationHistoryBehavior);
    getBindings.add(permissionDatasource);
    // The page-view binding goes into the field-injection set because it only fills fields of an
    // existing object.
    injectMembersBindings.add(pageViewEvent);
  }

  @Override
  public DestinationPageView get() {
    // Arguments are passed in the order the DestinationPageView constructor declares them; each
    // call asks every dependency binding for a value again and returns a new object, since the
    // binding is non-singleton.
    DestinationPageView result = new DestinationPageView(context.get(), navigationHistoryBehavior.get(), permissionDatasource.get());
    // Injection runs after construction, so the inherited page-view fields are unset while the
    // constructor runs.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DestinationPageView object) {
    // Only the inherited page-view fields are injected; the constructor dependencies are not
    // touched again.
    pageViewEvent.injectMembers(object);
  }

}

/*
 * Builds AwardsPageView objects for the Dagger graph by passing the Context bound under
 * @Named("ApplicationContext") to the constructor and then filling the fields inherited from
 * BasePageViewTrackingEvent through that type's members binding. attach sets both bindings and
 * must run before get. getDependencies reports the context as a constructor dependency and the
 * page-view binding as a field-injection dependency so the linker can check both.
 */
package com.evsavel.app.tracking.awards;

import android.content.Context;

import com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.awards.AwardsPageView;

public final class AwardsPageView$$InjectAdapter extends Binding<AwardsPageView> {
  private Binding<Context> context;
  private Binding<BasePageViewTrackingEvent> pageViewEvent;

  public AwardsPageView$$InjectAdapter() {
    super("com.evsavel.app.tracking.awards.AwardsPageView", "members/com.evsavel.app.tracking.awards.AwardsPageView", false, AwardsPageView.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the Named qualifier, so an unqualified Context binding does not satisfy it.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", AwardsPageView.class, getClass().getClassLoader());
    pageViewEvent = (Binding<BasePageViewTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BasePageViewTrackingEvent", AwardsPageView.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    injectMembersBindings.add(pageViewEvent);
  }

  @Override
  public AwardsPageView get() {
    // Construction comes before injection, so the inherited page-view fields are still unset while
    // the constructor runs.
    AwardsPageView result = new AwardsPageView(context.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AwardsPageView object) {
    pageViewEvent.injectMembers(object);
  }

}

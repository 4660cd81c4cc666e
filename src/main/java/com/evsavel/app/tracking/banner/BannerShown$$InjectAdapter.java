/*
 * Creates BannerShown objects for the Dagger graph with the no-argument constructor and then fills
 * the fields inherited from BaseTrackingEvent. attach must run first, because get and
 * injectMembers both read the binding it stores.
 */
package com.evsavel.app.tracking.banner;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.banner.BannerShown;

public final class BannerShown$$InjectAdapter extends Binding<BannerShown> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public BannerShown$$InjectAdapter() {
    super("com.evsavel.app.tracking.banner.BannerShown", "members/com.evsavel.app.tracking.banner.BannerShown", false, BannerShown.class);
  }

  @Override
  public void attach(Linker linker) {
    // A "members/" key asks for field injection of the base type, not a provider.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", BannerShown.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // No constructor dependencies exist, so only the field-injection set grows.
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public BannerShown get() {
    BannerShown result = new BannerShown();
    // The inherited fields stay unset until this call, after the constructor has run.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BannerShown object) {
    trackingEvent.injectMembers(object);
  }

}

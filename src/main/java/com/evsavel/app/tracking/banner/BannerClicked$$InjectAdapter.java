/*
 * Builds BannerClicked objects for the Dagger graph by constructing them without arguments and
 * then injecting the fields they inherit from BaseTrackingEvent. attach must run before get or
 * injectMembers, since both use the binding it sets.
 */
package com.evsavel.app.tracking.banner;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.banner.BannerClicked;

public final class BannerClicked$$InjectAdapter extends Binding<BannerClicked> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public BannerClicked$$InjectAdapter() {
    super("com.evsavel.app.tracking.banner.BannerClicked", "members/com.evsavel.app.tracking.banner.BannerClicked", false, BannerClicked.class);
  }

  @Override
  public void attach(Linker linker) {
    // The "members/" key means only field injection of the base type is requested.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", BannerClicked.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Field injection is the only dependency; nothing is needed to construct the object.
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public BannerClicked get() {
    BannerClicked result = new BannerClicked();
    // The inherited fields are filled after the constructor returns, so the constructor cannot
    // rely on them.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BannerClicked object) {
    trackingEvent.injectMembers(object);
  }

}

/*
 * Supplies BannerDismissed objects to the Dagger graph: a new object per get call, made with the
 * no-argument constructor, whose inherited BaseTrackingEvent fields are then injected. The
 * trackingEvent binding is set in attach and is null until then.
 */
package com.evsavel.app.tracking.banner;

import com.evsavel.app.core.tracking.base.event.BaseTrackingEvent;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.tracking.banner.BannerDismissed;

public final class BannerDismissed$$InjectAdapter extends Binding<BannerDismissed> {
  private Binding<BaseTrackingEvent> trackingEvent;

  public BannerDismissed$$InjectAdapter() {
    super("com.evsavel.app.tracking.banner.BannerDismissed", "members/com.evsavel.app.tracking.banner.BannerDismissed", false, BannerDismissed.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requests the members binding of BaseTrackingEvent, which injects fields into an object
    // instead of creating one.
    trackingEvent = (Binding<BaseTrackingEvent>) linker.requestBinding("members/com.evsavel.app.core.tracking.base.event.BaseTrackingEvent", BannerDismissed.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a field-injection dependency only, as the constructor takes no arguments.
    injectMembersBindings.add(trackingEvent);
  }

  @Override
  public BannerDismissed get() {
    BannerDismissed result = new BannerDismissed();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BannerDismissed object) {
    // Only the fields declared by BaseTrackingEvent are injected here.
    trackingEvent.injectMembers(object);
  }

}

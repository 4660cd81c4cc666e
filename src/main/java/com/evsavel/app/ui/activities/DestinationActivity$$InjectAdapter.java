/*
 * Supplies DestinationActivity instances to a Dagger object graph and fills their injected fields.
 * attach must run before get or injectMembers, because it resolves the five bindings that
 * injectFields later reads. getDependencies reports those bindings to the graph. Injection copies
 * the presenter, resolver, image loader and tracking-event provider into the activity's fields,
 * then hands the same object to the BaseMVPActivity members binding so the superclass fields are
 * filled as well.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.core.tracking.events.destination.DestinationTrackPageView;
import com.evsavel.app.features.destination.DestinationActivityPresenter;
import com.evsavel.app.features.destination.contributors.DestinationResolver;

import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class DestinationActivity$$InjectAdapter extends Binding {
   private Binding<DestinationActivityPresenter> presenterAdapter;
   private Binding<DestinationResolver> resolverAdapter;
   private Binding<ImageLoader> imageLoaderAdapter;
   private Binding<Provider<DestinationTrackPageView>> providerAdapter;
   private Binding<BaseMVPActivity> baseAdapter;

   @Override public Object get() {
      return createActivity();
   }

   @Override public void injectMembers(Object activity) {
      injectFields((DestinationActivity) activity);
   }

   public DestinationActivity$$InjectAdapter() {
      // The arguments are the provide key, the members-injection key, a flag marking the binding
      // as not a singleton (so each get() builds a new activity), and the class that requires it.
      super("com.evsavel.app.ui.activities.DestinationActivity", "members/com.evsavel.app.ui.activities.DestinationActivity", false, DestinationActivity.class);
   }

   @Override public void attach(Linker linker) {
      presenterAdapter = (Binding<DestinationActivityPresenter>) linker.requestBinding("com.evsavel.app.features.destination.DestinationActivityPresenter", DestinationActivity.class, getClass().getClassLoader());
      resolverAdapter = (Binding<DestinationResolver>) linker.requestBinding("com.evsavel.app.features.destination.contributors.DestinationResolver", DestinationActivity.class, getClass().getClassLoader());
      imageLoaderAdapter = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", DestinationActivity.class, getClass().getClassLoader());
      providerAdapter = (Binding<Provider<DestinationTrackPageView>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.tracking.events.destination.DestinationTrackPageView>", DestinationActivity.class, getClass().getClassLoader());
      // This is the superclass members key rather than a provide key, so the binding only injects
      // into an existing object. The false flag accepts it even if BaseMVPActivity declares no
      // injectable members.
      baseAdapter = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", DestinationActivity.class, getClass().getClassLoader(), false, true);
   }

   /**
    * The getBindings set is left untouched. All five bindings go into the members-injection set
    * because none of them feeds a constructor; the activity is built with its no-argument
    * constructor.
    */
   @Override public void getDependencies(Set getBindings, Set injectMembersBindings) {
      injectMembersBindings.add(presenterAdapter);
      injectMembersBindings.add(resolverAdapter);
      injectMembersBindings.add(imageLoaderAdapter);
      injectMembersBindings.add(providerAdapter);
      injectMembersBindings.add(baseAdapter);
   }

   /**
    * The activity is constructed directly and then injected, so get() returns a fully populated
    * instance.
    */
   public DestinationActivity createActivity() {
      DestinationActivity result = new DestinationActivity();
      injectFields(result);
      return result;
   }

   public void injectFields(DestinationActivity object) {
      object.presenter = presenterAdapter.get();
      object.destinationResolver = resolverAdapter.get();
      object.imageLoader = imageLoaderAdapter.get();
      object.destinationTrackPageViewProvider = providerAdapter.get();
      // The superclass members are injected after this class's own fields, on the same object.
      baseAdapter.injectMembers(object);
   }
}

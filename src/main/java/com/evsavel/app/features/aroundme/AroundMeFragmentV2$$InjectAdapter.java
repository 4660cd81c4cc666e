/*
 * Builds and fills AroundMeFragmentV2 for Dagger's object graph. attach looks up the bindings by
 * key, getDependencies reports them to the graph, and get or injectMembers use them to fill the
 * fragment. attach must run before get or injectMembers, because the three binding fields stay
 * null until it does.
 */
package com.evsavel.app.features.aroundme;

import com.evsavel.app.base.BaseMVPFragment;

import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.utils.ImageLoader;
import com.evsavel.app.base.location.LocationComponent;
import dagger.internal.Binding;

public final class AroundMeFragmentV2$$InjectAdapter extends Binding<AroundMeFragmentV2> {
  private Binding<ImageLoader> imageLoader;
  private Binding<LocationComponent> locationComponent;
  private Binding<BaseMVPFragment> supertype;

  public AroundMeFragmentV2$$InjectAdapter() {
    // The first key is the provide key (the class name) and the second is the members key with the
    // "members/" prefix. false marks the binding as not a singleton, so each get call builds a new
    // fragment.
    super("com.evsavel.app.features.aroundme.AroundMeFragmentV2", "members/com.evsavel.app.features.aroundme.AroundMeFragmentV2", false, AroundMeFragmentV2.class);
  }

  @Override
  public void attach(Linker linker) {
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", AroundMeFragmentV2.class, getClass().getClassLoader());
    locationComponent = (Binding<LocationComponent>) linker.requestBinding("com.evsavel.app.base.location.LocationComponent", AroundMeFragmentV2.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so BaseMVPFragment's own injected fields can
    // be filled through this binding.
    supertype = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", AroundMeFragmentV2.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings go into injectMembersBindings and none into getBindings, because they are
    // used only for field injection and not as constructor arguments.
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(locationComponent);
    injectMembersBindings.add(supertype);
  }

  @Override
  public AroundMeFragmentV2 get() {
    AroundMeFragmentV2 result = new AroundMeFragmentV2();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AroundMeFragmentV2 object) {
    object.imageLoader = imageLoader.get();
    object.locationComponent = locationComponent.get();
    // Sets this class's two fields first, then hands the same object to the superclass binding for
    // the fields declared in BaseMVPFragment.
    supertype.injectMembers(object);
  }

}

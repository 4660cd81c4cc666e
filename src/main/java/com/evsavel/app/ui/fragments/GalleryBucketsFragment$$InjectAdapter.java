/*
 * Dagger 1 binding that constructs GalleryBucketsFragment and injects it. attach resolves the grid
 * adapter binding and the members-only binding of the BaseMVPFragment superclass. injectFields
 * then sets the adapter field and passes the same object to the superclass binding, so inherited
 * injected fields are filled too. get and createInstance build a new fragment each call, and
 * injectMembers serves an instance created elsewhere.
 */
package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.ui.adapter.GalleryBucketsGridAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class GalleryBucketsFragment$$InjectAdapter extends Binding {
  /**
   * The adapter is resolved as a plain type, so each injection receives whatever the graph's
   * adapter binding yields.
   */
  private Binding<GalleryBucketsGridAdapter> adapter;
  private Binding<BaseMVPFragment> supertype;

  public GalleryBucketsFragment$$InjectAdapter() {
    super("com.evsavel.app.ui.fragments.GalleryBucketsFragment", "members/com.evsavel.app.ui.fragments.GalleryBucketsFragment", false, GalleryBucketsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    adapter = (Binding<GalleryBucketsGridAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.GalleryBucketsGridAdapter", GalleryBucketsFragment.class, getClass().getClassLoader());
    // Uses the "members/" key so that only the base class's field injection is requested, not
    // construction of a BaseMVPFragment.
    supertype = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", GalleryBucketsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(adapter);
    injectMembersBindings.add(supertype);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  @Override
  public void injectMembers(Object object) {
    injectFields((GalleryBucketsFragment) object);
  }

  public GalleryBucketsFragment createInstance() {
    GalleryBucketsFragment result = new GalleryBucketsFragment();
    injectFields(result);
    return result;
  }

  public void injectFields(GalleryBucketsFragment object) {
    object.adapter = adapter.get();
    // The subclass field is set first, then the inherited fields. Leaving out this call would keep
    // the base class's injected fields null.
    supertype.injectMembers(object);
  }
}

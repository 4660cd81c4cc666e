package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

/**
 * A provider that returns an instance of a class marked with {@code @Inject} annotation using
 * injectable constructor. Supports injecting methods and fields. The process would be
 * recursively applied on all injectable methods and fields.
 */
public final class MixedContestPageFragment$$InjectAdapter extends Binding<MixedContestPageFragment> {
  /**
   * Dependency resolver for MixedContestPageFragment. It creates the page, then injects the image
   * loader and the BaseMVPFragment fields.
   */
  private Binding<ImageLoader> imageLoader;
  private Binding<BaseMVPFragment> supertype;

  public MixedContestPageFragment$$InjectAdapter() {
    // Keys use the class's fully qualified name. The "members/" form is for injecting fields into
    // an existing instance.
    super("com.evsavel.app.ui.fragments.MixedContestPageFragment", "members/com.evsavel.app.ui.fragments.MixedContestPageFragment", false, MixedContestPageFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // The image loader is looked up by this exact key string, so a binding must be registered
    // under that name.
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", MixedContestPageFragment.class, getClass().getClassLoader());
    // Pulls in the superclass's members binding so fields injected by BaseMVPFragment are filled
    // too.
    supertype = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", MixedContestPageFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only member bindings are listed, because the constructor takes no parameters.
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MixedContestPageFragment get() {
    // Never reuses an instance. Each request builds and injects a new page.
    MixedContestPageFragment result = new MixedContestPageFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MixedContestPageFragment object) {
    // The page's own field is set first, then the inherited ones.
    object.imageLoader = imageLoader.get();
    supertype.injectMembers(object);
  }

}

package com.evsavel.app.ui.fragments;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.events.poi.PoiTrackPageView;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.ui.adapter.ImagesPagerAdapter;
import com.evsavel.app.ui.adapter.PoiExperienceAdapter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

/**
 * A Dagger binding that injects the dependencies of PoiFragment.
 */
public final class PoiFragment$$InjectAdapter extends Binding<PoiFragment> {
  /**
   * Binding that fills PoiFragment's injected fields and then the members of BaseMVPFragment.
   */
  private Binding<PoiExperienceAdapter> experienceAdapterBinding;
  private Binding<ImagesPagerAdapter> imagesPagerAdapterBinding;
  private Binding<UserAccountsRepository> userAccountsRepositoryBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<PoiTrackPageView> poiTrackPageViewBinding;
  private Binding<BaseMVPFragment> baseFragmentBinding;

  /** Creates a binding for {@link PoiFragment} field and method injections. */
  public PoiFragment$$InjectAdapter() {
    // The last argument requires the PoiFragment class. The false flag means it is not a
    // singleton, so each get() builds a new fragment.
    super("com.evsavel.app.ui.fragments.PoiFragment", "members/com.evsavel.app.ui.fragments.PoiFragment", false, PoiFragment.class);
  }

  /**
   * Links the dependencies of {@code this} against the current Dagger linker.
   *
   * @param linker the current Dagger linker.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names and must match the keys that the modules provide.
    experienceAdapterBinding = (Binding<PoiExperienceAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.PoiExperienceAdapter", PoiFragment.class, getClass().getClassLoader());
    imagesPagerAdapterBinding = (Binding<ImagesPagerAdapter>) linker.requestBinding("com.evsavel.app.ui.adapter.ImagesPagerAdapter", PoiFragment.class, getClass().getClassLoader());
    userAccountsRepositoryBinding = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", PoiFragment.class, getClass().getClassLoader());
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", PoiFragment.class, getClass().getClassLoader());
    poiTrackPageViewBinding = (Binding<PoiTrackPageView>) linker.requestBinding("com.evsavel.app.core.tracking.events.poi.PoiTrackPageView", PoiFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for the superclass's field injection, not for a way to
    // construct it.
    baseFragmentBinding = (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", PoiFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject the members of a PoiFragment.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into injectMembersBindings and none into getBindings, because the
    // fragment is built with its no-argument constructor.
    injectMembersBindings.add(experienceAdapterBinding);
    injectMembersBindings.add(imagesPagerAdapterBinding);
    injectMembersBindings.add(userAccountsRepositoryBinding);
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(poiTrackPageViewBinding);
    injectMembersBindings.add(baseFragmentBinding);
  }

  /**
   * Returns an instance of PoiFragment with all of its dependencies injected.
   */
  @Override public PoiFragment get() {
    PoiFragment result = new PoiFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects all of the dependencies into the given instance, including the members of its
   * superclass, BaseMVPFragment.
   *
   * @param injectMembers the object to inject all of the dependencies.
   */
  @Override public void injectMembers(PoiFragment injectMembers) {
    injectMembers.adapter = experienceAdapterBinding.get();
    injectMembers.headerAdapter = imagesPagerAdapterBinding.get();
    injectMembers.userAccountsRepository = userAccountsRepositoryBinding.get();
    injectMembers.imageLoader = imageLoaderBinding.get();
    injectMembers.poiTrackPageView = poiTrackPageViewBinding.get();
    // The superclass members are injected after this class's fields.
    baseFragmentBinding.injectMembers(injectMembers);
  }

}

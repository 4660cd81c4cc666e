package com.evsavel.app.features.discover;

import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.events.home.HomeTrackPageView;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.ui.poi.renderers.SavePoiSnackBar;

/**
 * A {@code Binding<DiscoverFragment>} implementation which satisfies Dagger's
 * infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * <li>Delegating to the superclass Binding for the same.
 * </ul>
 */
public final class DiscoverFragment$$InjectAdapter extends Binding<DiscoverFragment> {
  /**
   * Resolved in attach and null until the linker calls it.
   */
  private Binding<HomeTrackPageView> homeTrackPageView;
  private Binding<SavePoiSnackBar> savePoiSnackBar;
  private Binding<BaseMVPFragment> baseFragment;

  public DiscoverFragment$$InjectAdapter() {
    super("com.evsavel.app.features.discover.DiscoverFragment", "members/com.evsavel.app.features.discover.DiscoverFragment", false,
        DiscoverFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    homeTrackPageView =
       (Binding<HomeTrackPageView>) linker.requestBinding("com.evsavel.app.core.tracking.events.home.HomeTrackPageView", DiscoverFragment.class,
            getClass().getClassLoader());
    savePoiSnackBar =
        (Binding<SavePoiSnackBar>) linker.requestBinding("com.evsavel.app.ui.poi.renderers.SavePoiSnackBar", DiscoverFragment.class,
            getClass().getClassLoader());
    // The superclass members binding, so BaseMVPFragment's own fields are injected as well.
    baseFragment =
        (Binding<BaseMVPFragment>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPFragment", DiscoverFragment.class,
            getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
                              Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(homeTrackPageView);
    injectMembersBindings.add(savePoiSnackBar);
    injectMembersBindings.add(baseFragment);
  }

  @Override
  public DiscoverFragment get() {
    // Each call builds a new fragment and injects it.
    DiscoverFragment result = new DiscoverFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DiscoverFragment object) {
    object.homeTrackPageView = homeTrackPageView.get();
    object.savePoiSnackBar = savePoiSnackBar.get();
    // Superclass fields are injected after this class's two fields.
    baseFragment.injectMembers(object);
  }
}

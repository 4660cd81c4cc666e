package com.evsavel.app.features.albums.mytrips;

import dagger.internal.ModuleAdapter;

/**
 * The module's adapter, in the form of the generated ones: it contributes no bindings, only the
 * classes its graph may inject.
 */
public final class GalleryBucketsModule$$ModuleAdapter extends ModuleAdapter<GalleryBucketsModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.GalleryBucketsActivity",
      "members/com.evsavel.app.ui.fragments.GalleryBucketsFragment",
      "members/com.evsavel.app.features.upload_poi.GalleryBucketsPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public GalleryBucketsModule$$ModuleAdapter() {
    super(GalleryBucketsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public GalleryBucketsModule newModule() {
    return new GalleryBucketsModule();
  }
}

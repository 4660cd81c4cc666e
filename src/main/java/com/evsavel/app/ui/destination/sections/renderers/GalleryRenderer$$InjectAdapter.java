/*
 * Lets a Dagger 1 graph supply GalleryRenderer through its no-argument @Inject constructor. Each
 * get() returns a new instance with no fields injected.
 */
package com.evsavel.app.ui.destination.sections.renderers;

import dagger.internal.Binding;

/**
 * A {@link Binding} for {@link GalleryRenderer}.
 */
public final class GalleryRenderer$$InjectAdapter extends Binding<GalleryRenderer> {

  public GalleryRenderer$$InjectAdapter() {
    super("com.evsavel.app.ui.destination.sections.renderers.GalleryRenderer", "members/com.evsavel.app.ui.destination.sections.renderers.GalleryRenderer", false, GalleryRenderer.class);
  }

  @Override
  public GalleryRenderer get() {
    return new GalleryRenderer();
  }

}

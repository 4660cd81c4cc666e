package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class GalleryBucketsFragment$$ViewBinder<T extends com.evsavel.app.ui.fragments.GalleryBucketsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131296853, "field 'galleryGridview'");
    target.galleryGridview = finder.castView(view, 2131296853, "field 'galleryGridview'");
    view = finder.findRequiredView(source, 2131297352, "field 'cameraButton'");
    target.cameraButton = finder.castView(view, 2131297352, "field 'cameraButton'");
    view = finder.findRequiredView(source, 2131297299, "field 'progressView'");
    target.progressView = finder.castView(view, 2131297299, "field 'progressView'");
  }

  @Override
  public void unbind(T target) {
    target.galleryGridview = null;
    target.cameraButton = null;
    target.progressView = null;
  }
}

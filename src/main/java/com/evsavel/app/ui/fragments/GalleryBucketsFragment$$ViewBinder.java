/*
 * ButterKnife view binder for GalleryBucketsFragment. bind finds three required views in the
 * source by resource id, casts them and stores them in the fragment's fields. unbind nulls the
 * same three fields, so the fragment stops holding views once they are released.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class GalleryBucketsFragment$$ViewBinder<T extends com.evsavel.app.ui.fragments.GalleryBucketsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing. The quoted field
    // text is used to name the field in that error.
    view = finder.findRequiredView(source, R.id.gallery_gridview, "field 'galleryGridview'");
    target.galleryGridview = finder.castView(view, R.id.gallery_gridview, "field 'galleryGridview'");
    view = finder.findRequiredView(source, R.id.camera_button, "field 'cameraButton'");
    target.cameraButton = finder.castView(view, R.id.camera_button, "field 'cameraButton'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress_view, "field 'progressView'");
  }

  @Override
  public void unbind(T target) {
    // Only fields set in bind are cleared, and in the same set.
    target.galleryGridview = null;
    target.cameraButton = null;
    target.progressView = null;
  }
}

/*
 * Butter Knife uses this class when GalleryRenderer.render calls ButterKnife.bind on a content
 * view. bind looks up the title, the mask and five gallery image views in that view. Each lookup
 * is required, so a missing id throws at bind time. A debounced click listener on each image
 * passes the clicked view to onImageClick as a RoundedImageView. unbind clears the view fields.
 */
package com.evsavel.app.ui.destination.sections.renderers;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;

/**
 * A class calling methods on the Butter Knife binding for {@link GalleryRenderer}. This class
 * contains information mapping resource IDs to field names as well as binding listener methods for
 * each annotated method.
 */
public class GalleryRenderer$$ViewBinder<T extends GalleryRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mask is kept as a plain View, so no cast is needed.
    target.mask = finder.findRequiredView(source, R.id.gallery_pictures_more_covvy, "field 'mask'");
    view = finder.findRequiredView(source, R.id.view_destination_gallery_title, "field 'title'");
    // The description string appears only in the error raised if the view is not a TextView.
    target.title = finder.castView(view, R.id.view_destination_gallery_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.gallery_one, "method 'onImageClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        // castParam fails with an error naming doClick and onImageClick if the clicked view is not
        // a RoundedImageView.
        target.onImageClick(finder.<RoundedImageView>castParam(clickedView, "doClick", 0, "onImageClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_two, "method 'onImageClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onImageClick(finder.<RoundedImageView>castParam(clickedView, "doClick", 0, "onImageClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_three, "method 'onImageClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onImageClick(finder.<RoundedImageView>castParam(clickedView, "doClick", 0, "onImageClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_four, "method 'onImageClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onImageClick(finder.<RoundedImageView>castParam(clickedView, "doClick", 0, "onImageClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_five, "method 'onImageClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView) {
        target.onImageClick(finder.<RoundedImageView>castParam(clickedView, "doClick", 0, "onImageClick", 0));
      }
    });
    // The list order sets the index: gallery_one is element 0 and gallery_five is element 4.
    // render fills pictures by this index, and getPosition maps the same ids in the same order.
    target.images = ButterKnife.Finder.listOf(
        finder.<RoundedImageView>findRequiredView(source, R.id.gallery_one, "field 'images'"), 
        finder.<RoundedImageView>findRequiredView(source, R.id.gallery_two, "field 'images'"), 
        finder.<RoundedImageView>findRequiredView(source, R.id.gallery_three, "field 'images'"), 
        finder.<RoundedImageView>findRequiredView(source, R.id.gallery_four, "field 'images'"), 
        finder.<RoundedImageView>findRequiredView(source, R.id.gallery_five, "field 'images'"));
  }

  @Override public void unbind(final T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the views and still
    // hold the target.
    target.mask = null;
    target.title = null;
    target.images = null;
  }
}

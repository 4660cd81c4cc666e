/*
 * Binds the fragment's layout views to its fields and connects clicks to its handlers, then clears
 * those fields again. bind looks up each view by resource id in the given source, casts it to the
 * field's type and stores it on the target. Views that need it get debounced click listeners that
 * call back into the target. unbind sets the same sixteen view fields back to null. The
 * description string passed with each lookup names the field or method that needs the view, so the
 * failure message for a missing view can say which binding it belongs to.
 */
package com.evsavel.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class PoiFragment$$ViewBinder<T extends PoiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so each id must exist in the layout passed as source; target is
   * final so the anonymous listeners below can call back into it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pictureIndicator, "field 'pictureIndicator'");
    target.pictureIndicator = finder.castView(view, R.id.pictureIndicator, "field 'pictureIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.loaderView, "field 'loaderView'");
    // loaderView is declared as a plain View, so the found view is stored without a cast.
    target.loaderView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    // counterLayer is both a field and a click target, which is why its description names both the
    // field and openGridGallery.
    view = finder.findRequiredView(source, R.id.counterLayer, "field 'counterLayer' and method 'openGridGallery'");
    target.counterLayer = finder.castView(view, R.id.counterLayer, "field 'counterLayer'");
    // DebouncingOnClickListener drops clicks that arrive before its reset is posted back to the
    // main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.openGridGallery(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.infoComponent, "field 'infoComponent'");
    target.infoComponent = finder.castView(view, R.id.infoComponent, "field 'infoComponent'");
    view = finder.findRequiredView(source, R.id.webButton, "field 'webButton'");
    target.webButton = finder.castView(view, R.id.webButton, "field 'webButton'");
    view = finder.findRequiredView(source, R.id.callButton, "field 'callButton'");
    target.callButton = finder.castView(view, R.id.callButton, "field 'callButton'");
    view = finder.findRequiredView(source, R.id.addExperienceButton, "field 'addExperienceButton'");
    target.addExperienceButton = finder.castView(view, R.id.addExperienceButton, "field 'addExperienceButton'");
    view = finder.findRequiredView(source, R.id.infoContainer, "field 'infoContainer'");
    target.infoContainer = finder.castView(view, R.id.infoContainer, "field 'infoContainer'");
    view = finder.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'clickSaveButton'");
    target.saveButton = finder.castView(view, R.id.saveButton, "field 'saveButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickSaveButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.mapImage, "field 'mapImage'");
    target.mapImage = finder.castView(view, R.id.mapImage, "field 'mapImage'");
    // ratingBar and rankingText both route to onRatingLayerClick, which takes no view argument, so
    // the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar' and method 'onRatingLayerClick'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onRatingLayerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rankingText, "field 'rankingText' and method 'onRatingLayerClick'");
    target.rankingText = finder.castView(view, R.id.rankingText, "field 'rankingText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onRatingLayerClick();
      }
    });
    // The three click areas are bound only for their listeners; the fragment keeps no field for
    // them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.addExperienceClickArea, "method 'clickAddExperienceButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickAddExperienceButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.webButtonClickArea, "method 'clickWebButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickWebButton(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.callButtonClickArea, "method 'clickCallButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickCallButton(clicked);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.pictureIndicator = null;
    target.pager = null;
    target.loaderView = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.collapsingToolbarLayout = null;
    target.counterLayer = null;
    target.infoComponent = null;
    target.webButton = null;
    target.callButton = null;
    target.addExperienceButton = null;
    target.infoContainer = null;
    target.saveButton = null;
    target.mapImage = null;
    target.ratingBar = null;
    target.rankingText = null;
  }
}

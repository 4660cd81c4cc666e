/*
 * Looks up each view of WritePoiExperienceFragment's layout by id, casts it to its field's type
 * and stores it. It also wires the save button to clickSaveButton. unbind nulls the nine view
 * fields but leaves the click listener set on the button view.
 */
package com.evsavel.app.ui.fragments;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;
import com.evsavel.app.components.UploadPoiButton;

public class WritePoiExperienceFragment$$ViewBinder<T extends WritePoiExperienceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picture_indicator, "field 'pictureIndicator'");
    target.pictureIndicator = finder.castView(view, R.id.picture_indicator, "field 'pictureIndicator'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pictureLabelLayout, "field 'counterLayer'");
    target.counterLayer = finder.castView(view, R.id.pictureLabelLayout, "field 'counterLayer'");
    view = finder.findRequiredView(source, R.id.poi_name, "field 'poiName'");
    target.poiName = finder.castView(view, R.id.poi_name, "field 'poiName'");
    view = finder.findRequiredView(source, R.id.experienceText, "field 'experienceText'");
    target.experienceText = finder.castView(view, R.id.experienceText, "field 'experienceText'");
    // address and address_layout are looked up as required here, so the layout must contain both
    // ids.
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayer'");
    target.addressLayer = finder.castView(view, R.id.address_layout, "field 'addressLayer'");
    // This description names both the field and the method, since a missing id would break both
    // bindings.
    view = finder.findRequiredView(source, R.id.saveButton, "field 'publishButton' and method 'clickSaveButton'");
    target.publishButton = finder.castView(view, R.id.saveButton, "field 'publishButton'");
    // DebouncingOnClickListener drops clicks that follow an accepted click too closely, so a quick
    // double tap does not publish twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.clickSaveButton(v);
          }
        });
  }

  @Override public void unbind(T target) {
    target.pictureIndicator = null;
    target.pager = null;
    target.toolbar = null;
    target.counterLayer = null;
    target.poiName = null;
    target.experienceText = null;
    target.address = null;
    target.addressLayer = null;
    target.publishButton = null;
  }
}

/*
 * Wires SharingActivity's layout views into its fields and routes widget events to its handlers.
 * bind looks up each required view in source through the Finder, casts it to the field's type and
 * stores it. The two checkboxes get checked-change listeners, and two tile views that have no
 * field get click listeners that call back into the activity. unbind nulls the seventeen view
 * fields that bind assigned, while the listeners stay on the views themselves.
 */
package com.evsavel.app.ui.activities;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class SharingActivity$$ViewBinder<T extends SharingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is consumed at once by castView or by a
        // listener setup.
        View view;
        // findRequiredView throws when the id is not found in source, and the description string
        // names the field in that failure message.
        view = finder.findRequiredView(source, 2131820709, "field 'toolbar'");
        target.toolbar = finder.castView(view, 2131820709, "field 'toolbar'");
        // This view serves both as a field and as a listener host, so the description names both.
        view = finder.findRequiredView(source, 2131821364, "field 'twitterCheckbox' and method 'onChecked'");
        target.twitterCheckbox = finder.castView(view, 2131821364, "field 'twitterCheckbox'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton button,
                    boolean checked
            ) {
                // Only the new checked state is forwarded and the button argument is dropped. The
                // listener fires on every state change, including changes made by setChecked in
                // code, not only on taps.
                target.onChecked(checked);
            }
        });
        // The Facebook checkbox is wired the same way and forwards to onFacebookCheckedChanged.
        view = finder.findRequiredView(source, 2131821359, "field 'facebookCheckbox' and method 'onFacebookCheckedChanged'");
        target.facebookCheckbox = finder.castView(view, 2131821359, "field 'facebookCheckbox'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(
                    CompoundButton button,
                    boolean checked
            ) {
                target.onFacebookCheckedChanged(checked);
            }
        });
        // The views from here to facebookEditText are stored as fields only and get no listeners.
        view = finder.findRequiredView(source, 2131821366, "field 'homeCandidate'");
        target.homeCandidate = finder.castView(view, 2131821366, "field 'homeCandidate'");
        view = finder.findRequiredView(source, 2131821358, "field 'facebookImage'");
        target.facebookImage = finder.castView(view, 2131821358, "field 'facebookImage'");
        view = finder.findRequiredView(source, 2131821362, "field 'twitterImage'");
        target.twitterImage = finder.castView(view, 2131821362, "field 'twitterImage'");
        view = finder.findRequiredView(source, 2131821138, "field 'tripImage'");
        target.tripImage = finder.castView(view, 2131821138, "field 'tripImage'");
        view = finder.findRequiredView(source, 2131821355, "field 'privateTripExplanation'");
        target.privateTripExplanation = finder.castView(view, 2131821355, "field 'privateTripExplanation'");
        view = finder.findRequiredView(source, 2131821351, "field 'tripNameText'");
        target.tripNameText = finder.castView(view, 2131821351, "field 'tripNameText'");
        view = finder.findRequiredView(source, 2131821144, "field 'facebookText'");
        target.facebookText = finder.castView(view, 2131821144, "field 'facebookText'");
        view = finder.findRequiredView(source, 2131821363, "field 'twitterText'");
        target.twitterText = finder.castView(view, 2131821363, "field 'twitterText'");
        view = finder.findRequiredView(source, 2131820946, "field 'progress'");
        target.progress = finder.castView(view, 2131820946, "field 'progress'");
        view = finder.findRequiredView(source, 2131821417, "field 'checkImage'");
        target.checkImage = finder.castView(view, 2131821417, "field 'checkImage'");
        view = finder.findRequiredView(source, 2131820814, "field 'message'");
        target.message = finder.castView(view, 2131820814, "field 'message'");
        view = finder.findRequiredView(source, 2131821416, "field 'animationLayer'");
        target.animationLayer = finder.castView(view, 2131821416, "field 'animationLayer'");
        view = finder.findRequiredView(source, 2131821299, "field 'titleLayer'");
        target.titleLayer = finder.castView(view, 2131821299, "field 'titleLayer'");
        view = finder.findRequiredView(source, 2131821354, "field 'facebookEditText'");
        target.facebookEditText = finder.castView(view, 2131821354, "field 'facebookEditText'");
        // This view and the next have no field; they are looked up only so that click handlers can
        // be attached.
        view = finder.findRequiredView(source, 2131821360, "method 'clicktwitter'");
        // DebouncingOnClickListener collapses clicks that arrive in quick succession before it
        // calls doClick, so a fast double tap toggles the checkbox once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clicktwitter(clicked);
            }
        });
        view = finder.findRequiredView(source, 2131821357, "method 'clickFacebook'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickFacebook(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; any use of these fields
        // after unbind meets null.
        target.toolbar = null;
        target.twitterCheckbox = null;
        target.facebookCheckbox = null;
        target.homeCandidate = null;
        target.facebookImage = null;
        target.twitterImage = null;
        target.tripImage = null;
        target.privateTripExplanation = null;
        target.tripNameText = null;
        target.facebookText = null;
        target.twitterText = null;
        target.progress = null;
        target.checkImage = null;
        target.message = null;
        target.animationLayer = null;
        target.titleLayer = null;
        target.facebookEditText = null;
    }
}

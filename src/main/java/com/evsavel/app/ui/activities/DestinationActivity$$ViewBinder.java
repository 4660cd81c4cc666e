/*
 * Connects DestinationActivity's layout views to its fields and click handlers. bind looks up each
 * id in source through the finder. Required lookups fail when the id is absent, using the
 * description string in the error. Optional lookups yield null, and a click listener is attached
 * only when the view exists. unbind resets every bound field to null so the activity stops
 * referencing the views.
 */
package com.evsavel.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;

public class DestinationActivity$$ViewBinder<T extends DestinationActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout lacks this id. castView converts the result to the
        // field's declared type and reports the description on a type mismatch.
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'viewPager'"), R.id.pager, "field 'viewPager'");
        target.fakeImageHeader = finder.castView(finder.findRequiredView(source, R.id.fakeImageHeader, "field 'fakeImageHeader'"), R.id.fakeImageHeader, "field 'fakeImageHeader'");
        target.fakexTextView = finder.castView(finder.findRequiredView(source, R.id.fakexTextView, "field 'fakexTextView'"), R.id.fakexTextView, "field 'fakexTextView'");
        target.fakeLayer = finder.castView(finder.findRequiredView(source, R.id.fakeLayer, "field 'fakeLayer'"), R.id.fakeLayer, "field 'fakeLayer'");
        target.rootFakeLayer = finder.castView(finder.findRequiredView(source, R.id.rootFakeLayer, "field 'rootFakeLayer'"), R.id.rootFakeLayer, "field 'rootFakeLayer'");
        // A single lookup serves both the magicButton field and the onSaveClick listener, so the
        // description string names both.
        View view = finder.findRequiredView(source, R.id.destination_save_button, "field 'magicButton' and method 'onSaveClick'");
        target.magicButton = finder.castView(view, R.id.destination_save_button, "field 'magicButton'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the main thread, so a double tap triggers onSaveClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick(v);
            }
        });
        target.mapImage = finder.castView(finder.findRequiredView(source, R.id.destination_map_image, "field 'mapImage'"), R.id.destination_map_image, "field 'mapImage'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.destination_empty, "field 'emptyView'"), R.id.destination_empty, "field 'emptyView'");
        // For optional ids the finder returns null when the layout lacks the view. castView passes
        // that null through, so these fields can be null after bind and the activity must allow
        // for it.
        target.destinationName = finder.castView(finder.findOptionalView(source, R.id.destination_name, null), R.id.destination_name, "field 'destinationName'");
        target.destinationZone = finder.castView(finder.findOptionalView(source, R.id.destination_zone, null), R.id.destination_zone, "field 'destinationZone'");
        // No cast is needed here because hotelsButton and flightsButton are declared as plain
        // View.
        target.hotelsButton = finder.findOptionalView(source, R.id.hotel_info_sub_text, null);
        target.flightsButton = finder.findOptionalView(source, R.id.flights_info_sub_text, null);
        target.container = finder.castView(finder.findOptionalView(source, R.id.destination_publish_button_container, null), R.id.destination_publish_button_container, "field 'container'");
        target.cardView = finder.castView(finder.findOptionalView(source, R.id.info_hotels_card_view, null), R.id.info_hotels_card_view, "field 'cardView'");
        // The local variable is reused. This view has no field, only the onPublishButtonClicked
        // handler, and it is required.
        view = finder.findRequiredView(source, R.id.empty_destination_publish_button, "method 'onPublishButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPublishButtonClicked(v);
            }
        });
        // The flights and hotels click targets are optional, so their listeners are attached only
        // when the views exist in the current layout.
        view = finder.findOptionalView(source, R.id.flights_info, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onFlightsclick(v);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.hotel_info, null);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onHotelsclick(v);
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.fakeImageHeader = null;
        target.fakexTextView = null;
        target.fakeLayer = null;
        target.rootFakeLayer = null;
        target.magicButton = null;
        target.mapImage = null;
        target.emptyView = null;
        target.destinationName = null;
        target.destinationZone = null;
        target.hotelsButton = null;
        target.flightsButton = null;
        target.container = null;
        target.cardView = null;
    }
}

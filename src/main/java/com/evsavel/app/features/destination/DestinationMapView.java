/*
 * Marker view type for the destination map; it adds nothing to BaseView.
 */
package com.evsavel.app.features.destination;

import com.evsavel.app.base.BaseView;

public interface DestinationMapView extends BaseView {
}

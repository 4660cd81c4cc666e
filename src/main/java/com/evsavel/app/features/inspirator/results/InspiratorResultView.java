/*
 * Lists what the results presenter can ask its screen to do: show destinations, a title, a total
 * or a position, and switch the loading state on or off.
 */
package com.evsavel.app.features.inspirator.results;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.DestinationPoiViewModel;

import java.util.ArrayList;

public interface InspiratorResultView extends BaseView {

    void showTotal(int total);

    void showTitle(String title);

    void showDestinations(ArrayList<DestinationPoiViewModel> destinations);

    void setLoading(boolean loading);

    void showPosition(int position);
}

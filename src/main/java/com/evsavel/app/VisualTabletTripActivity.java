package com.evsavel.app;

import android.view.View;
import android.widget.ListView;

import com.evsavel.app.adapters.VisualTripTabletAdapter;
import com.evsavel.app.model.VisualFullTrip;

/**
 * The trip page on tablets (Router.getTripViewActivityClass): the phone page's header over the
 * trip's cells (VisualTripTabletAdapter), whose poi1 tag (the cell's content) openPoiActivity opens.
 */
public class VisualTabletTripActivity extends VisualTripActivity {

	private View header;

	@Override
	protected void showContent(ListView list) {
		header = adapter.getView(0, header, list);
		if (list.getHeaderViewsCount() == 0) list.addHeaderView(header, null, false);
		list.setAdapter(new VisualTripTabletAdapter(this, trip.response.data, from));
	}

	@Override
	public void openPoiActivity(View v) {
		openPlace((VisualFullTrip.Content) v.getTag());
	}
}

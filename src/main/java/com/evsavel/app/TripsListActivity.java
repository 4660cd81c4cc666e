package com.evsavel.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.fragments.TripsListFragment;

/**
 * Hosts a TripsListFragment: the saved lists and trips of the logged user (tablets open it from
 * the home's "saved" button).
 */
public class TripsListActivity extends MnActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		TripsListFragment tripsFragment = new TripsListFragment();
		ft.add(R.id.frame, tripsFragment);
		ft.commit();
		// No drawer here: the fragment's menu items show as with a closed drawer.
		tripsFragment.onDrawerClosed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}

	/**
	 * On tablets a list's tile carries the list's id and calls this (phones open it by item click).
	 */
	@Override
	public void openPoiActivity(View v) {
		Router.startTripActivity(this, Integer.parseInt((String) v.getTag()), null);
	}
}

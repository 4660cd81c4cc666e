/*
 * Hosts HotelResultsFragment and hands it the hotel search parameters taken from the launching
 * intent. onCreate reads the extras, creates the fragment and commits it into the frame. The first
 * onResume copies the parameters into the fragment's fields and starts the search, using
 * startSearcher on tablets and startSearchEngine with the adult count otherwise. Button clicks and
 * the calendar toggle are forwarded to the fragment, which also owns the results grid that
 * onConfigurationChanged re-lays out.
 */
package com.evsavel.app;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.google.gson.Gson;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.fragments.HotelResultsFragment;
import com.evsavel.app.model.DestinationHighlights;
import com.evsavel.app.utilities.Utilities;

public class HotelResultsActivity extends MnActivity{

	String destination_name = "";
	int destinationId = 0;
	String sid = "";
	long firstDate = 0;
	long lastDate = 0;
	int adults = 2;

	/**
	 * Set on the first onResume, so the parameters are copied and the search is started once, not
	 * on every return to the screen.
	 */
	private boolean painted = false;
	private boolean isTablet = false;

	HotelResultsFragment mHotelResultsFragment;
	DestinationHighlights mDestinationHighlights;

	public void clickOnButton(View v) {
		mHotelResultsFragment.clickOnButton(v);
	}

	public void handleTransactionButton(View v) {
		mHotelResultsFragment.handleTransactionButton(v);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView below.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		super.onCreate(savedInstanceState);
		setProgressBarIndeterminateVisibility(false);
		setContentView(R.layout.layout_frame);
		isTablet = getResources().getBoolean(R.bool.is_tablet);

		Bundle b = getIntent().getExtras();
		if (b!=null) {
			destination_name = b.getString("destination_name");
			sid = b.getString("sid");
			firstDate = b.getLong("firstDate");
			lastDate = b.getLong("lastDate");
			destinationId = b.getInt("destinationId");
			// getInt gives 0 for a missing key, so a missing or non-positive count falls back to 2
			// adults.
			adults = b.getInt("adults")>0?b.getInt("adults"):2;
			if (b.getString("extraParams")!=null) {
				Gson gson = new Gson();					
				// extraParams carries JSON that Gson maps onto DestinationHighlights; without it
				// the field stays null.
				mDestinationHighlights=gson.fromJson(b.getString("extraParams"), DestinationHighlights.class);
			}

		} else {
			// finish does not return, so the rest of onCreate still runs with the default field
			// values.
			finish();
		}

		mHotelResultsFragment = new HotelResultsFragment();
		mHotelResultsFragment.paintBar = isTablet;

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		setBarTitle(R.string.SearchResultsViewControllerViewTitleSearchingResults);

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace( R.id.frame, mHotelResultsFragment );
		t.commit();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}

		// Home and calendar are checked independently, and every item still reaches super.
		if (item.getItemId() == R.id.action_calendar) {
			mHotelResultsFragment.toggleCalendar();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this,ScreenStack.getInstance().getFriendlyScreenName(this));
		if (!painted) {
			painted = true;

			mHotelResultsFragment.destination_name = destination_name;
			mHotelResultsFragment.sid = sid;
			mHotelResultsFragment.destinationId = destinationId;
			mHotelResultsFragment.firstDate = firstDate;
			mHotelResultsFragment.lastDate = lastDate;
			mHotelResultsFragment.mDestinationHighlights = mDestinationHighlights;

			if (isTablet) {
				mHotelResultsFragment.startSearcher();
			} else {
				mHotelResultsFragment.adults = adults;
				mHotelResultsFragment.startSearchEngine();
			}
		}		
	}

	public void toggleCalendar(View v) {
		mHotelResultsFragment.toggleCalendar(v);		
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			// The grid's scroll state is saved before the column count changes and restored after,
			// so the visible position is kept; if anything in the try throws, the catch still
			// passes the change to super.
			Parcelable state = mHotelResultsFragment.list.onSaveInstanceState();

			if (Utilities.isTablet(getSupportActivity())) {
				if (mHotelResultsFragment.list!=null) {						
					// Both screen-size branches set 2 columns in portrait and 3 in landscape.
					if (getResources().getInteger(R.integer.screen_size)==7) {
						if (Utilities.isPortrait(this)) {
							mHotelResultsFragment.list.setNumColumns(2);
						} else {
							mHotelResultsFragment.list.setNumColumns(3);
						}
					} else {
						if (Utilities.isPortrait(this)) {
							mHotelResultsFragment.list.setNumColumns(2);
						} else {
							mHotelResultsFragment.list.setNumColumns(3);
						}							
					}
					Utilities.log("onConfigurationChanged change grid");

				}				
				mHotelResultsFragment.list.invalidate();

				if (mHotelResultsFragment.adapter!=null) {
					mHotelResultsFragment.adapter.notifyDataSetChanged();
					mHotelResultsFragment.list.invalidate();
				}
				mHotelResultsFragment.list.onRestoreInstanceState(state);
			}						

			super.onConfigurationChanged(newConfig);				

		} catch (Exception e) {
			super.onConfigurationChanged(newConfig);
		}
	}

}

/*
 * Hosts a search form fragment and sends the search it starts either to a new results screen or,
 * on tablets, to a results fragment shown beside it. onCreate copies destination extras from the
 * launching intent into the form fragment, lays out one or two panes in a single transaction, and
 * installs the start-search listener. On phones the listener passes destination and dates to the
 * router with zero children and the adults extra; on tablets it fills the results fragment's
 * fields and calls startSearcher. The public View methods forward layout onClick calls to the
 * fragments.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.Router;
import com.evsavel.app.fragments.HotelResultsFragment;
import com.evsavel.app.fragments.SearchEnginesFragment;
import com.evsavel.app.utilities.Utilities;

public class SearchEnginesActivity extends MnActivity {
	
	/**
	 * Created only in the tablet branch of onCreate, so on phones it stays null.
	 */
	HotelResultsFragment mHotelResultsFragment;
	SearchEnginesFragment mSearchEnginesFragment;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		
		setBarTitle(getString(R.string.OptionsPickerViewControllerViewTitle));
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		mSearchEnginesFragment = new SearchEnginesFragment();
		// Kept final so the listener can read the adults count later; it is null when the activity
		// was started without extras, and then the fragment's destination fields are left unset.
		final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
        	mSearchEnginesFragment.destination_id = bundle.getString("id");
        	mSearchEnginesFragment.destination_name = bundle.getString("name");
        	mSearchEnginesFragment.destination_type = bundle.getString("type");
        }
		
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        
        // Tablet: the form goes in the left pane, the results fragment in the main frame, and the
        // left pane is made visible. Phone: the form alone fills the main frame.
        if (Utilities.isTablet(this)) {
        	mHotelResultsFragment = new HotelResultsFragment();
        	
        	ft.replace(R.id.left_frame, mSearchEnginesFragment);
        	ft.replace(R.id.frame, mHotelResultsFragment);
        	findViewById(R.id.left_frame).setVisibility(View.VISIBLE);
        }
        else {
        	ft.replace(R.id.frame, mSearchEnginesFragment);
        }
        
		// The listener is set before the transaction commits, so it is already in place when the
		// fragment becomes able to start a search.
		mSearchEnginesFragment.setOnStartSearchListener(new SearchEnginesFragment.OnStartSearchListener() {
			@Override
			public void onStartSearch(String sid, String city_name, long firstDate, long lastDate) {
				if (!Utilities.isTablet(SearchEnginesActivity.this)) {
					// No children; adults default to 2 when no extras were given
					Router.startHotelsResultsActivity(SearchEnginesActivity.this.getSupportActivity(), sid, city_name, firstDate, lastDate, 0, bundle != null ? bundle.getInt("adults", 2) : 2);
				}
				else {
					// The fields are assigned before startSearcher so the search runs with the new
					// sid, name and date range.
					mHotelResultsFragment.sid = sid;
					mHotelResultsFragment.destination_name = city_name;
					mHotelResultsFragment.firstDate = firstDate;
					mHotelResultsFragment.lastDate = lastDate;
					mHotelResultsFragment.startSearcher();
					// The results list is expected to exist by now; it is set to two columns each
					// time a search starts.
					mHotelResultsFragment.list.setNumColumns(2);
				}
			}
		});
		ft.commit();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Up finishes the activity, but the item still goes to the superclass, whose result is
	    // returned.
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            finish();
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	// Call functions to be able to implement Fragments with compatibility
	public void showCalendar(View view) {
		mSearchEnginesFragment.showCalendar(view);
	}
	
	public void startHotelSearch(View view) {
		mSearchEnginesFragment.startHotelSearch(view);
	}
	
	public void changeNights(View view) {
		mSearchEnginesFragment.changeNights(view);
	}
	
	/**
	 * Works only with the tablet layout, since mHotelResultsFragment is created only there.
	 */
	public void handleTransactionButton(View view) {
		mHotelResultsFragment.handleTransactionButton(view);
	}
	
}

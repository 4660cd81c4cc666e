/*
 * Shows a contacts fragment for sharing either a point of interest or a trip, chosen from the
 * intent extras. onCreate reads poi_id and trip_id, builds the fragment with the trip id when one
 * is present, or else with the poi id and the "poi" type, and adds it to the init frame. When a
 * result with request code 1111 comes back as RESULT_OK, the fragment's run is called again.
 * onResume reports the screen name with the poi id appended.
 */
package com.evsavel.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.fragments.GetAllContactsFragment;
import com.evsavel.app.utilities.Utilities;

public class ShareInEvsavelActivity extends MnActivity {

	/**
	 * Both ids start as empty strings, so without extras the poi constructor and the tracked name
	 * receive "".
	 */
	private String poi_id = "";
	private String trip_id = "";
	
	private GetAllContactsFragment gacf;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Utilities.log("Activity result from fragment to activity "+requestCode+" "+resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			// Only request 1111 with RESULT_OK reruns the fragment; any other code or result is
			// ignored.
			if (requestCode == 1111) {
				gacf.run();
			}
		}
	}

	/**
	 * Layout onClick handler that simply closes the screen.
	 */
	public void closeInfoWindow(View view) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_init);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		// prompt title
		setBarTitle(getString(R.string.ConfigureInviteTableViewControllerUpperBarTitle));

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			poi_id = bundle.getString("poi_id");	
			trip_id = bundle.getString("trip_id");	
			
			// With only trip_id given, poi_id takes its value, so the tracked screen name carries
			// it. If both keys are missing, both ids become null, TextUtils.isEmpty treats null as
			// empty, and the poi constructor receives null.
			if (poi_id == null) poi_id = trip_id;
			
			Utilities.log("POI id from share "+poi_id);
		}
		
		if (TextUtils.isEmpty(trip_id)) gacf = new GetAllContactsFragment(poi_id, "poi");
		else gacf = new GetAllContactsFragment(trip_id);
		
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.add(R.id.init_frame, gacf);
		ft.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		// The poi id is appended to the screen name, so each shared item is reported as its own
		// view.
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this)+" "+poi_id);
	}
}

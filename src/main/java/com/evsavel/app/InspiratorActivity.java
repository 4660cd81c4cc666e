/*
 * Hosts InspiratorFragment and routes its taps. onCreate adds the fragment to the frame. The back
 * key, the help menu item, button clicks and grid resizing are passed to the fragment.
 * openPoiActivity inspects the tapped view's tag to open a destination or a trip through Router,
 * logging trip clicks to Amplitude. Any exception while opening shows a connection-error toast and
 * closes the activity.
 */
package com.evsavel.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.fragments.InspiratorFragment;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.utilities.Utilities;

public class InspiratorActivity extends MnActivity{

	InspiratorFragment mInspiratorFragment;

	public void handleInspiratorButton(View v) {
		mInspiratorFragment.handleInspiratorButton(v);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		setBarTitle(R.string.TabBarSection1Name);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		mInspiratorFragment = new InspiratorFragment();				
				
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.frame, mInspiratorFragment);
		ft.commit();
	}


	//Se comprueba si la actividad se está ejecutando en una tablet. Solo en la tablet ponemos el menú
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if(Utilities.isTablet(getSupportActivity())){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.menu_inspirator, menu);
			return true;
		}else{
			return super.onCreateOptionsMenu(menu);
		}	
	}

	@Override
	public void onBackPressed() {
		// A true result from hideInspiratorHelp consumes the back press; only false lets the
		// default back handling run.
		if (!mInspiratorFragment.hideInspiratorHelp()) {
			super.onBackPressed();
		}		
	}
	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {			
			// Scroll state is captured before the columns change and restored after
			// recalculateScreenSizes, with 2 columns in portrait and 3 in landscape; on any
			// exception the catch calls super, a second time if the throw came after the call
			// below.
			Parcelable state = mInspiratorFragment.gridView.onSaveInstanceState();

			super.onConfigurationChanged(newConfig);	

			if(Utilities.isPortrait(this)) {
				mInspiratorFragment.gridView.setNumColumns(2);
			}
			else {
				mInspiratorFragment.gridView.setNumColumns(3);
			}

			mInspiratorFragment.recalculateScreenSizes();
			mInspiratorFragment.gridView.onRestoreInstanceState(state);

		} catch (Exception e) {
			super.onConfigurationChanged(newConfig);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// Up opens the activity chosen by Router with FLAG_ACTIVITY_CLEAR_TOP, so an existing
			// copy in the task comes forward with the activities above it cleared, and this one
			// finishes.
			Class<?> c = Router.getInitActivityClass(this);
			Intent intent = new Intent(this, c);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else if (item.getItemId() == R.id.action_help) {
			mInspiratorFragment.showInspiratorHelp(true);
		}
		return super.onOptionsItemSelected(item);
	}
	
	
	@Override
	public void openPoiActivity(View v) {
		try {
			if (v.getTag() instanceof Destination) {
				Destination dest = (Destination)v.getTag();
				// A Destination tag opens that destination at its own level; the zeros and empty
				// strings are passed as fixed arguments.
				Router.startDestinationActivity(mContext, dest.id , dest.Destination_level, 0, 0, "", "");				
			} else if (v.getTag() instanceof InspiratorHomeTripElement.Elements) {
				InspiratorHomeTripElement.Elements element = (InspiratorHomeTripElement.Elements)v.getTag();
				// Only the type "trip" opens a trip and is tracked; every other type is passed to
				// startDestinationActivity as the level, with the id turned into text.
				if (element.ELEMENT.TYPE.equals("trip")) {
					Router.startTripActivity(getSupportActivity(), element.ELEMENT.ID, "store");

					String tripID = "" + element.ELEMENT.ID;
					String tripTitle = element.ELEMENT.NAME;
					AmplitudeWorker.getInstance(getSupportActivity())
						.trackGoList(getSupportActivity(), "InspiratorActivity", tripID, tripTitle, "inspirator", "typology", "", "", "", "click");
					
				} else {					
					Router.startDestinationActivity(getSupportActivity(), element.ELEMENT.ID+"", element.ELEMENT.TYPE, 0, 0, "", "");
					Utilities.log("destinations type "+element.ELEMENT.TYPE);
				}
			}		
		} catch (Exception e) {
			CustomDialogs.errorConectingToEvsavelToast(this);
			finish();
		}		
	}


}

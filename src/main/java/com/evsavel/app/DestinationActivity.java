/*
 * Hosts a DestinationFragment and passes most user actions, activity results and configuration
 * changes on to it. onCreate builds the fragment from the saved state when there is one, and
 * otherwise from the intent extras. onSaveInstanceState copies those extras into the saved bundle,
 * so both paths hand the fragment the same keys. On phones the action bar overlays the content and
 * the menu offers search and share. On tablets the title and up arrow are shown and up simply
 * finishes. showMapFragment reveals the map view in the layout and pins a given point on it.
 */
package com.evsavel.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.fragments.DestinationFragment;
import com.evsavel.app.utilities.Utilities;

public class DestinationActivity extends MnActivity implements DestinationFragment.OnDestinationActionListener {

	private DestinationFragment mDestinationFragment;
	private boolean isTablet = false;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The extras go in first so a recreated activity can rebuild its fragment from the saved
		// bundle alone. The support fragment state is dropped after super so the system does not
		// restore the old fragment, because onCreate always installs a fresh one with replace.
		outState.putAll(getIntent().getExtras());
		super.onSaveInstanceState(outState);
		outState.remove("android:support:fragments");	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		isTablet = Utilities.isTablet(getApplicationContext());
		// Window features must be requested before super.onCreate and setContentView attach the
		// content, so this line has to come first.
		if(!isTablet) getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_destination);

		if(isTablet) {
			actionBar.setDisplayShowTitleEnabled(true);
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		// A saved bundle wins over the launch extras, so a rotated or restored screen reopens the
		// same destination.
		mDestinationFragment = DestinationFragment.newInstance((savedInstanceState != null ? savedInstanceState : getIntent().getExtras()));
		mDestinationFragment.setOnDestinationActionListener(this);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.container_destination_fragment, mDestinationFragment);
		fragmentTransaction.commit();
	}

	public void categoryFilter(View v) {
		if(mDestinationFragment != null) {
			mDestinationFragment.categoryFilter(v);
		}
	}

	public Boolean clickOnButton( View v ) {
		return mDestinationFragment != null ? mDestinationFragment.clickOnButton(v) : false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(mDestinationFragment != null) {
			mDestinationFragment.onResultActivity(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The grid state is read before super applies the new configuration. It is then handed
		// back to the fragment afterwards so the fragment can restore it.
		Parcelable state = mDestinationFragment.mGrid.onSaveInstanceState();
		super.onConfigurationChanged(newConfig);
		if(mDestinationFragment != null) {
			mDestinationFragment.onConfigurationChanged(state);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only phones inflate the search and share items, so on tablets those branches below are
		// not reached through this menu.
		if(!isTablet) getMenuInflater().inflate(R.menu.menu_destination, menu);
		return super.onCreateOptionsMenu(menu);
	}	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId() == android.R.id.home) {

			// On phones, up starts the class Router returns as the initial screen.
			// FLAG_ACTIVITY_CLEAR_TOP removes the activities above it when it is already on the
			// back stack.
			if(isTablet){
				finish();
				overridePendingTransition(0, 0);
			}
			else{
				Class c = Router.getInitActivityClass( this );
				Intent intent = new Intent(getSupportActivity(), c);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		} 
		else if(item.getItemId() == R.id.search) {
			Intent i = new Intent(getSupportActivity(), SearchActivity.class);
			startActivity(i);

			// Analytics payload: the subsection joins id and name, for example destination 12
			// named Paris gives "12: Paris", and it is left out when the fragment has no
			// destination object yet.
			Bundle b = new Bundle();
			b.putString("section", "destinations");
			if(mDestinationFragment.getDestinationObject() != null){
				b.putString("subsection", mDestinationFragment.getDestinationObject().getDestinationId() + ": " + mDestinationFragment.getDestinationObject().getDestinationName());
			}
			b.putString("with nearby", "false");
			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(getClass().getName(), "Abrir búsqueda", b);
		}
		else if(item.getItemId() == R.id.share) {
			mDestinationFragment.shareChooser();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void openPoiActivity(View v) {
		if(mDestinationFragment != null) {
			mDestinationFragment.openPoiActivity(v);
		}	
	}

	@Override
	public void showMapFragment(String actionBarTitle, String actionBarSutitle, final LatLng markerPoint) {

		// Looks up the map fragment declared in the layout, animates its view in with
		// Effect.appear and makes it visible. The marker text is taken from the action bar title
		// and subtitle, with an empty snippet when there is no subtitle.
		Fragment mFragment = getSupportFragmentManager().findFragmentById(R.id.mapView);

		Effect.appear(mFragment.getView());

		mFragment.getView().setVisibility(View.VISIBLE);

		final GoogleMap mapView = ((SupportMapFragment) mFragment).getMap();

		mapView.getUiSettings().setZoomControlsEnabled(true);
		mapView.addMarker(new MarkerOptions()
		.position( markerPoint )
		.title(getActionBar().getTitle().toString())
		.snippet( getActionBar().getSubtitle() != null ? getActionBar().getSubtitle().toString() : "")
		.icon( BitmapDescriptorFactory.fromResource(R.drawable.map_pin) ) );

		// The camera move is posted to the view's queue so that it runs on a later UI pass, after
		// the visibility change has taken effect.
		mFragment.getView().post(new Runnable() {
			public void run() {
				mapView.animateCamera(CameraUpdateFactory.newLatLng( markerPoint ) );
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing zero for both animations removes the exit transition when going back.
		overridePendingTransition(0, 0);
	}

}

/*
 * Shows one place or a trip on an osmdroid map, chosen by the "type" extra: "poi", "destination"
 * or "trip". POIs and destinations are fetched with AsyncTasks. Their onPostExecute stores the
 * coordinate strings in latString/longString and calls draw(), which parses them and adds a
 * location overlay and a single pin. Trips carry parallel latitude/longitude lists in the intent
 * and are drawn at once by drawTrip() as pins joined by a path. Both drawing paths finish by
 * hiding the loader view, and the routes menu item builds a directions URL from
 * latString/longString.
 */
package com.evsavel.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.GetFullDestinationParams;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.utilities.Insights;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.LinkedList;

import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.ResourceProxyImpl;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;
import org.osmdroid.views.overlay.PathOverlay;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

public class OpenMapActivity extends MnActivity {

	private MapView mapView;

	/**
	 * Stays -1 until draw() parses latString successfully. The same holds for longitude below.
	 */
	private double latitude = -1;

	private double longitude = -1;

	private String id;

	private String destinationType;

	/**
	 * Set only by the two AsyncTasks. Read by draw() and by the routes menu item.
	 */
	private String latString;

	private String longString;

	private String type;

	/**
	 * Parallel to mLongitudes: index i of each list forms one trip point.
	 */
	private ArrayList<String> mLatitudes;

	private ArrayList<String> mLongitudes;

	private String mTripName;

	private ArrayList<String> mTripPoisNames;

	/**
	 * Hides a marker's info window as soon as it is clicked.
	 */
	GoogleMap.OnInfoWindowClickListener mOnInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener()
	{
		@Override
		public void onInfoWindowClick(Marker marker)
		{
			marker.hideInfoWindow(); 
		}
	};

	@Override
	public void onResume() {
		super.onResume();

		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {

		// Uses the same keys that onCreate reads from the intent extras. The trip lists are
		// written only for the "trip" type.
		savedInstanceState.putString("id", id);
		savedInstanceState.putString("type", type);

		if (type!=null && type.equals("trip")){
			savedInstanceState.putStringArrayList("trip_latidudes", mLatitudes);
			savedInstanceState.putStringArrayList("trip_longitudes", mLongitudes);
			savedInstanceState.putStringArrayList("trip_pois_names", mTripPoisNames);
			savedInstanceState.putString("trip_name", mTripName);
		}

		super.onSaveInstanceState(savedInstanceState); 
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_open_map);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		Bundle bundle = getIntent().getExtras();

		// Without extras, type stays null and none of the three type branches below runs.
		if (bundle != null) {

			id = bundle.getString("id");
			type = bundle.getString("type");
			destinationType = bundle.getString("destination_type");
			if (type!=null && type.equals("trip")){
				mLatitudes = bundle.getStringArrayList("trip_latidudes");
				mLongitudes = bundle.getStringArrayList("trip_longitudes");
				mTripPoisNames = bundle.getStringArrayList("trip_pois_names");
				mTripName = bundle.getString("trip_name");
			}
		}

		if (type!=null && type.equals("poi")){
			GetFullPoiAsyncTask getPoi = new GetFullPoiAsyncTask();
			// params[0] is the POI id and params[1] is the extra query string. Both are passed
			// through to ApiCalls.getPoi.
			getPoi.execute(id, "total_pictures=4");
		}

		if (type!=null && type.equals("destination")){
			GetFullDestinationAsyncTask getDestination = new GetFullDestinationAsyncTask();
			// Integer.parseInt throws NumberFormatException here if the destination id is not
			// numeric.
			GetFullDestinationParams params = new GetFullDestinationParams(Integer.parseInt(id), 1, destinationType ,"all",true,0);
			getDestination.execute(params);
		}

		if (type!=null && type.equals("trip")){
			invalidateOptionsMenu();
			// Trips need no network call, so they are drawn synchronously at zoom "14".
			drawTrip(mTripName ,"","14");
		}


	}

	private void draw(String title, String subtitle, String zoom){
		setBarTitle(title);
		// A blank subtitle clears the action-bar subtitle instead of showing empty text.
		if (subtitle.trim().length() > 0){
			setBarSubtitle(subtitle);
		}else{
			setBarSubtitle(null);
		}


		try {
			latitude = Double.parseDouble(latString);
			longitude = Double.parseDouble(longString);
		} catch (Exception e) {
			e.printStackTrace();
			// finish() does not return early. The map setup below still runs, using -1 or the
			// previously parsed coordinates.
			finish();
		}

		try {

			GeoPoint geo = new GeoPoint(latitude, longitude);

			mapView = (MapView)findViewById(R.id.mapview); 
			mapView.setUseSafeCanvas(false);
			mapView.setTileSource(TileSourceFactory.MAPQUESTOSM);
			mapView.setBuiltInZoomControls(true);
			// This map opens at the requested zoom level.
			mapView.getController().setZoom(Integer.parseInt(zoom));

			// Centers map on preferred point
			mapView.getController().setCenter(geo);
			// Creates your own resource proxy 
			ResourceProxyImpl resProxyImp = new ResourceProxyImpl(this);

			mapView.setMultiTouchControls(true);


			// Creates a location provider for you so that you can get gps location 
			GpsMyLocationProvider imlp = new GpsMyLocationProvider(getBaseContext());
			// Location updates come at most every 1000 m and 60000 ms (one minute).
			imlp.setLocationUpdateMinDistance(1000);
			imlp.setLocationUpdateMinTime(60000);


			// Creates a location overlay and adds it to map
			MyLocationNewOverlay mMyLocationOverlay = new MyLocationNewOverlay(getBaseContext(), imlp , mapView); 
			mMyLocationOverlay.setUseSafeCanvas(false);
			mMyLocationOverlay.setDrawAccuracyEnabled(true); 
			// osmdroid draws overlays in list order, so the pin added afterwards is drawn above
			// the location dot.
			mapView.getOverlays().add(mMyLocationOverlay);

			Drawable myMarker = getResources().getDrawable(R.drawable.map_pin); 

			// Overlay holding the single marker of this place
			ItemizedIconOverlay<OverlayItem> markersOverlay = new ItemizedIconOverlay<OverlayItem>(
					new LinkedList<OverlayItem>(), myMarker, null, resProxyImp);


			mapView.getOverlays().add(markersOverlay);

			OverlayItem ovm = new OverlayItem(title, subtitle, geo);
			ovm.setMarker(myMarker); 

			markersOverlay.addItem(ovm);

			mapView.setVisibility(View.VISIBLE);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Runs even when map setup threw, so the loader never stays on screen.
		hideProgressLayout();
	}

	/**
	 * Draws one pin per point and a path through them in list order. mLongitudes must be at least
	 * as long as mLatitudes. For example, latitudes ["40.4","41.4"] with longitudes ["-3.7","2.2"]
	 * give two pins and a line between them, centred on (41.4, 2.2). An empty list makes
	 * get(size-1) throw, which the catch absorbs.
	 */
	private void drawTrip(String title, String subtitle, String zoom){
		setBarTitle(title);
		if (subtitle.trim().length() > 0){
			setBarSubtitle(subtitle);
		}else{
			setBarSubtitle(null);
		}


		try {

			mapView = (MapView)findViewById(R.id.mapview); 
			mapView.setUseSafeCanvas(true);
			mapView.setTileSource(TileSourceFactory.MAPQUESTOSM);
			mapView.setBuiltInZoomControls(true);
			mapView.getController().setZoom(Integer.parseInt(zoom));
			ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
			for (int i=0;i<mLatitudes.size();i++){
				geoPoints.add(new GeoPoint(Double.parseDouble(mLatitudes.get(i)), Double.parseDouble(mLongitudes.get(i))));
			}

			mapView.getController().setCenter(geoPoints.get(geoPoints.size()-1));

			// Creates your own resource proxy 
			ResourceProxyImpl resProxyImp = new ResourceProxyImpl(this);

			mapView.setMultiTouchControls(true);

			Drawable myMarker = getResources().getDrawable(R.drawable.map_pin); 

			// Overlay holding one marker per trip point
			ItemizedIconOverlay<OverlayItem> markersOverlay = new ItemizedIconOverlay<OverlayItem>(
					new LinkedList<OverlayItem>(), myMarker, null, resProxyImp);

			PathOverlay myPath = new PathOverlay(Color.parseColor("#6894B3"), OpenMapActivity.this);


			for (int i=0;i<geoPoints.size();i++){
				OverlayItem ovm = new OverlayItem(title, subtitle, geoPoints.get(i));
				ovm.setMarker(myMarker); 

				markersOverlay.addItem(ovm);

				myPath.addPoint(geoPoints.get(i));
			}
			
			mapView.setUseSafeCanvas(true);
			// The path is added before the markers, so the pins are drawn over the line.
			mapView.getOverlays().add(myPath);
			mapView.getOverlays().add(markersOverlay);

			mapView.setVisibility(View.VISIBLE);


		} catch (Exception e) {
			e.printStackTrace();
		}

		hideProgressLayout();
	}

	private void showMyLocation(){
		
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}else if (item.getItemId() == R.id.locate) {
			showMyLocation();
		}else if (item.getItemId() == R.id.routes) {
			// Builds a directions URL ending in "daddr=lat,long", for example "daddr=41.3,-3.25",
			// and targets the Maps app's activity explicitly.
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
					Uri.parse("http://maps.google.com/maps?f=d&daddr="+ latString +","+ longString));
			intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
			// If that activity cannot be started, the exception is swallowed and nothing happens.
			try{
				startActivity(intent);
			}catch(Exception e){

			}
		}
		// Every item, including home, still goes on to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	private void hideProgressLayout(){

		View view = findViewById(R.id.loader_layout);
		view.setVisibility(View.GONE);

	}


	public class GetFullDestinationAsyncTask extends AsyncTask<GetFullDestinationParams, Void, MobileGetFullDestination>{

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected MobileGetFullDestination doInBackground(GetFullDestinationParams... params) {
			GetFullDestinationParams p = params[0];
			return ApiCalls.getMobileGetFullDestination(OpenMapActivity.this, p.getDestinationId(), p.getPage(), p.getDestinationType(), p.getSection(), p.getFromCache(), p.getProtectedCache());

		}

		@Override
		protected void onPostExecute(MobileGetFullDestination result) {
			hideProgressLayout();

			// Reads the geocode from the nested response. If either value is null, fixed fallback
			// coordinates are used so that draw() always has strings to parse.
			latString = result.response.data.LOCATION.GEOCODE.LATITUDE;
			longString = result.response.data.LOCATION.GEOCODE.LONGITUDE;

			if (latString == null || longString == null){
				latString = "41.3";
				longString = "-3.25";
			}

			Utilities.log(result.destinationTitle+" lat "+latString+" lon "+longString);

			String title = result.getDestinationName();
			String subtitle = result.getDestinationSubtitle();

			draw(title, subtitle, "15");
		}

	}

	public class GetFullPoiAsyncTask extends AsyncTask<String, Void, FullPoi>{

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected FullPoi doInBackground(String... params) {
			// The trailing true and 0 are passed to ApiCalls.getPoi unchanged.
			return ApiCalls.getPoi(OpenMapActivity.this,params[0],params[1],true,0);
		}

		@Override
		protected void onPostExecute(FullPoi result) {
			hideProgressLayout();

			latString = result.GEOCODE.LATITUDE;
			longString = result.GEOCODE.LONGITUDE;

			String title = Poi.removeStopwords(OpenMapActivity.this, result.POI.NAME);
			String subtitle = result.POI.ADDRESS;

			// Uses the POI's own zoom when it is non-empty, otherwise "15". For example, "12"
			// gives zoom 12. A non-numeric value makes parseInt throw inside draw()'s try block.
			String zoom = ((result.POI.VIEW_MAP_ZOOM!=null && !result.POI.VIEW_MAP_ZOOM.equals(""))?result.POI.VIEW_MAP_ZOOM:"15");


			draw(title, subtitle, zoom);
			// Numeric IDs are turned into strings by concatenating them with "".
			Insights.trackView(OpenMapActivity.this, "map", result.COUNTRY.ID+"", result.ZONE.ID+"", result.CITY.ID+"", id);		

		}

	}

	/**
	 * Returning null from both methods makes Google Maps fall back to its default info-window
	 * frame and contents.
	 */
	class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

		
		@Override
		public View getInfoWindow(Marker marker) {
			
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {

			return null;
		}

	}
}

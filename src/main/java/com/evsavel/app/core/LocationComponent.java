package com.evsavel.app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.location.LocationClient;
import com.evsavel.app.R;
import com.evsavel.app.utilities.Protocol;
import com.evsavel.app.utilities.Utilities;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Resolves the device position through a fallback chain: the Google Play location client, then a
 * native LocationManager request chosen by Criteria, then whatever coordinates are already stored.
 * Every fix is written as text to the shared preferences "latitude", "longitude" and "geo_source",
 * and the activity is told through OnLocationReadyListener.
 */
public class LocationComponent implements LocationListener, GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	//Definimos el cliente google
	public LocationClient mLocationClient;
	//Definimos el listener para comunicarnos con la activity padre
	OnLocationReadyListener mOnLocationReadyListener;
	//Definimos un objeto activity
	public Activity mActivity;
	private String latitude;
	private String longitude;
	
	public boolean isCriteria = false;
	
	private String currentProvider = "google";
	ConnectionResult mConnectionResult;
	private LocationManager nativeLocationManager;
	private String provider;
	
	/**
	 * Interfaz de comunicacion con activity padre.
	 *
	 */
	public interface OnLocationReadyListener{
		public void onLocationReady();
		public void onLocationFailed();
	}
	
	public static String getAddressByLatitudeAndLongitude(Context mActivity, String lat, String lon) {

		String toReturn = "";

		//Preparamos la llamada get a google
		String url = "http://maps.google.com/maps/api/geocode/json?sensor=true"
				+ "&language="+mActivity.getString(R.string.real_lang)
				+ "&latlng="+ Utilities.urlEncode(""+lat)
				+ ","+ Utilities.urlEncode(""+lon)
				+ "&limit=1";

		Utilities.log("google " + url);

		//Lanzamos el api de google
		String result = Protocol.Get(url);

		Utilities.log("GEOADDPOI "+result);
		try {
			//Creamos el objeto JSON del resultado
			JSONObject jsonObject = new JSONObject(result);
			//Preparamos el JSONArray de resultados
			JSONArray jsonArray = jsonObject.getJSONArray("results");
			//Si hay resultados...
			if (jsonArray.length() > 0) {
				//Cogemos solo el primero
				JSONObject data = jsonArray.getJSONObject(0);
				//Si tiene componentes de direccion, cogemos la direccion formateada
				if (data.has("address_components")) {
					toReturn = data.getString("formatted_address");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Returns "" when there are no results, when the first result has no address_components,
		// or when the response cannot be parsed.
		return toReturn;
	}
	
	public static String getLocationNameByLatitudeAndLongitude(Activity mActivity, String lat, String lon) {

		String toReturn = "";

		//Preparamos la llamada get a google
		String url = "http://maps.google.com/maps/api/geocode/json?sensor=true"
				+ "&language="+mActivity.getString(R.string.real_lang)
				+ "&latlng="+ Utilities.urlEncode(""+lat)
				+ ","+ Utilities.urlEncode(""+lon)
				+ "&limit=1";

		Utilities.log("google " + url);

		//Lanzamos el api de google
		String result = Protocol.Get(url);

		try {
			//Creamos el objeto JSON del resultado
			JSONObject jsonObject = new JSONObject(result);
			//Preparamos el JSONArray de resultados
			JSONArray jsonArray = jsonObject.getJSONArray("results");
			//Si hay resultados...
			if (jsonArray.length() > 0) {
				//Cogemos solo el primero
				JSONObject data = jsonArray.getJSONObject(0);
				//Si tiene componentes de direccion, nos quedamos con las dos primeras partes
				if (data.has("address_components")) {
					toReturn = data.getString("formatted_address");
					try {
						String[] arr = toReturn.split(",");
						// Keeps the first two comma-separated parts, e.g. "Gran Via 1, Madrid,
						// Spain" becomes "Gran Via 1, Madrid". With fewer than two parts, arr[1]
						// throws and toReturn keeps the full formatted address.
						toReturn = arr[0].trim() + ", " + arr[1].trim();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return toReturn;
	}
	
	/**
	 * "-2" means nothing is stored. The constructor and locationFailed compare against this exact
	 * text.
	 */
	public static String getLatitude(Activity activity) {
		return Functions.readSharedPreference(activity, "latitude", "-2");
	}
	
	public static String getLongitude(Activity activity) {
		return Functions.readSharedPreference(activity, "longitude", "-2");
	}
	
	public static String getGeoSource(Context mContext) {
		return Functions.readSharedPreference(mContext, "geo_source", "unknown");
	}
	
	public LocationComponent(final Activity activity) {
		
		mActivity 				= activity;
		
		new Thread() {
			public void run(){
				try {
					
					String url = "http://www.geoiptool.com/es/";
					
					String actResult = Protocol.Get(url);
					
					// If the page lacks the label, index [1] throws. The catch below only logs,
					// and preferences stay as they were.
					String mLatitude = actResult.split("Latitud:</span>")[1].trim().split("</span>")[0].replace("<span>", "").trim();
					String mLongitude = actResult.split("Longitud:</span>")[1].trim().split("</span>")[0].replace("<span>", "").trim();
					
					Utilities.log("LocationComponentLatLon " + mLatitude + " ; " + mLongitude);
					
					// The scraped position is stored only when nothing is stored yet (both "-2")
					// or the stored position also came from geoip. A google or criteria fix is
					// never replaced by it.
					if (((getLatitude(activity).equals("-2") && getLongitude(activity).equals("-2")) || getGeoSource(activity).equals("geoip"))
							&& mLatitude != null && mLongitude != null && !"null".equals(mLatitude) && !"null".equals(mLongitude)) {
						Utilities.log("LocationComponentLatLon GUARDAMOS " + mLatitude + " ; " + mLongitude);
						Functions.writeSharedPreference(mActivity, "latitude", ""+mLatitude);
						Functions.writeSharedPreference(mActivity, "longitude", ""+mLongitude);
						Functions.writeSharedPreference(mActivity, "geo_source", "geoip");
					} else {
						Utilities.log("LocationComponentLatLon NO GUARDAMOS " + mLatitude + " ; " + mLongitude);
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Utilities.log("LocationComponentLatLon exception " + e.getMessage());
				}
			}
		}.start();
		
		//COMPROBAMOS QUE EL ACTIVITY IMPLEMENTA LA INTERFAZ.
		try {
			// The activity must implement OnLocationReadyListener, or construction fails here. By
			// this point the lookup thread has already been started.
			mOnLocationReadyListener 	= (OnLocationReadyListener) mActivity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() 
					+ " debe implementar OnLocationReadyListener. Ej: " 
					+ activity.toString() + " implements OnLocationReadyListener");
		}
		
		//Creamos el cliente
		if (isPlayServicesAvailable()) {
			currentProvider = "google";
			//SI EL DISPOSITIVO SOPORTA GOOGLE PLAY... cogemos la posicion con google.
			mLocationClient 		= new LocationClient(mActivity, this, this);
		} else {
			//Sino, con criteria tiramos millas...
			currentProvider = "criteria";
			setUpCriteria();
		}
		//Y comenzamos el proceso....
		connect();
	}
	
	public String getProvider() {
		return currentProvider;
	}
	
	public void setUpCriteria() {
		
		currentProvider = "criteria";
		
		nativeLocationManager 	= (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
		
		//Use a Criteria to decide what location provider to use.
		Criteria criteria 		= new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_COARSE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		
		isCriteria = true;
		
		// If the system returns no LocationManager, no request is made and the listener is never
		// called from here.
		if(nativeLocationManager != null){
			List<String> providers = nativeLocationManager.getProviders(criteria, true);
			if (providers.size() != 0 && nativeLocationManager != null && criteria != null && this != null) {
				//Pedimos una unica actualizacion de posicion
				if(nativeLocationManager != null){
					try {
						nativeLocationManager.requestSingleUpdate(criteria, this, null);
					} catch (Exception e) {
						e.printStackTrace();
						locationFailed();
					}
				}
			} else {
				// With no enabled provider matching the criteria, the chain goes straight to the
				// stored-coordinates step.
				locationFailed();
			}
		}
	}
	
	public void connect() {
		if (isPlayServicesAvailable() && mLocationClient != null) {
			//SI SOPORTA PLAY SERVICES ENTONCES...
			//SOLO NOS CONECTAMOS, YA recibiremos un callback indicando que estamos conectados para obtener los datos de latitud y longitud
			mLocationClient.connect();
		} else {
			//SI NO SOPORTA PLAY SERVICES ENTONCES...
			if(nativeLocationManager != null && provider != null){
				nativeLocationManager.requestLocationUpdates(provider, 0, 0, this);  
			}
		}
	}
	
	public void disconnect() {
		if (mLocationClient != null)
			mLocationClient.disconnect();
		
		if (nativeLocationManager != null)
			nativeLocationManager.removeUpdates(this);
	}
	
	public String getLocationName() {
		// Before any fix, latitude and longitude are null, and they are sent to the geocoder as
		// the text "null".
		return getLocationNameByLatitudeAndLongitude(mActivity, ""+latitude, ""+longitude);
	}

	
	/**
	 * Comprobamos que el dispositivo permite google play services.
	 * @return Boolean
	 */
	private Boolean isPlayServicesAvailable() {
		
		//COMPROBAMOS SI EL terminal TIENE VERSION COMPATIBLE DE GOOGLE PLAY SERVICES
		int resultCode 			= GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity);
		
		if (resultCode == ConnectionResult.SUCCESS) {
			return true;
		} else {
			return false;
		}
	}
	
	/*
	 * 	************************************************************************************
	 * 	************************************************************************************
	 * 	************************************************************************************
	 * 
	 * 		GOOGLE PLAY SERVICES CALLBACKS
	 * 
	 * 	************************************************************************************
	 * 	************************************************************************************
	 * 	************************************************************************************
	 */
	
	/**
	 * Se solicita la posicion al sistema.
	 */
	@Override
	public void onConnected(Bundle arg0) {
		
		try {
			
			if(mLocationClient != null){
				//Se pide al cliente y se intenta obtener la ultima posicion.
				Location mCurrentLocation 	= mLocationClient.getLastLocation();
				
				//Se asegura de tener datos.
				if(mCurrentLocation != null){
					//Y se guardan.
					latitude 				= mCurrentLocation.getLatitude()+"";
					longitude 				= mCurrentLocation.getLongitude()+"";
					
					Functions.writeSharedPreference(mActivity, "latitude", ""+latitude);
					Functions.writeSharedPreference(mActivity, "longitude", ""+longitude);
					Functions.writeSharedPreference(mActivity, "geo_source", "google");
					
					//Notificamos a la activity para acceder a la variable.
					mOnLocationReadyListener.onLocationReady();
				} else {
					locationFailed();
				}
			} else {
				locationFailed();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			locationFailed();
		}
	}
	
	/**
	 * A first failure moves from google to criteria, because setUpCriteria sets currentProvider to
	 * "criteria". A second failure reports ready when any stored coordinates exist, whatever their
	 * source, and reports failed only when both are still "-2".
	 */
	private void locationFailed() {
		//Si con google nada lanzamos criteria; si con criteria nada usamos la posicion por IP
		if (currentProvider.equals("google")) {
			Utilities.log("LocationComponentLatLon Google nada, vamos con criteria");
			setUpCriteria();
		} else if (currentProvider.equals("criteria")) {
			Utilities.log("LocationComponentLatLon Criteria tampoco, vamos con geoip");
			if (getLatitude(mActivity).equals("-2") && getLongitude(mActivity).equals("-2")) {
				Utilities.log("LocationComponentLatLon GeoIp failed");
				mOnLocationReadyListener.onLocationFailed();
				return;
			} else {
				Utilities.log("LocationComponentLatLon GeoIp OK");
				mOnLocationReadyListener.onLocationReady();
			}
		} else {
			Utilities.log("LocationComponentLatLon TODOS failed");
			mOnLocationReadyListener.onLocationFailed();
		}
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		
		//Si el cliente no tiene acceso por algun motivo o falla la busqueda de posicion
		mConnectionResult = connectionResult;
		
        if (connectionResult.hasResolution()) {
            try {
                // Once a resolution has started, no fallback runs here. The outcome goes to the
                // activity under request code 10000, the same code servicesConnected uses.
                connectionResult.startResolutionForResult(mActivity,Constants.CONNECTION_FAILURE_RESOLUTION_REQUEST);
            } catch (IntentSender.SendIntentException e) {
                locationFailed();
            	e.printStackTrace();
            } catch (Exception e) {
            	locationFailed();
            	e.printStackTrace();
            }
        } else {
			locationFailed();
        }
	}
	
	@Override
	public void onDisconnected() {
		//Si se pierde la conexion con google, pasamos a criteria
		setUpCriteria();
	}
	
	/*
	 * 	************************************************************************************
	 * 	************************************************************************************
	 * 	************************************************************************************
	 * 
	 * 		ANDROID NATIVE CALLBACKS
	 * 
	 * 	************************************************************************************
	 * 	************************************************************************************
	 * 	************************************************************************************
	 */
	
	//Called when the location has changed
	public void onLocationChanged(Location loc)
	{
		// Acts only after setUpCriteria has set nativeLocationManager. The listener is removed
		// after the first callback, whether or not it carried a location.
		if(nativeLocationManager != null){
			
			//Save the new location and notify the activity
			if(mOnLocationReadyListener != null && loc != null){
				
				//Obtenemos las coordenadas
				latitude 			= loc.getLatitude()+"";
				longitude 			= loc.getLongitude()+"";
				
				Functions.writeSharedPreference(mActivity, "latitude", latitude);
				Functions.writeSharedPreference(mActivity, "longitude", longitude);
				Functions.writeSharedPreference(mActivity, "geo_source", "criteria");
				
				//Notificamos a la activity
				mOnLocationReadyListener.onLocationReady();
			} else {
				locationFailed();
			}
			
			//Deregister - At this point we are happy with the first location
			//found and don't want to continually keep tracking.
			nativeLocationManager.removeUpdates(this);
		}
	}

	//Called when the provider gets disabled
	public void onProviderDisabled(String provider)
	{
		nativeLocationManager.removeUpdates(this);

		// Falls back only when the criteria path was set up. Otherwise the updates are just
		// removed.
		if (isCriteria) {
			locationFailed();
		}
	}

	//Called when the provider gets enabled
	public void onProviderEnabled(String provider) {
		// Re-enabling a provider starts a new single criteria request.
		setUpCriteria();
		
	}

	//Called when there is a change in provider status
	public void onStatusChanged(String provider, int status, Bundle extras)
	{
	}
	
	/**
	 * Funcion para mostrar un dialog de google play service en caso de fallo.
	 * @return true si google play services esta disponible
	 */
	public boolean servicesConnected() {
		// Check that Google Play services is available
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mActivity); 
		// If Google Play services is available
		if (ConnectionResult.SUCCESS == resultCode) {
			return true;
		} else {
			// The error code of the last failed connection, if one was recorded, takes priority
			// over the current availability result.
			int errorCode = mConnectionResult != null ? mConnectionResult.getErrorCode() : resultCode;
			Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, mActivity, Constants.CONNECTION_FAILURE_RESOLUTION_REQUEST);
			if (errorDialog != null) { 
				errorDialog.show();
			}
			return false;
		}
	}
}

package com.evsavel.app.core;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.amplitude.api.Amplitude;
import com.evsavel.app.Evsavel;
import com.evsavel.app.utilities.Utilities;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wrapper around Amplitude's static API, kept as one shared instance. Every public method is
 * skipped when isGoogle() returns true, so on those builds Amplitude is never initialized and
 * never called.
 */
public class AmplitudeWorker {
	/**
	 * Holds only the first context passed to getInstance(); later contexts are never stored here.
	 */
	private static Context mContext;
	private static String API_KEY="YOUR_AMPLITUDE_API_KEY";
	private static AmplitudeWorker instance = null;
	  
	public static AmplitudeWorker getInstance(Context context){
		
		if (instance==null){
			Utilities.log("Amplitude: Starting new instance");
			instance = new AmplitudeWorker();
			// Must be assigned before start(), which hands this context to Amplitude.initialize().
			mContext=context;
			instance.start();
			// An empty stored value counts as absent, so the random id is written once and then
			// kept. The check runs only when the instance is first created.
			if (Functions.readSharedPreference(mContext,"uuid","").length()==0){
				Functions.writeSharedPreference(mContext,"uuid",UUID.randomUUID().toString());
			}
		}
		else{
			Utilities.log("Amplitude: instance already setted");
		}
		return instance;
	}	
	
	private Boolean isGoogle() {
		// Substring, case-sensitive match on the emulator build strings; any one of the three
		// fields matching is enough.
		if (android.os.Build.BRAND.contains("generic_x86") || android.os.Build.DEVICE.contains("generic_x86") || android.os.Build.MODEL.contains("Android SDK built for x86")) {
			return true;

		}
		else {
			return false;
			
		}
		
	}

	 private void start(){
		Utilities.log("Amplitude: start");
		// Every other public method repeats this same check, so no Amplitude call is made without
		// initialization.
		if (!isGoogle()) {
			Amplitude.initialize(mContext, API_KEY);

		}
	}
	 
	 public void setUser(String user_id,String user_name){
		 if (!isGoogle()) {
			 JSONObject userProperties = new JSONObject();
		
			 // A null value makes JSONObject.put() drop that key, so a missing user name leaves
			 // the property out instead of failing.
			 try {
				 userProperties.put("user id", user_id);
				 userProperties.put("user name", user_name);
				 userProperties.put("is tablet", Utilities.isTablet(mContext));
				 userProperties.put("device primary email",
						 Utilities.getPrimaryGoogleAccount(mContext));
			 } catch (JSONException e) {
			 }
			 
			 Amplitude.setUserProperties(userProperties);
			 Amplitude.setUserId(user_id);
		 }
	 }
	
	 public void trackEvent(String activityName,String event,Bundle bundle){	
		 if (!isGoogle()) {
			 // activityName is used both as the ScreenStack lookup key and as the recorded
			 // activity value.
			 trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(activityName),activityName,event,bundle);
		 
		 }
	 }
	 
    public void trackEvent(String screenName,String activityName,String event,Bundle bundle){
    	if (!isGoogle()) {
	    	JSONObject eventProperties = new JSONObject();
	
	    	try {
	    		//screenName = "pantalla"
	    		eventProperties.put("Pantalla", screenName);
	    		//activityName = clase de la actividad o fragmento
	    		eventProperties.put("Actividad o fragmento", activityName);
	    		eventProperties.put("Es tableta", Utilities.isTablet(mContext));
	    		eventProperties.put("Is debugueable", Evsavel.isDebugBuild(mContext));
		
	    		// A null bundle sends only the four base properties. Bundle values must be
	    		// non-null, because each one is converted with toString(). A bundle key equal to a
	    		// base name, such as "Pantalla", overwrites that base value.
	    		if (bundle != null) {
	    			for (String key : bundle.keySet()) {
	    				eventProperties.put(key, bundle.get(key).toString());
	    			}
	    		}
	    	} catch (JSONException e) {
	    	}
	    	Utilities.log("TrackEvent " + event + ". Data " + eventProperties.toString());
	    	Amplitude.logEvent(event, eventProperties);
    	}
    }
	

    public void startSession(){
    	if (!isGoogle()) {
    		Amplitude.startSession();
    	}
    }
    
    public void endSession(){
    	if (!isGoogle()) {
    		Amplitude.endSession();
    	}
    }
    
	public void trackHomeMenuClick(Context mContext,String section, String position){
		if (!isGoogle()) {
			Bundle b = new Bundle();
			b.putString("section", section);
			b.putString("position", position);
			// The instance already exists, so the context passed here is ignored. The activity
			// recorded is this class's name, not the caller's.
			AmplitudeWorker.getInstance(mContext).trackEvent(
					ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MenuFragment"),this.getClass().getName(), "Click en menu lateral", b);
		}
	}
	
	public void trackHomeMenuOpens(Context mContext,String user_action){
		if (!isGoogle()) {
			Bundle b = new Bundle();
			b.putString("user action", user_action);
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("InitActivity"),this.getClass().getName(), "Abrir menu lateral", b);
		}
	}
	
	public void trackGoPoi(Context mContext,String screenName,String poi_id,String poi_in_text,String from_section,String from_subsection,String from_id,String from_in_text,String from_position,String from_action){
		if (!isGoogle()) {
			Bundle b = new Bundle();
			b.putString("poi id", poi_id);
			b.putString("poi in text", poi_in_text);
			b.putString("from section", from_section);
			b.putString("from subsection", from_subsection);
			b.putString("from id", from_id);
			b.putString("from in text", from_in_text);
			b.putString("from position", from_position);
			b.putString("from action", from_action);
			// screenName is looked up as an activity path, so callers pass a path, not a display
			// name.
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(screenName),this.getClass().getName(), "Ir a poi", b);
		}
	}

	public void trackGoProfile(Context mContext,String screenName,String user_id,String user_name,String from_section,String from_subsection,String from_id,String from_in_text,String from_position,String from_action){
		if (!isGoogle()) {
			Bundle b = new Bundle();
			b.putString("user id", user_id);
			b.putString("user name", user_name);
			b.putString("from section", from_section);
			b.putString("from subsection", from_subsection);
			b.putString("from id", from_id);
			b.putString("from in text", from_in_text);
			b.putString("from position", from_position);
			b.putString("from action", from_action);
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(screenName),this.getClass().getName(), "Ir a perfil de usuario", b);
		}
	}
	
	public void trackGoList(Context mContext,String screenName,String trip_id,String trip_name,String from_section,String from_subsection,String from_id,String from_in_text,String from_position,String from_action){
		if (!isGoogle()) {
			Bundle b = new Bundle();
			b.putString("trip id", trip_id);
			b.putString("trip name", trip_name);
			b.putString("from section", from_section);
			b.putString("from subsection", from_subsection);
			b.putString("from id", from_id);
			b.putString("from in text", from_in_text);
			b.putString("from position", from_position);
			b.putString("from action", from_action);
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(screenName),this.getClass().getName(), "Ir a lista", b);
		}
	}
	
	public void trackLike(Context mContext,Boolean isLike,String screenName, String user_id, String user_name, String poi_id, String poi_name, String position, String likes_before, String section){
		if (!isGoogle()) {
			Bundle b = new Bundle();
			b.putString("user id", user_id);
			b.putString("user name", user_name);
			b.putString("poi id", poi_id);
			b.putString("poi name", poi_name);
			b.putString("position", position);
			b.putString("likes before", likes_before);
			b.putString("section", section);
			// isLike is unboxed, so it must not be null. It selects which of two event names is
			// sent.
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(screenName),this.getClass().getName(), isLike?"Click en like":"Click en dislike", b);
		}
	}
}

/*
 * Builds the Intents for the app's screens and starts them, picking the target class by device.
 * Tablets get TabletHomeActivity, FakePoiDialogActivity, VisualTabletTripActivity or
 * TransactionalDestinationActivity, while phones get the standard classes. Maps fall back to
 * OpenMapActivity when Play Services is missing. Every method is static and holds no state. The
 * launch methods pack their arguments into extras under string keys, so those keys must match what
 * the receiving screens read. Most launches add FLAG_ACTIVITY_NO_ANIMATION, and several add
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a context that is not an
 * Activity.
 */
package com.evsavel.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.google.gson.Gson;
import com.evsavel.app.ActivityProfileActivity;
import com.evsavel.app.AddExperienceActivity;
import com.evsavel.app.DestinationActivity;
import com.evsavel.app.FakePoiDialogActivity;
import com.evsavel.app.GalleryGridActivity;
import com.evsavel.app.HotelResultsActivity;
import com.evsavel.app.InitActivity;
import com.evsavel.app.InviteUsersActivity;
import com.evsavel.app.LoginActivity;
import com.evsavel.app.MapActivity;
import com.evsavel.app.OpenMapActivity;
import com.evsavel.app.PoiGalleryActivity;
import com.evsavel.app.PoiViewActivity;
import com.evsavel.app.R;
import com.evsavel.app.SettingsActivity;
import com.evsavel.app.TabletHomeActivity;
import com.evsavel.app.TransactionalDestinationActivity;
import com.evsavel.app.VisualTabletTripActivity;
import com.evsavel.app.VisualTripActivity;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.MainImporterActivity;
import com.talleza.travel.importer.TravelEditActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Router {

	public static void startInviteFriendsActivity(Context mContext, int mode, String urlToShare, int tripId, String tripName, Boolean isTravel){
		Intent i = new Intent(mContext, InviteUsersActivity.class);
		i.putExtra("mode", mode);
		i.putExtra("url_to_share", urlToShare);
		i.putExtra("trip_id", tripId);
		i.putExtra("trip_name", tripName);
		i.putExtra("is_travel", isTravel); // is_travel to distinguish if we are sharing a "trip" or a "travel".
		mContext.startActivity(i);
	}

	public static void startCreateTrips(Context mContext){
		Intent activityIntent = new Intent();
        activityIntent.setClass(mContext, MainImporterActivity.class);
        mContext.startActivity(activityIntent);
	}

	public static void startCreatePoi(Context mContext, String poi_id, String draft_id, Boolean hide_breadcrumb){
		Intent i = new Intent(mContext, AddExperienceActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.putExtra("poi_id", poi_id);
		i.putExtra("draft_id", draft_id);
		i.putExtra("hide_breadcrumb", hide_breadcrumb);
		// The context must be an Activity (the deep-link handler is a plain one), because the cast
		// fails otherwise. The fade transition replaces the default one for the activity just started.
		mContext.startActivity(i);
		((Activity)mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * The login screen is started for a result, so the caller's onActivityResult later receives
	 * requestCode. This is why the parameter is an Activity rather than a Context.
	 */
	public static void startLoginActivity(Activity context, boolean isFirstUsage,
			String titleLogin, String subtitleLogin, final int requestCode){
		Intent intent = new Intent(context, LoginActivity.class);
		intent.putExtra("first_usage", isFirstUsage);
		intent.putExtra("why_login_text", subtitleLogin);
		intent.putExtra("login_title", titleLogin);
		// setFlags replaces all flags, but the intent was just created with none, so here it has
		// the same effect as addFlags.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivityForResult(intent, requestCode);
	}

	public static void startSettingsActivity(Context context){
		Intent i = new Intent(context, SettingsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		context.startActivity(i);
	}

	/**
	 * poiKey is the name of the extra, not its value: the caller chooses the key under which poiId
	 * is stored.
	 */
	public static void startGridGalleryActivity(Context context, String poiKey, int poiId){
		Intent i = new Intent(context, GalleryGridActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.putExtra(poiKey, poiId);
		context.startActivity(i);
	}

	/**
	 * The boolean parameter shares its name with an Intent constant but is just a switch. When it
	 * is true, the share intent opens as a new document and the chooser starts in a new task,
	 * which a non-Activity context needs.
	 */
	public static void startShareActivityWithPlainText(Context context,
			String title, String body, boolean FLAG_ACTIVITY_NEW_TASK){
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if(FLAG_ACTIVITY_NEW_TASK){
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		intent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
	    intent.putExtra(Intent.EXTRA_TEXT, body);
		// The chooser wraps the send intent so the user picks the target app each time, under the
		// share button's title string.
		final Intent chooser = Intent.createChooser(
				intent, context.getString(R.string.IPadDestionationViewControllerButtonShare));
		if(FLAG_ACTIVITY_NEW_TASK){
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	public static void startMapActivity(Context context, String id,
			String type, String destinationType, String latitude,
			String longitude, String tripName, ArrayList<String> tripPoisNames,
			ArrayList<String> tripLatitudes, ArrayList<String> tripLongitudes){
		Intent i;
		// Google Maps needs Play Services. The two listed device models are also sent to
		// OpenMapActivity even when Play Services is available.
		if (Utilities.checkPlayServices(context) && !Build.MODEL.equals("GT-P5110") && !Build.MODEL.equals("GT-P5100")){
			i = new Intent(context, MapActivity.class);
		}else{
			i = new Intent(context, OpenMapActivity.class);
		}
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.putExtra("id", id);
		i.putExtra("type", type);
		i.putExtra("destination_type", destinationType);
		i.putExtra("latitude", latitude);
		i.putExtra("longitude", longitude);
		i.putStringArrayListExtra("trip_latidudes", tripLatitudes);
		i.putStringArrayListExtra("trip_longitudes", tripLongitudes);
		i.putStringArrayListExtra("trip_pois_names", tripPoisNames);
		i.putExtra("trip_name", tripName);
		context.startActivity(i);
	}

	/**
	 * goTo is also an extra name. hash is stored under it only when goTo is non-null, so a null
	 * goTo opens the gallery with just the POI id.
	 */
	public static void startPoiGalleryActivity(Context context, String poiIdKey,
			int poiId, String goTo, String hash){
		Intent i = new Intent(context, PoiGalleryActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.putExtra(poiIdKey, poiId);

		if(goTo != null){
			i.putExtra(goTo, hash);
		}
		context.startActivity(i);
	}

	/**
	 * Gives the same answer as the Context overload below: TabletHomeActivity on tablets,
	 * InitActivity otherwise. It only returns the class and starts nothing.
	 */
	public static Class<?> getInitActivityClass(Activity mContext){
		Class<?> c = InitActivity.class;
		if(Utilities.isTablet(mContext)){
			c = TabletHomeActivity.class;
		}
		return c;
	}

    public static Class<?> getInitActivityClass(Context mContext){
        Class<?> c = InitActivity.class;
        if(Utilities.isTablet(mContext)){
            c = TabletHomeActivity.class;
        }
        return c;
    }
	
	/**
	 * Tablets show a POI in FakePoiDialogActivity. startPoiActivity makes the same choice but
	 * reads the is_tablet boolean resource instead of calling Utilities.isTablet.
	 */
	public static Class<?> getPoiViewActivityClass(Context mContext){
		Class<?> c = PoiViewActivity.class;
		if(Utilities.isTablet(mContext)){
			c = FakePoiDialogActivity.class;
		}
		return c;
	}
	
	/**
	 * Returns true when startActivity ran without throwing, and false when the id fails
	 * User.canStartActivity or the launch throws.
	 */
	public static Boolean openProfile(Context mContext, String userId){
		Boolean b;
		if (User.canStartActivity(userId)) {
			Intent i = new Intent();
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// The profile opens for the given id only when the id is not the literal "user_id" and
			// a network connection exists. An empty id also takes this branch when online.
			if(!userId.equals("user_id") && User.canStartActivity(userId) && Network.haveInternetConnection(mContext)){
				i = new Intent(mContext, ActivityProfileActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("id", userId);
			}else if(userId.length() == 0){
				i = new Intent(mContext, ActivityProfileActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try{
				mContext.startActivity(i);
				b = true;
			}catch(Exception e){
				e.printStackTrace();
				b = false;
			}
		} else {
			b = false;
		}
		return b;
	}
	
	public static void startTravelEditActivity(Context mContext, int album_id){
		Intent i = new Intent(mContext, TravelEditActivity.class);
		i.putExtra("album_id", album_id);
		mContext.startActivity(i);
	}
	
	/**
	 * Convenience overload that passes forceOldDestination as false, so tablets may still get the
	 * transactional city screen.
	 */
	public static void startDestinationActivity(Context mContext, String id, String type, 
			long firstDate, long lastDate, String datesLabel, String filter){
	    startDestinationActivity(mContext, id, type, firstDate, lastDate, datesLabel,
                filter, false);
	}

    public static void startDestinationActivity(Context mContext, String id, String type, 
            long firstDate, long lastDate, String datesLabel, String filter, Boolean forceOldDestination){	
		
		// A firstDate of 0 means the caller supplied no dates. The fallback order is the user's
		// saved dates, then per-language defaults, then the computed stay below. Any nonzero
		// caller dates are used as given, along with the caller's datesLabel.
		if(firstDate == 0){
			firstDate = Functions.readSharedPreference(mContext, "userStartDate", 0L);
			lastDate = Functions.readSharedPreference(mContext, "userEndDate", 0L);
	
			// Saved dates are rejected when either one is 0 or the start is already earlier than
			// now. The defaults are keyed by the lang_iso string, so each language keeps its own
			// dates and label.
			if(firstDate == 0 || lastDate == 0 || firstDate < new Date().getTime()){
				firstDate = Functions.readSharedPreference(mContext, "defaultStartDate_" + mContext.getString(R.string.lang_iso), 0L);
				lastDate = Functions.readSharedPreference(mContext, "defaultEndDate_" + mContext.getString(R.string.lang_iso), 0L);
				datesLabel = Functions.readSharedPreference(mContext, "defaultDatesName_" + mContext.getString(R.string.lang_iso), "");
			}
	
			// No usable stored dates: default to a stay from 3 to 7 days from today
			if(firstDate == 0 || lastDate == 0 || firstDate < new Date().getTime()){
				final java.util.Calendar c = java.util.Calendar.getInstance();
				c.setTimeInMillis(new Date().getTime());
				c.setTimeInMillis(new Date().getTime());
				c.set(java.util.Calendar.HOUR_OF_DAY, 0);
				c.clear(java.util.Calendar.MINUTE);
				c.clear(java.util.Calendar.SECOND);
				c.clear(java.util.Calendar.MILLISECOND);
				// Example: run at 15:20 on 30 January. The time fields become midnight, then day
				// 30+3 = 33 rolls over leniently to 2 February for firstDate, and 2+4 = 6 gives 6
				// February for lastDate.
				c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 3);
				firstDate = c.getTimeInMillis();
				c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 4);
				lastDate = c.getTimeInMillis();
				// The label is cleared because these dates come from no stored preset.
				datesLabel = "";
			}
		}
	
		// The transactional screen is used only for a city level ("city" or "c") on a tablet, with
		// an empty filter and forceOldDestination false. Everything else goes to
		// DestinationActivity, and only that screen receives the filter extra, and only when the
		// filter is non-empty.
		if ((type.equals("city") || type.equals("c")) && Utilities.isTablet(mContext) && filter.length() == 0 && !forceOldDestination){
			Intent DestinationWindow = new Intent(mContext, TransactionalDestinationActivity.class);
			DestinationWindow.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			DestinationWindow.putExtra("id", id);
			DestinationWindow.putExtra("level", type);
			DestinationWindow.putExtra("firstDate", firstDate);
			DestinationWindow.putExtra("lastDate", lastDate);
			DestinationWindow.putExtra("dateLabel", datesLabel);
			mContext.startActivity(DestinationWindow);
		}else{
	        Utilities.log("Destinations (router) id: " + id + " level: " + type);
			Intent DestinationWindow = new Intent(mContext, DestinationActivity.class);
			DestinationWindow.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			DestinationWindow.putExtra("id", id);
			DestinationWindow.putExtra("level", type);
			DestinationWindow.putExtra("firstDate", firstDate);
			DestinationWindow.putExtra("lastDate", lastDate);
			DestinationWindow.putExtra("dateLabel", datesLabel);
			if(filter.length() > 0){
				DestinationWindow.putExtra("filter", filter);
			}
			mContext.startActivity(DestinationWindow);
		}
	}

	/**
	 * Passes an empty extraParams, so the overload below leaves that extra out.
	 */
	public static void startHotelsResultsActivity(Context mContext,
			String sid, String city_name, long firstDate, long lastDate, int destinationId, int adults){
		startHotelsResultsActivity(mContext, sid, city_name, firstDate, lastDate, destinationId, "", adults);
	}

	public static void startHotelsResultsActivity(Context mContext,
			String sid, String city_name, long firstDate, long lastDate, int destinationId, String extraParams, int adults){
		Intent i = new Intent(mContext, HotelResultsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		i.putExtra("sid", sid);
		i.putExtra("destinationId", destinationId);
		i.putExtra("destination_name", city_name);
		i.putExtra("firstDate", firstDate);
		i.putExtra("lastDate", lastDate);
		// When adults is 0 or less, the extra is omitted rather than sent.
		if(adults > 0){
			i.putExtra("adults", adults);
		}
		if(extraParams.length() > 0){
			i.putExtra("extraParams", extraParams);
		}
		// The search is tracked before the screen starts, with destinationId as the id and both
		// dates formatted by DateUtils.getYYYYMMDD.
		TrackingComponent.trackSearch(mContext, "mobile:/hotel_results", "c", "" + destinationId, "0", "1", DateUtils.getYYYYMMDD(firstDate), DateUtils.getYYYYMMDD(lastDate), "app-hotel-metasearch");
		mContext.startActivity(i);
	}
	
	public static void startPoiActivity(Activity mContext, Bundle extraParams, FullComment fullcoment){
		// Here the tablet check comes from the is_tablet boolean resource rather than
		// Utilities.isTablet, which the class getters use.
		if (mContext.getResources().getBoolean(R.bool.is_tablet)){
			Intent intent = new Intent(mContext, FakePoiDialogActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtras(extraParams);
			// The FullComment travels as a Gson JSON string under full_comment and is added only
			// when non-null. The receiving screen has to parse it back from that string.
			if (fullcoment != null)
				intent.putExtra("full_comment", new Gson().toJson(fullcoment));
			mContext.startActivity(intent);
		}
		else{
			Intent poiViewWindow = new Intent(mContext, PoiViewActivity.class);
			poiViewWindow.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Every entry in extraParams is copied onto the intent as is, so its keys reach
			// PoiViewActivity unchanged.
			poiViewWindow.putExtras(extraParams);
			if (fullcoment != null)
				poiViewWindow.putExtra("full_comment", new Gson().toJson(fullcoment));
			mContext.startActivity(poiViewWindow);
		}
	}

	public static void startTripActivity(Context mContext, int trip_id, String from){
		mContext.startActivity(getVisualTripActivityIntent(mContext, trip_id, from));
	}

	public static Class<?> getTripViewActivityClass(Context mContext){
		Class<?> c = VisualTripActivity.class;
		if(Utilities.isTablet(mContext)){
			c = VisualTabletTripActivity.class;
		}
		return c;
	}
	
	/**
	 * NEW_TASK lets the returned intent be started from any Context, as startTripActivity does.
	 * The from extra is attached only when it is non-null.
	 */
	public static Intent getVisualTripActivityIntent(Context mContext, int trip_id, String from){
		Intent tripViewWindow = new Intent(mContext, getTripViewActivityClass(mContext));
		tripViewWindow.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        tripViewWindow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		tripViewWindow.putExtra("trip_id", trip_id);
		if(from != null){
			tripViewWindow.putExtra("from", from);	
		}
		return tripViewWindow;
	}
}

/*
 * Holds a point of interest the user is drafting, either new or rebuilt from the local pois_queue
 * and pictures_queue tables, together with its attached media. Before media tickets or
 * publication, getDraftIdSync obtains a server draft id, which both getMediaTicket and publish
 * send. setOnDatabase stores the item and its media in the queue, and internal_id ties the two
 * tables together. Server requests other than deleteDraftId run on the caller's thread. publish
 * adopts the server's poi id and, if trip_id is set, adds the poi to that trip.
 */
package com.evsavel.app.entities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiMediaGetTicket;
import com.evsavel.app.api.ApiPoisCreateDraft;
import com.evsavel.app.api.ApiPoisPublish;
import com.evsavel.app.api.ApiTripsAddPoiDestination;
import com.evsavel.app.core.Database;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class NewPoiItem {
	
	/**
	 * Empty until getDraftIdSync succeeds; getMediaTicket and publish both send it, and publish
	 * requests one first if it is still empty.
	 */
	public String draft_id = "";
	public String poi_id = "";
	public String trip_id = "";
	public String trip_name = "";
	public String user_id = "";
	public String name = "";
	public String latitude = "";
	public String longitude = "";
	public String address = "";
	public String experience_title = "";
	public String experience_text = "";
	/**
	 * Default category; the loading constructor replaces it with the stored value.
	 */
	public String category_group = "tosee";
	public String telephone = "";
	public String website = "";
	public String zip = "";
	public Boolean from_factual = false;
	/**
	 * Sent as-is in the facebook and twitter publish parameters.
	 */
	public String facebook = "0";
	public String twitter = "0";
	public ArrayList<NewPoiMediaItem> media = new ArrayList<NewPoiMediaItem>();
	/**
	 * Always in dd-MM-yyyy form: setDate writes it and parseDate reads it back in that pattern.
	 */
	public String date = "";
	
	/**
	 * Row id in pois_queue; empty means the item has not been queued, and setOnDatabase uses that
	 * to decide whether old rows must be removed.
	 */
	public String internal_id = "";
	private Database db;
	
	private Activity mActivity;
	
	/**
	 * Touches neither the network nor the database; draft_id stays empty until requested.
	 */
	public NewPoiItem(Activity activity){
		mActivity = activity;
		setDate();
	}
	
	/**
	 * The synced value is not read; this overload always requests a draft id during construction,
	 * on the calling thread.
	 */
	public NewPoiItem(Activity activity, Boolean synced){
		mActivity = activity;
		getDraftIdSync();
		setDate();
	}
	
	/**
	 * Rebuilds a queued item: setDate runs first, and the stored date replaces it only if the row
	 * exists; otherwise every field keeps its default.
	 */
	public NewPoiItem(Activity mContext, String id){
		
		mActivity = mContext;
		setDate();
		
		db = Database.getInstance(mContext);
		
		Cursor poi = db.rawQuery("SELECT * FROM pois_queue WHERE id='" + id + "'", null);
    	if (poi != null){

      		if (poi.getCount() > 0){
      			poi.moveToFirst();
      			
          		// Set only when the row is found, so a missing id leaves internal_id empty and a
          		// later setOnDatabase inserts a fresh row.
          		this.internal_id = id;
          		
          		this.draft_id = poi.getString(poi.getColumnIndex("draft_id"));
          		this.poi_id = poi.getString(poi.getColumnIndex("poi_id"));
          		this.trip_id = poi.getString(poi.getColumnIndex("trip_id"));
          		this.user_id = poi.getString(poi.getColumnIndex("user_id"));
          		this.name = poi.getString(poi.getColumnIndex("name"));
          		this.latitude = poi.getString(poi.getColumnIndex("latitude"));
          		this.longitude = poi.getString(poi.getColumnIndex("longitude"));
          		this.address = poi.getString(poi.getColumnIndex("address"));
          		this.experience_title = poi.getString(poi.getColumnIndex("experience_title"));
          		this.experience_text = poi.getString(poi.getColumnIndex("experience_text"));
          		this.category_group = poi.getString(poi.getColumnIndex("category_group"));
          		this.telephone = poi.getString(poi.getColumnIndex("telephone"));
          		this.website = poi.getString(poi.getColumnIndex("website"));
          		this.zip = poi.getString(poi.getColumnIndex("zip"));
          		this.date = poi.getString(poi.getColumnIndex("date"));
          		
          		// Media rows are linked by internal_poi_id; each row becomes one NewPoiMediaItem
          		// in cursor order.
          		Cursor pictures = db.rawQuery("SELECT * FROM pictures_queue WHERE internal_poi_id='" + this.internal_id + "'", null);
    	    	if (pictures != null){
    	      		if (pictures.getCount() > 0){
    	      			pictures.moveToFirst();
    	      			for (int i = 0; i < pictures.getCount(); i++){
    	      				NewPoiMediaItem pic = new NewPoiMediaItem();
    	      				// The table's internal_id column goes to pic.id and its id column goes
    	      				// to database_id, the mirror of what NewPoiMediaItem.setOnDatabase
    	      				// writes.
    	      				pic.id = pictures.getInt(pictures.getColumnIndex("internal_id"));
    	      				pic.database_id = pictures.getString(pictures.getColumnIndex("id"));
    	      				pic.poi_id = pictures.getString(pictures.getColumnIndex("poi_id"));
    	      				pic.type = pictures.getString(pictures.getColumnIndex("type"));
    	      				pic.path = pictures.getString(pictures.getColumnIndex("path"));
    	      				pic.latitude = pictures.getString(pictures.getColumnIndex("latitude"));
    	      				pic.longitude = pictures.getString(pictures.getColumnIndex("longitude"));
    	      				// Rotation is recomputed from the file's EXIF data instead of being
    	      				// read from the stored rotation column.
    	      				pic.rotation = ImageUtils.getExifOrientationFromFile(pic.path); 
    	      				this.media.add(pic);
    	      				
    	      				pictures.moveToNext();
    	      			}
    	      		}
    	      		pictures.close();
    	      	}		
          		
          		
      		}
      		poi.close();
      	}
	}
	
	public void deleteDraftId(){
		// Copied before the thread starts so that getMediaTicket, which calls getDraftIdSync right
		// after this, cannot change which draft gets deleted.
		final String old_draft_id = draft_id;
		Thread t = new Thread(){
			public void run(){
				Utilities.log("Borrando draft");
				if (!old_draft_id.equals("")) ApiCalls.deleteDraft(mActivity, old_draft_id);
			}
		};
		t.start();
	}
	
	/**
	 * Blocking counterpart of deleteDraftId; does nothing when no draft id is held.
	 */
	public void deleteDraftIdSync(){
		if (!draft_id.equals("")){
			ApiCalls.deleteDraft(mActivity, draft_id);
		}
	}
	
	/**
	 * Removes only the pois_queue row; rows in pictures_queue are left, which
	 * fullDeleteFromDatabase also clears.
	 */
	public void deleteFromDatabase(Context mContext){
		
		Utilities.log("deleteFromDatabase Poi ID " + this.internal_id);
		db = Database.getInstance(mContext);
		db.execSQL("DELETE FROM pois_queue WHERE id='" + this.internal_id + "'");
		
	}
	
	public void fullDeleteFromDatabase(Context mContext){
		
		
		db = Database.getInstance(mContext);
		db.execSQL("DELETE FROM pois_queue WHERE id='" + this.internal_id + "'");
		db.execSQL("DELETE FROM pictures_queue WHERE internal_poi_id='" + this.internal_id + "'");
		Utilities.log("DELETE FROM pictures_queue WHERE internal_poi_id='" + this.internal_id + "'");
		Utilities.log("DELETE FROM pois_queue WHERE id='" + this.internal_id + "'");
		
	}
	
	public void getDraftIdSync(){
		
		Utilities.log("Solicitando draft_id");
		
		// Uses the logged-in user rather than the user_id field; with nobody logged in, draft_id
		// keeps its previous value.
		String user_id = User.getLoggedUserId(mActivity);
		if (user_id.length() > 0){
			ApiPoisCreateDraft api = new ApiPoisCreateDraft(mActivity);
			String[] params = { "user_id=" + user_id, "poi_id=" + this.poi_id };
			this.draft_id = api.getData(params, false);
		}
				
	}
	
	/**
	 * Takes the first line if the text has several lines, else the part before the first period.
	 * Example: "Great view\nWe stayed" gives "Great view" and "Nice. Cheap" gives "Nice", while
	 * "Nice." gives "" because split drops the trailing empty piece and leaves a single element.
	 */
	public String getExperienceTitle(){
		
		String s = "";
		
		String[] tmp = this.experience_text.split("\n");
		if (tmp.length > 1) s = tmp[0];
		else {
			String[] tmp2 = this.experience_text.split("\\.");
			if (tmp2.length > 1) s = tmp2[0];
		}
		return s;
	}
	
	public MediaTicket getMediaTicket(String type, Boolean getNewDraftId){
		
		int counter = 0;
		
		// With getNewDraftId the old draft is deleted in the background and a new one is fetched
		// at once; otherwise a draft is fetched only if none is held.
		if (this.draft_id.equals("") || getNewDraftId){
			if (getNewDraftId) deleteDraftId();
			getDraftIdSync();
		}
		
		MediaTicket ticket = new MediaTicket();
		// Up to 10 attempts, stopping at the first ticket with an id; if all 10 fail, the returned
		// ticket has an empty id, and NewPoiMediaItem.upload then does nothing.
		while (ticket.id.equals("") && counter < 10){
			
			ApiMediaGetTicket api = new ApiMediaGetTicket(mActivity);
			String[] params = { "draft_id=" + this.draft_id, "type=" + type.toLowerCase() };
			Utilities.log("Solicitando ticket intento " + counter);
			ticket = api.getData(params, false);
			
			// A draft the server rejects is replaced before the next attempt, so the retry uses
			// the new draft_id.
			if (ticket.invalid_draft){
				Utilities.log("Draft usado, pidiendo draft nuevo");
				getDraftIdSync();
			}
			
			ticket.log();
			
			counter++;
			
		}
		
		return ticket;
		
	}
	
	/**
	 * Only the experience text and media count; a name or address alone does not register as a
	 * change.
	 */
	public Boolean haveChanges(){
		
		if (this.experience_text.equals("") && this.media.size() <= 0) return false;
		else return true;
	}
	
	@SuppressLint("FieldGetter")
	public void log(){
		
		String s = "{\n";
		s += "  draft_id: " + this.draft_id + "\n";
		s += "  poi_id: " + this.poi_id + "\n";
		s += "  trip_id: " + this.trip_id + "\n";
		s += "  latitude: " + this.latitude + "\n";
		s += "  longitude: " + this.longitude + "\n";
		s += "  zip: " + this.zip + "\n";
		s += "  name: " + this.name + "\n";
		s += "  experience_title: " + this.getExperienceTitle() + "\n";
		s += "  experience_text: " + this.experience_text + "\n";
		s += "  address: " + this.address + "\n";
		s += "  category_group: " + this.category_group + "\n";
		s += "  telephone: " + this.telephone + "\n";
		s += "  website: " + this.website + "\n";
		s += "  date: " + this.date + "\n";
		s += "  ParsedDate: " + this.parseDate() + "\n";
		s += "  from_factual: " + this.from_factual + "\n";
		s += "  to_facebook: " + this.facebook + "\n";
		s += "  to_twitter: " + this.twitter + "\n";
		s += "  -------------------------------\n";
		s += "  MediaSize: " + this.media.size() + "\n";
		
		Utilities.log(s);
		Utilities.log("}");
		
	}
	
	/**
	 * Reads date as dd-MM-yyyy in UTC and reformats it with the localized pattern from resources
	 * in UTC, so the calendar day is unchanged. Any failure returns "": an unparsable date leaves
	 * value null, and the exception from format is caught by the outer handler.
	 */
	public String parseDate(){

		String out = "";
		try {
			SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
			formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date value = null;
			try { value = formatter.parse(this.date); }
			catch (ParseException e) { System.out.println("LangDate error: " + e.getLocalizedMessage()); }
			SimpleDateFormat dateFormatter = new SimpleDateFormat(mActivity.getString(R.string.date_format));
		    dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		    out = dateFormatter.format(value); 
		} catch (Exception e){}
	    return out;
	}
	
	@SuppressLint("FieldGetter")
	public Poi publish(){
		
		Poi output = new Poi();
		
		// Without a draft id the publish request is sent with an empty draft_id, unless nobody is
		// logged in, in which case none can be fetched.
		if (draft_id.length() == 0) getDraftIdSync();
		
		ApiPoisPublish api = new ApiPoisPublish(mActivity);

		String[] params = {

				"poi_id=" + this.poi_id,
				"draft_id=" + this.draft_id,
				"dataPoiName=" + this.name,
				"dataPoiAddress=" + this.address,
				"dataPoiCategoryGroup=" + this.category_group,
				"dataPoiWebsite=" + this.website,
				"dataPoiTelephone=" + this.telephone,
				"dataPoiZipCode=" + this.zip,
				"dataCommentTitle=" + this.getExperienceTitle(),
				"dataCommentContent=" + this.experience_text,
				"dataGeocodeLatitude=" + this.latitude,
				"dataGeocodeLongitude=" + this.longitude,
				"no_cache=true",
				"get_event=true",
				"facebook=" + this.facebook,
				"twitter=" + this.twitter

		};
		
		for (String t : params) Utilities.log("PublishParams " + t);
		
		output = api.getData(params, false);
		
		// The server's id replaces poi_id, so the trip request below and any later publish refer
		// to the published poi.
		this.poi_id = output.id;
		
		if (trip_id.length() > 0){
			
			String element_type_value = "poi_id=" + this.poi_id;
			
			// Uses the user_id field (loaded from the queue or set by the caller), not the
			// logged-in user.
			String[] params2 = { "user_id=" + user_id, element_type_value, "trip_id=" + trip_id };
			ApiTripsAddPoiDestination api_add = new ApiTripsAddPoiDestination(mActivity);
			api_add.addToList(params2, "poi");
			
			// Reloads the user's trips after the poi has been added to one.
			ApiCalls.getUserTripsV2(mActivity, user_id, null, false);
		}
		
		log();
		
		return output;
		
	}
	
	/*
	*	Set the date of creation
	*/
	private void setDate(){
		// Formats in the device's default time zone, while parseDate reads the value back as UTC.
		Date ahora = new Date();
		SimpleDateFormat formateador = new SimpleDateFormat("dd-MM-yyyy");
		this.date = formateador.format(ahora);
	}
	
	/*
	 *	Store pending publication on database queue
	 */
	
	public void setOnDatabase(Context mContext){
		
		Utilities.log("AddPoiFinalStep Saving poi queue");
		
		db = Database.getInstance(mContext);
		
		// A queued item is deleted together with its pictures before being inserted again, so the
		// queue keeps only one copy and the item gets a new id.
		if (this.internal_id.length() > 0) {
			Utilities.log("AddPoiFinalStep Esto lo tenía en la base de datos con id=" + this.internal_id + ", voy a borrar");
			db.execSQL("DELETE FROM pois_queue WHERE id='" + this.internal_id + "'");
			db.execSQL("DELETE FROM pictures_queue WHERE internal_poi_id='" + this.internal_id + "'");
		}
		
		// The stored experience_title column is this field, while publish sends
		// getExperienceTitle() derived from the text.
		db.execSQL("INSERT OR IGNORE INTO pois_queue(poi_id,draft_id,user_id,trip_id,name,latitude,longitude,address,experience_title,experience_text,category_group,telephone,website,zip,`date`) VALUES (" 
				+ Database.escape(this.poi_id) + ","
				+ Database.escape(this.draft_id) + ","
				+ Database.escape(this.user_id) + ","
				+ Database.escape(this.trip_id) + ","
				+ Database.escape(this.name) + "," 
				+ Database.escape(this.latitude) + ","
				+ Database.escape(this.longitude) + ","
				+ Database.escape(this.address) + ","
				+ Database.escape(this.experience_title) + ","
				+ Database.escape(this.experience_text) + ","
				+ Database.escape(this.category_group) + ","
				+ Database.escape(this.telephone) + ","
				+ Database.escape(this.website) + ","
				+ Database.escape(this.zip) + ","
				+ Database.escape(this.date) + ");");
		
		// Child rows must be written after this, because each one is linked to the new id.
		this.internal_id = "" + db.getLastInsertId("pois_queue");
		Utilities.log("AddPoiFinalStep Pois_queue insert_id = " + this.internal_id);
		
		for (int i = 0; i < media.size(); i++){
			NewPoiMediaItem pic = media.get(i);
			// Each item inserts its own pictures_queue row and records that row's id in its
			// database_id.
			pic.setOnDatabase(mContext, this.internal_id);
		}
		
	}
}

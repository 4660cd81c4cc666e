/*
 * Uploads queued pictures one at a time in the background and keeps notifications in step.
 * checkQueue stores the activity and calls doWork, which submits an executor task. The task claims
 * the upload_busy shared preference, uploads the first pictures_queue row and posts results to
 * Handlers on the thread that created them. The handler field clears the flag and calls doWork
 * again while pictures remain, so the queue drains as a chain of single-picture runs. poi_finished
 * fires when a POI has no queued pictures left.
 */
package com.evsavel.app.core;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.evsavel.app.R;
import com.evsavel.app.api.ApiPoisGetPoi;
import com.evsavel.app.entities.NewPoiItem;
import com.evsavel.app.entities.NewPoiMediaItem;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;

public class PoisQueueManager {
		
	/**
	 * Static and reassigned by each querying method, so every instance shares it.
	 */
	private static Database db;	
	private Activity mContext;	
	public NewPoiItem newPoi;
	
	
	/**
	 * Both Handlers use the no-argument constructor, so they bind to the looper of the thread that
	 * builds this object. obj carries the remaining count as a String: "2" starts another run, "0"
	 * stops.
	 */
	final Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message message) {
	    	setBusy(false);
	    	if (Integer.parseInt((String) message.obj) > 0) {
	    		doWork();
	    	}
	    }

	};
	
	/**
	 * obj is the finished POI id, which goes to Poi.setFromId; the resulting name and id are
	 * shown, then doWork runs, with upload_busy deciding whether that run proceeds.
	 */
	final Handler poi_finished = new Handler() {
	    @Override
	    public void handleMessage(Message message) {	    	  	
	    	setBusy(false);
	    	Poi poi = new Poi();
	    	poi.setFromId(mContext, (String) message.obj);
	    	showPoiNotification(poi.Poi_name, poi.id);
	    	doWork();
	    }

	};	
	
	/**
	 * Cancels a fixed photo upload notification permanently
	 * @param mContext the activity from we call it
	 */
	public static void cancelFixedNotification(Context mContext) {
		NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// Id 0 is the id putFixedNotification posts under and that doWork's case 2 also cancels.
		int mId = 0;
		mNotificationManager.cancel(mId);
	}
	
	/**
	 * Shows a permanent notification with a progressbar while uploading a batch of photos
	 * @param mContext the activity from we call it
	 * @param total_pics the count of how many photos we are going to upload
	 */	
	public static void putFixedNotification(Context mContext, int total_pics) {
		
		NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);

		// A zero maximum with indeterminate set draws an endless bar instead of a percentage, and
		// setAutoCancel(false) keeps the notification after a tap.
		NotificationCompat.Builder mBuilder =
		        new NotificationCompat.Builder(mContext)
		        .setSmallIcon(R.drawable.icono_small)
		        .setContentTitle(mContext.getString(R.string.SharingPicturesAreStillUploadingNotificationDescription))
		        .setContentText(mContext.getString(R.string.JSProgressHUDLoadingContentSubtitle))
		        .setAutoCancel(false)
		        .setNumber(total_pics)
		        .setProgress(0, 0, true);
		
		Intent intent = new Intent();

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addNextIntent(intent);
    
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(resultPendingIntent);
        
        mNotificationManager.notify(0, mBuilder.build());	
	}
	
	/**
	 * Must run before getTotalDrafts or any Handler callback, since they all read the mContext
	 * stored here.
	 */
	public void checkQueue(Activity context) {		
		mContext = context;		
		doWork();
	}
	
	private void doWork() {		
		
		// Bound to the calling thread's looper. what 1 carries the queue size for the progress
		// notification; what 2 means there is nothing to upload, so it clears the busy flag and
		// removes notification 0.
		final Handler doWork = new Handler() {
		    @Override
		    public void handleMessage(Message msg) {
		    	
		    	switch (msg.what) {
		    	
			    	case 1:
			    		int count = (Integer) msg.obj;
			    		putFixedNotification(mContext, count);				    		
			    		break;
		    		
		    		case 2:
		    			
		    			Utilities.log("No hay trabajo pendiente");
		    			setBusy(false);
		    			NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		    		    mNotificationManager.cancel(0);
		    			
		    			break;
		    			
		    		default:
		    			break;
		    	}
		    	
		    }		
		};
		
		MnExecutorService.addTask(new Runnable() {
		    public void run() {		    	
		    	
		    	// A missing preference counts as free. The flag is read and then set by separate
		    	// calls, and it is cleared later through setBusy.
		    	if (!Functions.readSharedPreference(mContext, "upload_busy", false)) {
		    		
		    		Message msg = new Message();		    		
		    		
		    		Utilities.log("Estoy libre, puedo trabajar");
		    		Functions.writeSharedPreference(mContext, "upload_busy", true);
		        	
		            db = Database.getInstance(mContext);
		            // Only rows with an empty internal_poi_id are picked up, the same empty string
		            // passed to setOnDatabase when an upload fails.
		            Cursor queue = db.rawQuery("SELECT * FROM pictures_queue WHERE internal_poi_id=''", null);
		            
		            if (queue != null) {
		            	
		            	int total_pics = queue.getCount(); 
		            	
		            	if (queue.getCount() > 0) {
		            		
		            		msg.obj = queue.getCount();
		            		msg.what = 1;
		            		doWork.sendMessage(msg);
		            		
		            		queue.moveToFirst();
		            		
		            		NewPoiItem poi = new NewPoiItem(mContext, true);
		            		NewPoiMediaItem media = new NewPoiMediaItem();	     	    	    		
			    	    		    	    		
			    	    	media.database_id = queue.getString(queue.getColumnIndex("id"));
			    	    	media.poi_id = queue.getString(queue.getColumnIndex("poi_id"));
							media.type = queue.getString(queue.getColumnIndex("type"));
							media.path = queue.getString(queue.getColumnIndex("path"));
							
							String poi_id = media.poi_id;
							
							// The row is removed before uploading. On failure setOnDatabase adds
							// the picture back so a later run retries it; on success the POI is
							// published.
							media.deleteFromDatabase(mContext);
							
							if (!media.upload(mContext, poi.getMediaTicket(media.type.toLowerCase(), false)))
							{
			    	    		media.setOnDatabase(mContext, "");
							}
							else 
							{
			    	    		poi.poi_id = poi_id;
			    	    		poi.publish();
			    	    	}
			    	    	
			    	    	// Rows left, counted from the snapshot taken before the delete: 3
			    	    	// queued gives 2, so another run follows, while 1 queued gives 0 and
			    	    	// the chain stops.
			    	    	int total = queue.getCount() - 1;
		            		
			    	    	if (media.poi_id != null) {		    	    	
				            	// Counts every queued row for this POI regardless of
				            	// internal_poi_id. Zero means none remains, so the tracking event
				            	// and the finished message are sent.
				            	Cursor counter = db.rawQuery("SELECT COUNT(*) as num FROM pictures_queue WHERE poi_id=" + MnDbHelper.escape(media.poi_id), null);
				            	
				            	int total_work_for_this_poi = 0;
				            	
				            	if (counter != null) {
				            		counter.moveToFirst();
				            		total_work_for_this_poi = counter.getInt(0);
				            	}
				            	counter.close();
				            			            	
				            	if (total_work_for_this_poi == 0) {
				            		
				            		// pic count is the whole queue size at the start of this run,
				            		// not the POI's own count.
				            		Bundle b = new Bundle();
									b.putString("poi name", "");
									b.putString("poi id", "" + poi.poi_id);
									b.putString("pic count", "" + total_pics);
									
									AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PublishService"), 
										mContext.getClass().getName(), 
										"Crear rinc\u00f3n: Todas las fotos publicadas", 
										b
									);
				            		
					            	poi_finished.sendMessage(poi_finished.obtainMessage(1, media.poi_id));
					            	
				            	}
			    	    	}
			    	    	
			    	    	handler.sendMessage(handler.obtainMessage(1, "" + total));
			    	    		            		
		            	}
		            	else {
		            		// Also reached when the queue query fails, so the flag set above is
		            		// cleared either way.
		            		msg.what = 2;
		            		doWork.sendMessage(msg);		
		            	}	            	
		            	
		            	queue.close();
		            	
		            }
		            else {
		            	msg.what = 2;
		            	doWork.sendMessage(msg);
		            }
		    		
		    	}
		    	else {
		    		Utilities.log("Estoy ocupado");
		    	}
		    	
		    }
		    
		});			
		
	}
	
	/**
	 * Builds one NewPoiItem per pois_queue id, newest first; the list is empty when the table is
	 * empty or the query fails.
	 */
	public ArrayList<NewPoiItem> getDrafts(Activity mContext) {
		
		ArrayList<NewPoiItem> drafts = new ArrayList<NewPoiItem>();
		
		db = Database.getInstance(mContext);	
		
		Cursor pois = db.rawQuery("SELECT id FROM pois_queue ORDER BY id DESC", null);
		
		if (pois != null) {
			if (pois.getCount() > 0) {
				pois.moveToFirst();
				for (int i = 0; i < pois.getCount(); i++) {
					NewPoiItem poi = new NewPoiItem(mContext, "" + pois.getString(pois.getColumnIndex("id")));
					drafts.add(poi);
					pois.moveToNext();
				}
			}
			pois.close();
		}
		
		return drafts;
		
	}
	
	/**
	 * Returns the pois_queue row count, or 0 if the query fails, using the activity stored by
	 * checkQueue.
	 */
	public int getTotalDrafts() {
		
		int total_drafts = 0;
		
		db = Database.getInstance(mContext);
	
		// calculates how many drafts there are
		
		Cursor counter = db.rawQuery("SELECT COUNT(*) as num FROM pois_queue", null);
		
		if (counter != null) {
			
			if (counter.getCount() > 0) {
			
				counter.moveToFirst();				
				total_drafts = counter.getInt(0);				
				
			}
			
			counter.close();
			
		}		
		
		Utilities.log("Tenemos " + total_drafts + " borradores");
		
		return total_drafts;
		
	}
	
	/**
	 * The write runs on an executor thread, so it happens some time after the Handler callback
	 * that requests it.
	 */
	private void setBusy(Boolean state) {
		MnExecutorService.addTask(new Runnable() {
            public void run() {
            	Functions.writeSharedPreference(mContext, "upload_busy", state);
            }
		});		
	}
	
	/**
	 * Needs a non-empty name and an id that parses as an int, because the id is both the
	 * PendingIntent request code and the notification id. Each POI therefore gets its own
	 * notification, and FLAG_CANCEL_CURRENT replaces an earlier intent for the same POI.
	 */
	private void showPoiNotification(String name, String id) {
		
		if (name != null && name.length() > 0 && id != null && id.length() > 0) {
			
			Utilities.log("name " + name + " id " + id);
			
			
			NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);	
			
			final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext)
			        .setSmallIcon(R.drawable.icono_small)
			        .setAutoCancel(true)
			        .setContentTitle(name)			      
			        .setContentText(mContext.getString(R.string.ShareInternalNotificationPoiSuccessfullyPublished));
			
			Class<?> c = Router.getInitActivityClass(mContext);			
						

			Intent intent = new Intent(mContext, c);
			intent.putExtra("poi_id", id);
			intent.putExtra("pictures_user", User.getLoggedUserId(mContext));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
	        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
	        stackBuilder.addNextIntent(intent);
	        
	        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(Integer.parseInt(id), PendingIntent.FLAG_CANCEL_CURRENT);
	        
	        mBuilder.setContentIntent(resultPendingIntent);		        
			
			// Fetches the POI on a new thread, asking for 4 pictures and 1 video with cleaned
			// comments, to load its 70x70 picture as the large icon. Nothing is posted until that
			// finishes.
			new Thread() {
				
		        @Override
		        public void run() {

		        	String[] params = 
							{
								"id=" + id,
								"total_pictures=4",
								"clean_comments=true",
								"total_videos=1"
							};
		        	
		        	ApiPoisGetPoi api = new ApiPoisGetPoi(mContext);
		        	Poi poi = api.getData(params, true);

		    		Bitmap largeIcon = ImageWorker.getInstance().getBitmap(poi.Picture_70_70);
		    		
		    		mBuilder.setLargeIcon(largeIcon);
					
					Notification notification = mBuilder.build();
			        mNotificationManager.notify(Integer.parseInt(id), notification);
		        	
		        }
		    }.start();
		}
	}
	
}

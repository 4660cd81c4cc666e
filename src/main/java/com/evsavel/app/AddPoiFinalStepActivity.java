/*
 * Shows the last step of creating a place from a saved draft and publishes it. onCreate loads a
 * NewPoiItem from the "draft_id" extra, and draw then fills in the name, the address, a static
 * map, the experience text and a grid of the draft's pictures. When the address is empty it is
 * looked up on a background thread. Text edits are saved to the database after 8 seconds without
 * typing, and again in onPause. finishIntent saves the draft and starts a thread that polls
 * UploadManager's current picture every 300 ms. When that picture has uploaded the thread
 * publishes; when the upload fails it stops. Either outcome goes to StaticHandler, which on the
 * main thread opens the published place or shows an error dialog.
 */
package com.evsavel.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.appsflyer.AppsFlyerLib;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.LocationComponent;
import com.evsavel.app.core.PoisQueueManager;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.core.UploadManager;
import com.evsavel.app.entities.NewPoiItem;
import com.evsavel.app.entities.NewPoiMediaItem;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as NewPoiMediaItem's UploadListener, so upload progress reported through uploaded can move
 * the progress dialog.
 */
public class AddPoiFinalStepActivity extends MnActivity implements NewPoiMediaItem.UploadListener{

	private ImageView poiClusterImage;

	private TextView nombre_rincon, direccion, boton_guardar;
	private RoundedImageView map;
	private MnEditText texto_experiencia;
	/**
	 * mTimer and mTimerTask make up the autosave delay. Each text change cancels both and
	 * schedules a fresh task. finishIntent cancels them so a pending save cannot fire after
	 * publishing has started.
	 */
	private Timer mTimer = new Timer();
	private TimerTask mTimerTask;
	private ViewGroup pictures_layer;
	/**
	 * The draft being edited. The handler sets it to null after a successful publish, which is why
	 * onPause and the autosave task check for null.
	 */
	private NewPoiItem newPoi;
	/**
	 * Carries results from the publish thread to the main thread, where the dialogs and the
	 * navigation happen.
	 */
	private StaticHandler mStaticHandler;
	private ProgressDialog pDialog;
	private MnActivity mContext;
	/**
	 * Used only to pick the label of the tracking event that is sent after publishing.
	 */
	private boolean isNewPoi = false; 

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// A window feature has to be requested before any content is set, so this comes ahead of
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_poi_experience);

		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(false);
		getActionBar().setDisplayUseLogoEnabled(false);

		this.setBarTitle("                      ");

		mStaticHandler = new StaticHandler(this);
		mContext = this;
		
		setViews();

		// Without extras the activity finishes at once. draw never runs in that case, and newPoi
		// stays null.
		Bundle b = getIntent().getExtras();
		if (b != null){
			String draft_id = b.getString("draft_id");
			newPoi = new NewPoiItem(this, draft_id);
			if (newPoi.poi_id == null || newPoi.poi_id.length() == 0) //a poi without poi_id has never been published
				isNewPoi = true;
			Utilities.log("SEMLog isNewPoi " + isNewPoi + " : " + newPoi.poi_id);
			draw();
		}else{
			Utilities.log("Draft received null");
			finish();
		}
	}

	private void setViews(){

		poiClusterImage = (ImageView) findViewById(R.id.poiClusterImage);
		nombre_rincon = (TextView) findViewById(R.id.nombre_rincon);
		map = (RoundedImageView) findViewById(R.id.poi_map);
		pictures_layer = (ViewGroup) findViewById(R.id.pictures_layer);
		texto_experiencia = (MnEditText) findViewById(R.id.texto_experiencia);
		direccion = (TextView) findViewById(R.id.direccion);
		// This screen hides the es_otro_lugar view, which is part of the shared layout.
		findViewById(R.id.es_otro_lugar).setVisibility(View.GONE);
		boton_guardar = (TextView) findViewById(R.id.boton_guardar);
		boton_guardar.setMedium();
		boton_guardar.setText(R.string.CommentsTableViewControllerPublishButton);
	}

	public void changePoiName(View v){

	}

	/**
	 * Click handler for the publish button. The progress dialog, the analytics event and the
	 * notification are created only when there is a connection, but the publish thread starts in
	 * either case.
	 */
	public void finishIntent(View v){
		if (Network.haveInternetConnection(mContext)){
			pDialog = new ProgressDialog(getSupportActivity());
			pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			pDialog.setMessage(getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation));
			pDialog.setCancelable(false);
			// The handler's 500 branch rebuilds the dialog only when its max is 100. A dialog
			// created here with max 101 is therefore left as it is by that branch.
			pDialog.setMax(101);
			pDialog.show();

			Bundle b = new Bundle();
			b.putString("poi name", newPoi.name);
			b.putString("poi id", newPoi.poi_id);
			b.putString("pic count", "" + newPoi.media.size());
			b.putString("comment lenght", "" + newPoi.experience_text.length());
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("AddPoiFinalStepActivity"), mContext.getClass().getName(), "Crear rincón: Publicar", b);

			// With n pictures, the fixed notification is given n - 1. For example, 4 pictures give
			// a count of 3.
			if (newPoi.media.size() > 1)
				PoisQueueManager.putFixedNotification(mContext, newPoi.media.size() - 1);
		}
		Thread t = new Thread(){
			public void run(){
				Boolean end = false;
				Poi poi;

				// The draft is written to the database before polling starts, so its current state
				// is stored even if the upload fails.
				newPoi.setOnDatabase(mContext);
				// Each pass inspects UploadManager's current picture and then either publishes,
				// reports an error, or records progress and sleeps. end is set only on the publish
				// and error paths.
				while (!end){
					poi = new Poi();
					if (newPoi.media.size() > 0){
						Utilities.log("AddPoiFinalStep newPoi.media.size() " + newPoi.media.size());
						int upload_size = 0;
						Boolean getImageName = true;
						if  (getImageName && UploadManager.getInstance().picture != null){
							Utilities.log("AddPoiFinalStep estamos subiendo");
							// When the picture is uploaded, the media item whose path is contained
							// in the uploader's path is removed from newPoi.media, and
							// UploadManager is cleared. upload_size becomes 1, so the publish
							// branch below runs in this same pass.
							if (UploadManager.getInstance().picture.uploaded){
								upload_size = 1;

								for (int i = 0; i < newPoi.media.size(); i++) {
									Utilities.log("AddPoiFinalStep Media Pic " + newPoi.media.get(i).path + " UploadMngr " + UploadManager.getInstance().picture.path );
									if (UploadManager.getInstance().picture.path.contains(newPoi.media.get(i).path)){
										Utilities.log("AddPoiFinalStep Setting picture on database == FALSE. Picture removed from spool");
										newPoi.media.remove(i);
										break;
									}
								}

								UploadManager.getInstance().picture = null;
								UploadManager.destroy();
								Utilities.log("AddPoiFinalStep PublishPoi. Picture uploaded");
							}else if (UploadManager.getInstance().picture.error_uploading){
								Utilities.log("AddPoiFinalStep error subiendo");
								Message message = mStaticHandler.obtainMessage(0);
								mStaticHandler.sendMessage(message);
								end = true;
								interrupt();
							}else{
								// While the upload is still running, the dialog follows
								// total_uploaded. When it reaches 100, message code 500 is sent to
								// the handler.
								pDialog.setProgress(UploadManager.getInstance().picture.total_uploaded);
								if (UploadManager.getInstance().picture.total_uploaded == 100){
									mStaticHandler.sendEmptyMessage(500);
								}
							}
						}else{
							// When media is waiting but UploadManager holds no picture, this is
							// handled exactly like an upload error.
							Message message = mStaticHandler.obtainMessage(0);
							mStaticHandler.sendMessage(message);
							end = true;
							interrupt();
							Utilities.log("AddPoiFinalStep uploadmanager null o alguna mierda asi " + UploadManager.getInstance().picture);
						}
						if (upload_size > 0 || !getImageName){
							Utilities.log("AddPoiFinalStep upload size " + upload_size);
							end = true;
							poi.id = newPoi.poi_id;
							poi = newPoi.publish();
							Utilities.log("AddPoiFinalStep publicamos poi");
							// The draft is removed first. Pictures not yet uploaded or uploading
							// are then stored again under the published poi_id with an empty draft
							// id, so they are no longer tied to the draft. This only happens when
							// at least one item is left.
							newPoi.fullDeleteFromDatabase(getSupportActivity());
							// Only items that are neither uploaded nor uploading are stored again.
							// Items already handled by the uploader are left alone.
							if (newPoi.media.size() > 0){
								for (int i = 0; i < newPoi.media.size(); i++) {
									if (!newPoi.media.get(i).uploaded && !newPoi.media.get(i).uploading){
										newPoi.draft_id = "";
										newPoi.media.get(i).poi_id = newPoi.poi_id;
										newPoi.media.get(i).setOnDatabase(mContext, "");
										Utilities.log("AddPoiFinalStep Setting picture on database");
									}
								}
							}
							// Message code 1, carrying the published Poi, takes the handler's
							// success branch.
							Message message = mStaticHandler.obtainMessage(1, poi);
							mStaticHandler.sendMessage(message);
						}else{
							// Sets the polling interval to 300 ms between checks of the uploader.
							if (!this.isInterrupted()){
								try {
									this.sleep(300);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}else{
						// With no pictures, the draft is published right away and removed with
						// deleteFromDatabase. There is nothing to wait for and no media to store
						// again.
						poi = newPoi.publish();
						end = true;
						newPoi.deleteFromDatabase(AddPoiFinalStepActivity.this);
						Message message = mStaticHandler.obtainMessage(1, poi);
						mStaticHandler.sendMessage(message);
					}
				}
			}
		};

		t.start();
		// Stops any scheduled autosave so the timer does not write the draft again after
		// publishing has started.
		if (mTimerTask != null) 
			mTimerTask.cancel();

		if (mTimer != null){
			mTimer.cancel();
			mTimer.purge();
		}
	}

	public void imageEvent(View v){
	}

	/**
	 * Returns null past the end of the list. draw's grid loop relies on this to stop filling slots
	 * and to skip rows that are empty.
	 */
	public NewPoiMediaItem getItem(int pos){
		return (pos < newPoi.media.size())?newPoi.media.get(pos):null;
	}

	public void onPause() {
		super.onPause();

		// Saves the draft whenever the screen is left, as long as a publish has not already set
		// newPoi to null.
		if (newPoi != null)
			newPoi.setOnDatabase(getSupportActivity());
	}

	void draw(){
		pDialog = new ProgressDialog(this);

		// The static map is requested only for valid coordinates. Otherwise its view is hidden.
		if (GeoDegree.isValidLatitudeLongitude(newPoi.latitude, newPoi.longitude)){
			String url_map = "http://maps.googleapis.com/maps/api/staticmap?size=140x140&maptype=roadmap&sensor=false&scale=2";
			url_map += "&markers=" + newPoi.latitude + "," + newPoi.longitude;
			url_map += "&key=YOUR_API_KEY";
			ImageWorker.getInstance().displayImage(url_map, map);
		}else
			map.setVisibility(View.GONE);

		// The cover image shows the picture that UploadManager currently holds, read from its
		// local file path.
		if (UploadManager.getInstance().picture != null){
			Utilities.log("PicturePathII final step " + UploadManager.getInstance().picture.path);
			ImporterImageWorker.getInstance().displayImageFromFile(UploadManager.getInstance().picture.path, poiClusterImage);
		}

		nombre_rincon.setText(newPoi.name);

		if (newPoi.address.length() > 0){
			direccion.setVisibility(View.VISIBLE);
			direccion.setText(newPoi.address);
		}else{
			direccion.setVisibility(View.GONE);
			if (newPoi.latitude.length() > 0 && newPoi.longitude.length() > 0){
				// Created on the main thread, so handleMessage can update the address view. An
				// empty or null result from the lookup leaves the view hidden.
				final Handler gHandler = new Handler() {  
					@Override  
					public void handleMessage(Message msg){
						if (newPoi != null && newPoi.address != null && newPoi.address.length() > 0){
							direccion.setVisibility(View.VISIBLE);
							direccion.setText(newPoi.address);
						}			    			
					}  
				};

				Thread t = new Thread(){
					public void run(){
						newPoi.address = LocationComponent.getAddressByLatitudeAndLongitude(getApplicationContext(), newPoi.latitude, newPoi.longitude);
						gHandler.sendEmptyMessage(-1);
					}
				};
				t.start();
			}
		}

		texto_experiencia.setText(newPoi.experience_text);

		texto_experiencia.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every edit is copied into the draft at once. Only the database write is delayed.
				newPoi.experience_text = texto_experiencia.getText().toString();
				if (mTimerTask != null) 
					mTimerTask.cancel();
				if (mTimer != null){
					mTimer.cancel();
					mTimer.purge();
				}

				// Delays the save until typing pauses. For example, edits at 0 s and 3 s lead to a
				// single save at about 11 s, and only if the activity is not finishing.
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						if (newPoi != null && !getSupportActivity().isFinishing()){
							newPoi.setOnDatabase(getSupportActivity());
						}
					}
				};
				mTimer = new Timer();
				mTimer.schedule(mTimerTask, 8000);
			}
		});

		// The grid is built only for two or more pictures. With zero or one picture, the section
		// title and the grid are hidden.
		if (newPoi.media.size() > 1){
			pictures_layer.removeAllViews();
			int array_pos = 0;

			// totalLines is ceil(n / 2). For example, 5 pictures give 3 lines, which can be more
			// than the rows actually needed.
			int max, totalLines = newPoi.media.size() / 2 + newPoi.media.size() % 2;

			for (int i = 0; i < totalLines; i++){
				// Rows follow a repeating pattern based on i % 3: rows with remainder 0 and 2 have
				// two slots, and rows with remainder 1 have three.
				max = (i % 3 == 0 || i % 3 == 2)?2:3;

				View v = View.inflate(this, R.layout.item_selectable_pictures, null);

				View foto1_layer = v.findViewById(R.id.foto1_layer);
				ImageView foto1 = (ImageView) v.findViewById(R.id.foto1);
				ImageView selector1 = (ImageView) v.findViewById(R.id.selector1);
				selector1.setVisibility(View.GONE);

				View foto2_layer = v.findViewById(R.id.foto2_layer);
				ImageView foto2 = (ImageView) v.findViewById(R.id.foto2);
				ImageView selector2 = (ImageView) v.findViewById(R.id.selector2);
				selector2.setVisibility(View.GONE);

				View foto3_layer = v.findViewById(R.id.foto3_layer);
				ImageView foto3 = (ImageView) v.findViewById(R.id.foto3);
				ImageView selector3 = (ImageView) v.findViewById(R.id.selector3);
				selector3.setVisibility(View.GONE);

				// max is capped at the number of pictures left. With 5 pictures, row 0 takes items
				// 0–1 and row 1 takes items 2–4. Row 2 finds getItem(5) null and is never added.
				max = (newPoi.media.size() - array_pos >= max)?max:newPoi.media.size() - array_pos;

				//THIS CONTROLS THE PICTURES AND SHOW/HIDE PICTURES//
				NewPoiMediaItem e;

				if (getItem(array_pos) != null){

					// Each slot layer's tag holds its NewPoiMediaItem. A slot that stays unused is
					// hidden so the remaining slots widen to fill the row.
					switch (i % 3) {
					//Linea de dos
					case 0: 	
						// Two-slot row. foto3 is hidden, and when two pictures remain, foto2 is
						// given weight 2.
						e = getItem(array_pos); array_pos++;
						if (e != null){
							foto3_layer.setVisibility(View.GONE);
							ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto1);
							foto1_layer.setTag(e);

							if (max < 2)
								foto2_layer.setVisibility(View.GONE);
							else{
								LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foto2_layer.getLayoutParams();
								params.weight = 2;
								foto2_layer.setLayoutParams(params);

								e = getItem(array_pos); array_pos++;
								if (e != null){
									foto2_layer.setTag(e);
									ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto2);
								}
							}
						}
						break;
						//Linea de tres
					case 1:
						// Three-slot row. max 2 hides foto3, and max 1 hides both foto2 and foto3.
						e = getItem(array_pos); array_pos++;
						if (e != null){
							ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto1);
							foto1_layer.setTag(e);

							if (max == 2){
								foto3_layer.setVisibility(View.GONE);

								e = getItem(array_pos); array_pos++;
								if (e != null){
									foto2_layer.setTag(e);
									ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto2);
								}
							}else if (max == 1){
								foto2_layer.setVisibility(View.GONE);
								foto3_layer.setVisibility(View.GONE);
							}else{
								e = getItem(array_pos); array_pos++;
								if (e != null){
									foto2_layer.setTag(e);
									ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto2);

									e = getItem(array_pos); array_pos++;
									if (e != null){
										foto3_layer.setTag(e);
										ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto3);
									}
								}
							}
						}
						break;

					case 2:
						// Two-slot row with the wide picture in the first slot: foto1 gets weight
						// 2 when two pictures remain.
						e = getItem(array_pos); array_pos++;
						if (e != null){
							foto1_layer.setTag(e);
							ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto1);

							foto3_layer.setVisibility(View.GONE);

							if (max < 2)
								foto2_layer.setVisibility(View.GONE);
							else{
								LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) foto1_layer.getLayoutParams();
								params.weight = 2;
								foto1_layer.setLayoutParams(params);

								e = getItem(array_pos); array_pos++;
								if (e != null){
									foto2_layer.setTag(e);
									ImporterImageWorker.getInstance().displayImageFromFile(e.path, foto2);
								}
							}
						}
						break;
					}
					// A row view is added only when its first item exists.
					pictures_layer.addView(v);
				}
			}
		}else{
			findViewById(R.id.fotos_del_rincon).setVisibility(View.GONE);
			pictures_layer.setVisibility(View.GONE);
		}
		
		// The loader, if it is showing, starts fading 500 ms after drawing and takes 500 ms to
		// disappear.
		if (findViewById(R.id.loader).getVisibility()==View.VISIBLE){
			poiClusterImage.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Effect.disappear(findViewById(R.id.loader), 500);
				}
			}, 500);
		}
		
	}

	/**
	 * The Up button finishes the screen with result code 0.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				resultIntent(0);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}

	/**
	 * Sets the result with an empty Intent and closes the activity. Success uses -99, a failure
	 * acknowledged in the alert uses 1, and Up uses 0.
	 */
	private void resultIntent(int resultCode){
		Intent i = new Intent();
		setResult(resultCode, i);
		finish();
	}

	/**
	 * A static class holding only a weak reference, so queued messages do not keep a closed
	 * activity alive. Messages that arrive after the activity is collected are dropped. It handles
	 * message codes 500, 1 and everything else.
	 */
	static class StaticHandler extends Handler{
		WeakReference<AddPoiFinalStepActivity> mAddPoiFinalStepActivityReference;

		public StaticHandler(AddPoiFinalStepActivity mAddPoiFinalStepActivity) {
			mAddPoiFinalStepActivityReference = new WeakReference<AddPoiFinalStepActivity>(mAddPoiFinalStepActivity);
		}

		@Override
		public void handleMessage(Message message) {
			final AddPoiFinalStepActivity activity = mAddPoiFinalStepActivityReference.get();
			if (activity != null) {
				try {
					if (message.what == 500){
						if (activity.pDialog.getMax() == 100){
							activity.pDialog.cancel();
							activity.pDialog = new ProgressDialog(activity);
							activity.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							activity.pDialog.setMessage(activity.getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation));
							activity.pDialog.setCancelable(false);
							activity.pDialog.setMax(101);
							activity.pDialog.show();
						}
					}else if (message.what == 1){
						activity.pDialog.setProgress(100);
						Poi poi = (Poi) message.obj;
						activity.pDialog.dismiss();
						Bundle extras = new Bundle();
						if (poi.evsavel_event != null){
							poi.evsavel_event.poi_id = poi.id;
							poi.evsavel_event.pictures_user = User.getLoggedUserId(activity);
							poi.evsavel_event.show_share = true;
							Utilities.log("evsavelEvent bundle PUT");
							extras = poi.evsavel_event.getAtExtra();
						}else{
							extras.putString("id", poi.id);
							extras.putBoolean("show_share", true);
							extras.putString("pictures_user", User.getLoggedUserId(activity));
						}

						// Uses the first picture still in media. The picture that finished
						// uploading was already removed from the list by the publish thread.
						if (activity.newPoi.media.size() > 0){
							extras.putString("experience_picture", "file://" + activity.newPoi.media.get(0).path);
							Utilities.log("PublishedPidcture " + activity.newPoi.media.get(0).path);
						}

						// upload_busy is cleared on both the success path and the failure path.
						Functions.writeSharedPreference(activity, "upload_busy", false);
						Router.startPoiActivity(activity, extras, null);
						
						// The tracking calls have their own try block, so a failure there still
						// lets the dialog close and the activity finish.
						try{
						Bundle b = new Bundle();
						b.putString("poi name", poi.Poi_name);
						b.putString("poi id", poi.id);
						b.putString("comment lenght", "" + activity.newPoi.experience_text.length());
						AmplitudeWorker.getInstance(activity).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("AddPoiFinalStepActivity"), this.getClass().getName(), "Crear rincón: Éxito", b);
						AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "crear rincon", "");
						AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "login", "");
						
						Tracking.trackEvent(activity, "Nuevo contenido", "Público", (activity.isNewPoi)?"Experiencia en rincón nuevo":"Experiencia en rincón existente", 0);
						AmplitudeWorker.getInstance(activity).trackGoPoi(activity, "AddPoiFinalStepActivity", ""+poi.id, poi.Poi_name, "add experience", "publish", "", "", "", "publish poi");
						}catch (Exception e){}
						
						activity.pDialog.cancel();
						// Clearing the draft stops onPause and the autosave task from writing back
						// a draft that has just been deleted.
						activity.newPoi = null;

						activity.resultIntent(-99);
					}else{
						// Failure path. Once the alert is accepted, the activity finishes with
						// result code 1.
						AlertDialog alertDialog = new AlertDialog.Builder(getBaseTopActivity(activity)).create();
						alertDialog.setTitle(activity.getString(R.string.SharingReachabilityAlertTitle));
						alertDialog.setMessage(activity.getString(R.string.SharingReachabilityAlertDescription));
						alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(R.string.Accept), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								activity.resultIntent(1);
							}
						});
						activity.pDialog.cancel();
						alertDialog.show();
						Functions.writeSharedPreference(activity, "upload_busy", false);
					}
				}catch(Exception e){}
			}
		}
	}

	@Override
	public void uploaded(int progress) {
		Utilities.log("PoiPublishProgress interface " + progress);
		if (pDialog != null)
			pDialog.setProgress(progress);
	}
}

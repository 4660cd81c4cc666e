/*
 * Publishes a locally stored album as a remote trip in two phases, running as an IntentService
 * whose "method" extra selects either publishing one album or resuming every album left "queued"
 * or "finishing". The first phase runs on MnExecutorService and walks the album's POI clusters:
 * for each unpublished cluster it reuses or creates a draft, uploads a scaled header picture
 * through a media ticket, and publishes the POI. Once every cluster is counted as published, it
 * builds the trip POI list, creates the trip and marks the album "finishing". The second phase,
 * continueUploadingPictures, uploads the remaining selected pictures through fresh drafts and then
 * marks the album "published". Progress leaves through database status updates, notifications and
 * broadcasts, while a per-album running flag in ControlSingleton guards against concurrent runs
 * and is cleared on every exit and by errorPublishingAlbum.
 */
package com.evsavel.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.evsavel.app.Exceptions.CustomException;
import com.evsavel.app.Exceptions.MalformedJsonException;
import com.evsavel.app.Exceptions.SomePoisNotUploadedException;
import com.evsavel.app.Exceptions.UploadHeaderPictureException;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.FileUtils;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.LocationComponent;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.PoiImageItem;
import com.evsavel.app.model.TripPoiDataElement;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetMediaTicket;
import com.evsavel.app.model.api.response.GetPoi;
import com.evsavel.app.model.api.response.PoisCreateDraft;
import com.evsavel.app.model.api.response.UploadPictureResult;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImporterImageWorker;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class PublishService extends IntentService {

	/**
	 * Values of the "method" intent extra. The switch in onHandleIntent has no default, so any
	 * other value does nothing.
	 */
	public final static int METHOD_PUBLISH_ALBUM = 0;
	public final static int METHOD_RESUME_UPLOADS = 1;
	public static final String AUTHORITY = "com.evsavel.intent.publish.service.";
	/**
	 * Broadcast action names built on AUTHORITY. ERROR_PUBLISH_ALBUM is sent by
	 * errorPublishingAlbum; PROGRESS_FAST_POI carries published-cluster counts during the first
	 * phase.
	 */
	public static final String END_PUBLISH_ALBUM = AUTHORITY + "END_PUBLISH_ALBUM";
	public static final String ERROR_PUBLISH_ALBUM = AUTHORITY + "ERROR_PUBLISH_ALBUM";
	public static final String PROGRESS_FAST_POI = AUTHORITY + "PROGRESS_FAST_POI";
	
	/**
	 * Shared by the worker threads and the helper methods; each entry point reassigns it from
	 * TravelsDatabaseHelper.getInstance before use.
	 */
	private  TravelsDatabaseHelper dbHelper;
	public static final String CATEGORY_PUBLISH_SERVICE = "PublishService";
	
	private Gson gson = new Gson();
	/**
	 * Set when the service is built and reset at the start of each publish run; both analytics
	 * events report their "duration" as whole seconds since this value, so a picture phase run
	 * from a later intent measures from that run's start.
	 */
	long startTime = System.currentTimeMillis();
	
	public PublishService() {
		
		super("PublishService");
		
	}

	
	/**
	 * Runs face detection on every cluster's header image and only logs each result; nothing is
	 * stored on the images or written to the database. The album id must exist, as the loop reads
	 * its clusters directly.
	 */
	public void detectAllFaces(int album_id){
		
		dbHelper = TravelsDatabaseHelper.getInstance(getApplicationContext());
		final Album album = dbHelper.getAlbumById(album_id, false);
		
		for (PoiCluster poi_cluster : album.poiClusters) {
			
			boolean have_faces = ImageUtil.bitmapHaveFaces(poi_cluster.header_image);
			Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM have_faces "+(have_faces?1:0));
			
		}
		
	}
	
	
	/**
	 * Both branches hand their work to another thread and return at once, so this method finishes
	 * before any publishing or resuming happens.
	 */
	protected void onHandleIntent(final Intent intent) {
		
		// A null intent falls back to publishing with album id 0. That only sets and then clears
		// the running flag for id 0.
		int method = METHOD_PUBLISH_ALBUM;
		if(intent!= null) method = intent.getIntExtra("method", 0);
		
		switch (method) {
			
			case METHOD_PUBLISH_ALBUM:
				
				Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM intent");
				Utilities.log("mALog recibido intent ");
				
				MnExecutorService.addTask(new Runnable() {
					
					@Override
					public void run() {
						
						// The album id extra defaults to 0, which the checks below treat as
						// invalid.
						int album_id = 0;
						if(intent!= null) album_id = intent.getIntExtra("album_id",0);
						Utilities.log("mALog album id = " + album_id);
						
						Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM start publish album_id "+album_id);
						
						// Only one run per album id may publish at a time. The flag is set before
						// any work, and every exit of the run clears it.
						boolean isPublishingRunning = ControlSingleton.getInstance().getPublishingAlbumRunning(album_id);
						if (!isPublishingRunning){
							
							Utilities.log("mALog not running ");
							startTime = System.currentTimeMillis();
							ControlSingleton.getInstance().setPublishingAlbumRunning(album_id, true);
							
							dbHelper = TravelsDatabaseHelper.getInstance(getApplicationContext());
							String user = User.getLoggedUserId(getApplicationContext());
							// With no valid album id or no logged-in user, the flag is released
							// here and the later block is skipped, so the run ends without doing
							// any work.
							if(album_id <= 0 || user.length() == 0) ControlSingleton.getInstance().setPublishingAlbumRunning(album_id, false);
							
							if(album_id > 0 && user.length() > 0) {
								
								Utilities.log("mALog album_id > 0 && user.length() > 0 ");
								Album album = dbHelper.getAlbumById(album_id, false);
								Utilities.log("mALog album " + album.title + " status " + album.upload_status);
								// For an album that already has a trip, the flag is released at
								// once unless the album is "finishing". A finishing album keeps
								// the flag until continueUploadingPictures returns in the else
								// branch below.
								if (album.trip_id != 0 && !album.upload_status.equals("finishing")) ControlSingleton.getInstance().setPublishingAlbumRunning(album_id, false);
								
								// trip_id 0 means the trip does not exist yet, so the POIs must be
								// published before the trip can be created.
								if (album.trip_id == 0){
								
									int total_published_pois = 0;
									
									ServiceUtilities.sendBroadcastProgress( 
											getApplicationContext(), 
											total_published_pois, 
											album.poiClusters.size(), 
											PROGRESS_FAST_POI, 
											album.id);
									
									PushNotification.showOngoingPublishAlbumNotification(
											getApplicationContext(), 
											album, 
											total_published_pois, 
											album.poiClusters.size(),
											"album");
									
									
									// Counts clusters edited by the user; the count is only
									// reported in the analytics bundle once the trip is created.
									int edited_pois = 0;
									
									// Maps a normalized cluster name to its remote POI id so
									// clusters with the same name share one POI. For example, if
									// one cluster named like another already has poi_id 42, the
									// second cluster (poi_id 0) creates its draft against POI 42.
									// Entries are also added as clusters publish during the loop
									// below.
									HashMap<String, Integer> publishedPoisRelations = new HashMap<String, Integer>();
									for (PoiCluster poi_cluster : album.poiClusters) {
										
										if(poi_cluster.edited == 1) edited_pois++;
										
										if(poi_cluster.poi_id > 0) {
											
											publishedPoisRelations.put(poi_cluster.getNormalizedName(), poi_cluster.poi_id);
											
										}
										
									}
									
									for (PoiCluster poi_cluster : album.poiClusters) {
										
										Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM start publis poi "+poi_cluster.title);
										
										// Negative ids are treated as 0, meaning no remote POI
										// yet.
										int poi_id = poi_cluster.poi_id<0?0:poi_cluster.poi_id;
										
										if(poi_id == 0 && publishedPoisRelations.size() > 0 && publishedPoisRelations.containsKey(poi_cluster.getNormalizedName())) {
											
											poi_id = publishedPoisRelations.get(poi_cluster.getNormalizedName());
											
										}
										
										Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM poi_id "+poi_id+" "+poi_cluster.upload_status);
										
										int draft_id = 0;
										
										// Deleted, "published" and "queued" clusters make no API
										// calls and are only counted at the else branch, so a
										// resumed run redoes just the rest while the count can
										// still reach the cluster total.
										if (poi_cluster.deleted == 0 && !poi_cluster.upload_status.equals("published") && !poi_cluster.upload_status.equals("queued") ){
											
											Utilities.log("mALog debemos publicar el poi");
											
											// A stored draft is reused only when checkDraft
											// confirms the server still has it. Otherwise a new
											// draft is requested and the stored header hashcode is
											// cleared, which forces the header picture to be
											// uploaded again for the new draft.
											draft_id = poi_cluster.draft_id;
											draft_id = checkDraft(draft_id);
											
											if (draft_id==0) {
												
												draft_id = getDraftId(user, poi_id, album.privateAlbum);
												
												dbHelper.changeHeaderPictureHashcode(poi_cluster.unique_hashcode, "");
												poi_cluster.header_picture_hashcode = "";
												
											}
											
											// The draft id is saved to the database so a later run
											// can reuse it through checkDraft.
											if(draft_id > 0){
												
												Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM draft_id "+draft_id);
												dbHelper.updatePoiClusterDraftId(poi_cluster.unique_hashcode, draft_id);
												Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM updatePoiClusterDraftId");
												
												PoiImageItem header_image = null;
												
												// Finds the picture item whose file matches the
												// header path; header_image stays null when no item
												// matches.
												if (poi_cluster.header_image!=null) {
													
													for (PoiImageItem item : poi_cluster.poi_pictures) {
														
														if (item.file.equals(poi_cluster.header_image)) {
															header_image = item;
															Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM encontrado header_image en array");
															break;
														}
														
													}
													
												}
												
												String picture_hashcode = "";
												
												// The header is uploaded only when the cluster has a
												// header path and no stored hashcode. Otherwise the
												// stored hashcode is reused in the else branch.
												if(poi_cluster.header_image != null && poi_cluster.header_image.length() > 0 && poi_cluster.header_picture_hashcode.length() == 0){
													
													Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM tiene header_image");
													// Returns a copy bounded to 1024x1024 in the album's
													// temp directory, or the original path when scaling
													// or the EXIF copy fails.
													String thumbPath = getScaledImage(getApplicationContext(), poi_cluster.header_image, 1024, 1024, album.id, "METHOD_PUBLISH_ALBUM");
													
													Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM thumbPath "+thumbPath);
													
													if(header_image!=null){
														
														// Face detection runs once per picture. The result
														// is saved to the database by updatePoiImage further
														// down, and a detected face forces the upload to be
														// private.
														if (header_image.faces_processed == 0){
															
															boolean have_faces = ImageUtil.bitmapHaveFaces(poi_cluster.header_image);
															Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM have_faces "+(have_faces?1:0));
															
															int have_faces_int = (have_faces)?1:0;
															
															header_image.have_faces = have_faces_int;
															header_image.faces_processed = 1;
															
														}
														
														GetMediaTicket m = null;
														int ticket_retries = 0;
														// Asks for a ticket up to 11 times (retries 0
														// through 10), sleeping 2 s after each failed
														// attempt, including the last one.
														while (m == null && ticket_retries <= 10){
															
															m = ApiCalls.getMediaTicket(getApplicationContext(), draft_id, "picture");
															Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM pedimos un ticket reintento "+ticket_retries);
															
															ticket_retries++;
															
															if (m == null) {
																try {
																	Thread.sleep(2*1000);
																} catch (Exception e) {}
															}
															
														}
														
														
														// Every link of the ticket chain must be present
														// before the upload URL and ticket can be used.
														if (m != null && m.response != null && m.response.TICKET != null && m.response.TICKET.TICKET != null && m.response.TICKET.UPLOAD_URL != null){
															
															Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM vamos a subir la foto");
															// The privacy flag is 1 whenever faces were found
															// and the album's own setting otherwise. The
															// picture's time is passed as the timestamp, which
															// decides whether uploadPicture sends the metadata
															// fields.
															picture_hashcode = uploadPicture(getApplicationContext(), m.response.TICKET.TICKET, m.response.TICKET.UPLOAD_URL, thumbPath, ((header_image.have_faces>0)?1:album.privateAlbum), header_image.have_faces, header_image.lat, header_image.lon, header_image.time, false, poi_id, album.privateAlbum, 0);
															poi_cluster.header_picture_hashcode = picture_hashcode;
															
														} else {
			
															// Execution continues after the error:
															// picture_hashcode stays empty, so the check below
															// reports again and this cluster is not published in
															// this run.
															sendCustomException("", Utilities.getLineNumberAndClassInfo(), "No he podido obtener un ticket de foto luego de 10 intentos");
															errorPublishingAlbum(album);
														
														}
														
													} else {
														
														sendCustomException("", Utilities.getLineNumberAndClassInfo(), "El usuario ha borrado la foto de cabecera del viaje y no soy capaz de continuar");
														errorPublishingAlbum(album);
													}
													
													
												} else {
													
													Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM la foto de cabecera ya se ha subido");
													picture_hashcode = poi_cluster.header_picture_hashcode;
													
												}
												
												// An empty hashcode for a cluster that has a header
												// path counts as a failed upload, while
												// "file_deleted" lets publishing go on without a
												// header picture.
												if(	picture_hashcode.length() <= 0 && 
														poi_cluster.header_image != null && 
														(TextUtils.isEmpty(picture_hashcode) ||	!picture_hashcode.equals("file_deleted"))){
													
													sendCustomException("picture", Utilities.getLineNumberAndClassInfo(), "Ha fallado subiendo la foto de cabecera\npicture_hashcode "+picture_hashcode+"\nRuta de la foto "+poi_cluster.header_image);
													
													// Clearing the stored hashcode makes the next run
													// upload the header again.
													dbHelper.changeHeaderPictureHashcode(poi_cluster.unique_hashcode, "");
													errorPublishingAlbum(album);
													
												} else {
													
													Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM foto subida con hashcode "+picture_hashcode);
													
													
													// "file_deleted" means the file was missing at
													// upload time. The header is still marked published,
													// no hashcode is stored, and an empty experience
													// text falls back to the title.
													if(!TextUtils.isEmpty(picture_hashcode) && picture_hashcode.equals("file_deleted")){
														
														header_image.published = 1;
														
														if (TextUtils.isEmpty(poi_cluster.experience)) {
															poi_cluster.experience = poi_cluster.title;
														}
														
													} else {
														
														dbHelper.changeHeaderPictureHashcode(poi_cluster.unique_hashcode, picture_hashcode);
														if (header_image != null) header_image.published = 1;
														
													}
													
													if (header_image != null) dbHelper.updatePoiImage(header_image);
													
													// When the cluster has no address, one is looked up
													// from the header picture's coordinates.
													if((poi_cluster.address == null || poi_cluster.address.length() == 0) && header_image != null){
														Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM pedimos la dirección");
														poi_cluster.address = LocationComponent.getAddressByLatitudeAndLongitude(getApplicationContext(), header_image.lat+"", header_image.lon+"");
													}
													Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM vamos a publicar");
													// Each coordinate is chosen on its own: the
													// cluster's value is used when it is non-zero or
													// there is no header image, otherwise the header
													// picture's value. For example, a cluster latitude
													// of 0 with a header latitude of 40.4 sends "40.4".
													GetPoi published_poi = ApiCalls.publishPoiFast(getApplicationContext(), draft_id, poi_cluster.title, poi_cluster.address, "tosee", poi_cluster.experience, poi_cluster.latitude != 0 || header_image == null ? poi_cluster.latitude+"" : header_image.lat+"", poi_cluster.longitude != 0 || header_image == null ? poi_cluster.longitude+"" : header_image.lon+"", false);
													
													// Publishing succeeds only when the response carries
													// a positive POI id.
													if (published_poi != null && published_poi.response.POI.POI.ID > 0 ){
														
														Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM published_poi "+published_poi.response.POI.POI.ID);
														total_published_pois++;
														
														poi_cluster.poi_id = published_poi.response.POI.POI.ID;
														
														// Clusters with more than one picture become
														// "queued" because their other pictures are uploaded
														// in the picture phase. Single-picture clusters are
														// done. Both statuses are skipped on later runs.
														if(poi_cluster.poi_pictures.size() > 1){
															poi_cluster.upload_status = "queued";
														} else {
															poi_cluster.upload_status = "published";
														}
														
														publishedPoisRelations.put(poi_cluster.getNormalizedName(), poi_cluster.poi_id);
														dbHelper.changePoiUploadStatus(poi_cluster.unique_hashcode, poi_cluster.poi_id, poi_cluster.upload_status);
														Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM poi status changed to "+poi_cluster.upload_status);
														
														// The album's status and running count are written
														// after each published cluster, so progress survives
														// an interrupted run.
														dbHelper.changeAlbumUploadStatus(album_id, "queued", album.poiClusters.size(), total_published_pois);
														
														
														PushNotification.showOngoingPublishAlbumNotification(
																getApplicationContext(), 
																album, 
																total_published_pois, 
																album.poiClusters.size(), 
																"album");
														
														
														ServiceUtilities.sendBroadcastProgress( 
																getApplicationContext(), 
																total_published_pois, 
																album.poiClusters.size(), 
																PROGRESS_FAST_POI, 
																album.id);
														
														
													} else {
														
														// A failed publish reports the error, and the loop
														// moves on to the next cluster.
														errorPublishingAlbum(album);
														
													}
													
												}
										
												
											} else {
												
												sendCustomException("", Utilities.getLineNumberAndClassInfo(), "No he podido obtener un draft_id del api luego de 10 intentos");
												errorPublishingAlbum(album);
												
											}
												
										} else {
											
											Utilities.log("mALog poi publicado "+total_published_pois);
											total_published_pois++;
											
										}
										
										// Persisted after every cluster, whatever its outcome,
										// with the running count.
										dbHelper.changeAlbumUploadStatus(album_id, "queued", album.poiClusters.size(), total_published_pois);
										
									}
									
									// The trip is created only when every cluster, counting
									// deleted and previously published ones, has been counted.
									// Otherwise the flag is released and the retry is handed to
									// ServiceUtilities.resumeAlbumUploads.
									if(total_published_pois == album.poiClusters.size()){
										
										Utilities.log("mALog todos los pois subidos");
										
										if (album.upload_status.equals("queued") || album.trip_id == 0) {
											
											Utilities.log("mALog album queued");										
											//Publish album -------------------------
											ArrayList<TripPoiDataElement> pois_to_publish = new ArrayList<TripPoiDataElement>();
											Album albumCopy = dbHelper.getAlbumById(album_id, true);
											
											for (PoiCluster poi_cluster : albumCopy.poiClusters) {
			
												// The date range comes from the earliest and latest
												// picture time, so each cluster needs at least one
												// picture, because get(0) throws on an empty list.
												// Times are multiplied by 1000 before formatting;
												// pictures at 100 s and 3700 s give an end date one
												// hour after the start date.
												long min_date = poi_cluster.poi_pictures.get(0).time;
												long max_date = poi_cluster.poi_pictures.get(poi_cluster.poi_pictures.size() - 1).time;
												
												for (PoiImageItem image : poi_cluster.poi_pictures) {
													
													if (image.time < min_date) min_date = image.time;
													if (image.time > max_date) max_date = image.time;
													
												}
												
												TripPoiDataElement tp = new TripPoiDataElement();
												tp.poi_id = poi_cluster.poi_id;
												tp.date_start = DateUtils.getFormatedDate(min_date*1000, "yyyy-MM-dd HH:mm:ss");
												tp.date_end = DateUtils.getFormatedDate(max_date*1000, "yyyy-MM-dd HH:mm:ss");
												tp.hashcode = poi_cluster.header_picture_hashcode;
												
												
												pois_to_publish.add(tp);
												
											}
											
											Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM ya podemos publicar el viaje");
											// The POI list is sent as Gson JSON. A positive return
											// value is the new trip id, and anything else is
											// treated as failure.
											int trip_id = ApiCalls.createTripFromAlbum(getApplicationContext(), album.title, user, album.privateAlbum, gson.toJson(pois_to_publish));
				
											if(trip_id > 0){
												
												// Analytics sit in their own try block so a tracking
												// failure cannot stop the trip id and status from
												// being saved below.
												try{
													long endTime = (System.currentTimeMillis()-startTime)/1000;
													
													Bundle b = null; 
													b = new Bundle();
													b.putString("visibility", album.privateAlbum==1?"private":"public");
													b.putString("min_date_human", album.min_date_human);
													b.putString("max_date_human", album.max_date_human);
													b.putString("title", album.title);
													b.putString("total published pois", ""+album.poiClusters.size());
													b.putString("total edited pois", ""+edited_pois);
													b.putString("duration", ""+endTime);
													AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(CATEGORY_PUBLISH_SERVICE), this.getClass().getName(), "Viajes: Viaje publicado", b);
													AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "viaje publicado", "");
													
												} catch (Exception e){}
												
												Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM viaje publicado "+trip_id);
												
												// The trip id and the "finishing" status are saved
												// before the picture phase, so a resumed run goes
												// straight to continueUploadingPictures. The shared
												// preference key "pub_al_" plus the album id also
												// holds the trip id.
												dbHelper.updateAlbumTripId(album_id, trip_id);
												dbHelper.changeAlbumUploadStatus(album_id, "finishing", total_published_pois, total_published_pois);
												
												// Updating the in-memory album makes the status
												// check below take the finishing path in this same
												// run.
												album.upload_status = "finishing";
												album.trip_id = trip_id;
												Functions.writeSharedPreference(getApplicationContext(), "pub_al_"+album.id, album.trip_id);
												
												// Removes the temp scaled copies; the picture phase
												// recreates them in the same directory through
												// getScaledImage.
												File f = ImporterImageWorker.getCacheDirectoryAvailable(getApplicationContext(), "temp_upload_"+album.id);
												FileUtils.deleteDirectory(f);
												
											} else {
												
												Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM fallo publicando viaje");
												sendCustomException("", Utilities.getLineNumberAndClassInfo(), "Ha fallado publicando el viaje");
												errorPublishingAlbum(album);
											
											}
											
										}
										
										// A finishing album broadcasts the end of publishing and
										// uploads its remaining pictures synchronously before the
										// flag is released. If trip creation failed, only the flag
										// is released.
										if (album.upload_status.equals("finishing")){
											finishingAlbum(album, album_id);
											ControlSingleton.getInstance().setPublishingAlbumRunning(album_id, false);
										} else {
											ControlSingleton.getInstance().setPublishingAlbumRunning(album_id, false);
										}
										
									} else {
										
										ControlSingleton.getInstance().setPublishingAlbumRunning(album.id, false);
										ServiceUtilities.resumeAlbumUploads(getApplicationContext());
										
									}
									
								} else {
									
									// The trip already exists: only finishing albums resume their
									// picture uploads. For other statuses the flag was already
									// released above.
									if (album.upload_status.equals("finishing")){
										
										continueUploadingPictures(album_id);
										ControlSingleton.getInstance().setPublishingAlbumRunning(album_id, false);
										
									}
									
								}
								
							}
							
						}
						
					}
					
				});
				break;
				
			// Spawns a plain thread that restarts every album in the "queued" or "finishing" state
			// through ServiceUtilities.startUploadAlbum, waiting 1.5 s between albums.
			case METHOD_RESUME_UPLOADS:
				
				Utilities.log(getApplicationContext(), "METHOD_PUBLISH_ALBUM intent");
				
				(new Thread() {
					
					public void run() {
						
						dbHelper = TravelsDatabaseHelper.getInstance(getApplicationContext());
						ArrayList<Album> albums = dbHelper.getAlbums();
						
						for(Album a : albums){
							
							if(a.upload_status.equals("finishing") || a.upload_status.equals("queued")){
								
								Utilities.log("mALog vamos a continuar subiendo el album "+a.title);
								ServiceUtilities.startUploadAlbum(getApplicationContext(), a.id);
								
								try {
									sleep(1500);
								} catch (InterruptedException e) {}
								
							}
							
						}
						
					}
					
				}).start();
				
				break;
			
		}
		
	}
	
	
	/**
	 * Broadcasts the end of publishing with the trip id, uploads the remaining pictures
	 * synchronously, then sends a tracking event unless the system email is one of the two
	 * excluded addresses. Exceptions from the tracking step are reported, not thrown.
	 */
	private void finishingAlbum(Album album, int album_id){
		
		Utilities.log("mALog album finishing");
		ServiceUtilities.sendEndUploadAlbumBroadcast(getApplicationContext(), album.id, album.trip_id);
		continueUploadingPictures(album_id);
		
		try {
			
			String userEmail = User.getUserSystemEmail(getApplicationContext());
			
			if (!userEmail.equals("staff@mail.example") && !userEmail.equals("qa@mail.example")) {
				
				String action = "new_travels";
				Tracking.trackEvent(getApplicationContext(), action, userEmail, "Finish upload travel: "+album.title+" ("+album.trip_id+")", 0);
				
			}
			
		} catch (Exception e) {
			
			sendCustomException("", Utilities.getLineNumberAndClassInfo(), "Crash controlado: he petado enviado el evento de finish");
			Crashlytics.logException(e);
			
		}
		
	}
	
	
	// Builds the exception matching the error type and reports it to Crashlytics
	private void sendCustomException(String type, String lineInfo, String message){
		
		// The exception is thrown and caught so that each report carries a stack trace. Type
		// "picture" or "some_pois_not_uploaded" selects a subclass, any other type gives a
		// CustomException, and every message ends with the connectivity state.
		try {
			
			if (type.equals("picture")) {
				throw new UploadHeaderPictureException(lineInfo+": "+message+"\nHave internet "+Network.haveInternetConnection(getApplicationContext()));
			}
			
			if (type.equals("some_pois_not_uploaded")) {
				throw new SomePoisNotUploadedException(lineInfo+": "+message+"\nHave internet "+Network.haveInternetConnection(getApplicationContext()));
			}
			
			throw new CustomException(lineInfo+": "+message+"\nHave internet "+Network.haveInternetConnection(getApplicationContext()));
			
		} catch (Exception e) {
			
			Crashlytics.logException(e);
			
		}
		
	}
	
	
	/**
	 * Uploads every selected, unpublished picture of the album, each through its own new draft on
	 * the cluster's POI, and marks the album "published" once the published count equals the
	 * selected count. Without a logged-in user nothing happens and the album stays "finishing".
	 */
	private void continueUploadingPictures(int album_id){
		
		Utilities.log("mALog continueUploadingPictures album_id "+album_id);
		String user = User.getLoggedUserId(getApplicationContext());
		
		if(user.length() > 0){
		
			Utilities.log("mALog user ok podemos seguir subiendo las fotos de los rincones");
			Utilities.log(getApplicationContext(), "METHOD_PUBLISH_PICTURES seguimos subiendo las fotos de los rincones");
		
			dbHelper = TravelsDatabaseHelper.getInstance(getApplicationContext());
			Album album = dbHelper.getAlbumById(album_id, false);
			Utilities.log("mALog album "+album.title);
			
			// Counts selected pictures and those already published. Both counts drive the
			// notification and the completion check at the end.
			int total_pictures = 0;
			int total_published = 0;
			for (PoiCluster poi_cluster : album.poiClusters) {
	
				for (PoiImageItem item : poi_cluster.poi_pictures) {
	
					if(item.selected) {
	
						total_pictures++;
						if(item.published == 1) total_published++;
	
					}
	
				}
	
			}
			
			Utilities.log(getApplicationContext(), "mALog tenemos "+total_pictures+" por subir y "+total_published+" subidas");
			
			PushNotification.showOngoingPublishAlbumNotification(
					getApplicationContext(), 
					album, 
					total_published, 
					total_pictures, 
					"pictures");
			
			Utilities.log("mALog ya hemos mostrado la notificacion");
			int draft_id = 0;
			
			for (PoiCluster poi_cluster : album.poiClusters) {
				
				for (PoiImageItem pic : poi_cluster.poi_pictures) {
					
					if (pic.selected  && pic.published == 0){
						
						// The scaled copy is made before the draft and ticket requests, so a later
						// failure leaves the temp file in place.
						String thumbPath = getScaledImage(getApplicationContext(), pic.file, 1024, 1024, album.id, "METHOD_PUBLISH_PICTURES");
						
						if(pic.faces_processed == 0){

							boolean have_faces = ImageUtil.bitmapHaveFaces(pic.file);
							Utilities.log(getApplicationContext(), "METHOD_PUBLISH_PICTURES have_faces "+(have_faces?1:0));
							int have_faces_int = (have_faces)?1:0;
							pic.have_faces = have_faces_int;
							pic.faces_processed = 1;

						}
						
						// A new draft is made for each picture, with up to 10 attempts and no
						// delay; after the loops, draft_id holds the last picture's draft.
						draft_id = 0;
						int retries_drafts = 0;
						while (draft_id == 0 && retries_drafts < 10){
							
							draft_id = getDraftId(user, poi_cluster.poi_id, album.privateAlbum);
							retries_drafts++;
							
						}
						
						if(draft_id > 0){
							
							
							int ticket_retries = 0;
							GetMediaTicket m = null;
							// Up to 10 ticket attempts with no sleep between them, unlike the
							// header upload.
							while (m == null && ticket_retries < 10){
								
								m = ApiCalls.getMediaTicket(getApplicationContext(), draft_id, "picture");
								ticket_retries++;
								
							}
							
							// When the ticket or the scaled path is missing, the error is reported
							// and the loop skips to the next picture. This picture stays
							// unpublished, so the album cannot reach "published" in this run.
							if (m == null || m.response == null || m.response.TICKET == null || m.response.TICKET.TICKET == null || m.response.TICKET.UPLOAD_URL == null || thumbPath == null){
								Utilities.log("mALog error subiendo la foto c 2");
								errorPublishingAlbum(album);
								continue;
							}
							
							try {
								
								String picture_hashcode = uploadPicture(getApplicationContext(), m.response.TICKET.TICKET, m.response.TICKET.UPLOAD_URL, thumbPath, ((pic.have_faces>0)?1:album.privateAlbum), pic.have_faces, pic.lat, pic.lon, pic.time, false, poi_cluster.poi_id, album.privateAlbum, 0);
								
								// Any non-empty result counts as success, including
								// "file_deleted", so a missing file is still marked published.
								if (picture_hashcode.length() > 0){
									
									Utilities.log(getApplicationContext(), "METHOD_PUBLISH_PICTURES foto subida "+picture_hashcode);
									pic.published = 1;
									
									dbHelper.updatePoiImage(pic);
									
									if(total_published <= total_pictures) total_published++;
									
									Utilities.log(getApplicationContext(), "METHOD_PUBLISH_PICTURES tenemos "+total_pictures+" por subir y "+total_published+" subidas");
									
									// Publishes this picture's draft onto the POI; a null response
									// is only skipped in the log.
									GetPoi mGetPoi = ApiCalls.publishDraft(getApplicationContext(), draft_id);
									
									if(mGetPoi!=null){
										Utilities.log(getApplicationContext(), "METHOD_PUBLISH_PICTURES publicado draft a poi "+mGetPoi.response.POI.POI.ID+" y mi poi_id era "+poi_cluster.poi_id);
									}
									
									PushNotification.showOngoingPublishAlbumNotification(
											getApplicationContext(), 
											album, 
											total_published, 
											total_pictures, 
											"pictures");
									
								} else {
									
									Utilities.log("mALog error subiendo la foto c 1");
									errorPublishingAlbum(album);
									
								}
								
							} catch (Exception e) {
								
								e.printStackTrace();
								errorPublishingAlbum(album);
								
							}
							
						} else {
							
							Utilities.log("mALog error subiendo la foto c 3");
							errorPublishingAlbum(album);
							
						}
						
						
					}
					
				}
				
			}
			
			// Equal counts also hold when no pictures are selected (0 equals 0), which marks the
			// album published straight away.
			if(total_published == total_pictures){
				
				// Publishes the last draft again, or draft 0 when this call uploaded no picture.
				// Both album counts are then written as the cluster total.
				ApiCalls.publishDraft(getApplicationContext(), draft_id);
				dbHelper.changeAlbumUploadStatus(album_id, "published", album.poiClusters.size(), album.poiClusters.size());
				PushNotification.showPublishedAlbumNotification(getApplicationContext(), album);
				
				long endTime = (System.currentTimeMillis()-startTime)/1000;
				
				Bundle b = null; 
				b = new Bundle();
				b.putString("visibility", album.privateAlbum==1?"private":"public");
				b.putString("min_date_human", album.min_date_human);
				b.putString("max_date_human", album.max_date_human);
				b.putString("title", album.title);
				b.putString("total published pois", ""+album.poiClusters.size());
				b.putString("duration", ""+endTime);
				AmplitudeWorker.getInstance(getApplicationContext()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(CATEGORY_PUBLISH_SERVICE), this.getClass().getName(), "Viajes: Fotos publicadas", b);
				
			}
			
		}
		
	}
	
	
	/**
	 * Writes a scaled JPEG named after the md5 of the source path into the album's temp cache
	 * directory, so the same source always maps to the same file. The caller gets the original
	 * path instead when the EXIF copy fails or an OutOfMemoryError occurs.
	 */
	public static String getScaledImage(Context mContext, String path, int width, int height, int album_id, String log_tag){
		
		File f = ImporterImageWorker.getCacheDirectoryAvailable(mContext, "temp_upload_"+album_id);
		File thumb = new File(f.getAbsolutePath(), Utilities.md5(path));
		String thumbPath;
		
		try {
		
			thumbPath = ImageUtil.scaleAndSaveImage(
					path, 
					f.getAbsolutePath(), 
					Utilities.md5(path) + ".jpg",
					width, 
					height);
			
			Utilities.log(log_tag+" generamos el tamaño "+width+"x"+height);
			
			Boolean exifCopied = ImageUtil.cloneExifMetadata(path, thumbPath);
			if (!exifCopied) thumbPath = path;
			Utilities.log(mContext, log_tag+" exif copiado "+exifCopied);
			
		} catch (OutOfMemoryError e) {
			
			thumbPath = path;
		
		}
		
		return thumbPath;
		
	}
	
	
	/**
	 * Uploads a picture as a multipart POST to the ticket's URL and returns the server's hashcode,
	 * "file_deleted" when the file is missing, or "" on any failure. An "invalid ticket" reply
	 * triggers a new draft and ticket and a recursive call; retryNumber caps this at 10 extra
	 * uploads.
	 */
	private String uploadPicture(final Context mContext, String ticket, String upload_url, String picture_path, int is_private, int faces, double latitude, double longitude, long timestamp, Boolean fast, int poi_id, int privateAlbum, int retryNumber){
		
		String serverResponse  = "";
		DefaultHttpClient httpClient;
		HttpContext httpContext;
		HttpPost httpPost;
		
		try {
			
			HttpRequestRetryHandler myRetryHandler = new HttpRequestRetryHandler(){
				
				@Override
				public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
					
					// HttpClient calls this after an IOException. Returning false once
					// executionCount reaches 20 caps each request at 20 attempts.
					if(executionCount >= 20){
						return false;
					}
					Utilities.log(mContext, "retryRequest "+executionCount);
					return true;
					
				}
				
			};
			
			HttpParams p = new BasicHttpParams();
			// A stalled connection gives up after 30 s, and the retry handler tries again.
			HttpConnectionParams.setConnectionTimeout(p, 30000);
			HttpConnectionParams.setSoTimeout(p, 30000);
			
			httpClient = new DefaultHttpClient(p);
			httpClient.setHttpRequestRetryHandler(myRetryHandler);
			
			httpContext = new BasicHttpContext();
			httpPost = new HttpPost(upload_url);
			
			MultipartEntity multipartContent = new MultipartEntity();
			multipartContent.addPart("ticket", new StringBody(ticket));
			
			// The metadata fields are sent only for a positive timestamp; the ticket and the file
			// are always sent.
			if(timestamp > 0){
				multipartContent.addPart("private", new StringBody((is_private)+""));
				multipartContent.addPart("faces", new StringBody((faces)+""));
				multipartContent.addPart("latitude", new StringBody(latitude+""));
				multipartContent.addPart("longitude", new StringBody(longitude+""));
				multipartContent.addPart("timestamp", new StringBody(timestamp+""));
			}

			File f = new File(picture_path);
			// A missing file returns "file_deleted" before any request is made; callers treat this
			// as a non-failure.
			if(!f.exists()) {
				httpClient.getConnectionManager().shutdown();
				return "file_deleted";
			}
			multipartContent.addPart("Filedata", new FileBody(f));
			httpPost.setEntity(multipartContent);
			
		} catch (Exception e) {
			
			e.printStackTrace();
			Utilities.log(getApplicationContext(), "Crash controlado: he petado subiendo una foto caso 3");
			Crashlytics.logException(e);
			return "";
			
		}
		
		try {
			
			//Ejecutamos la llamada
			HttpResponse response = httpClient.execute(httpPost, httpContext);
			
			//Parseamos la respuesta
			if(fast){
				
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					
					InputStream is = response.getEntity().getContent();
					StringBuffer out =  new StringBuffer();
					byte[] b = new byte[4096];
					int n = is.read(b);
					out.append(new String(b, 0, n));
					serverResponse = out.toString();
					// body holds the desired response from the Server
				
				}
				
				} else {
				
					serverResponse = EntityUtils.toString(response.getEntity());
				
			}
			
			try {
				
				// The client is shut down before parsing; a recursive retry builds its own client.
				httpClient.getConnectionManager().shutdown();
				Gson gson = new Gson();
				UploadPictureResult res = gson.fromJson(serverResponse, UploadPictureResult.class);
				
				// Only the exact message "invalid ticket" triggers a retry with fresh credentials.
				// Any other message falls through to reading the hashcode.
				if(!TextUtils.isEmpty(res.response.message) && res.response.message.equals("invalid ticket")){
					
					if(retryNumber < 10){
						
						int draft_id = 0;
						int retries_drafts = 0;
						
						while (draft_id == 0 && retries_drafts < 10){
							
							draft_id = getDraftId(User.getLoggedUserId(mContext), poi_id, privateAlbum);
							retries_drafts++;
							
						}
						
						if(draft_id > 0){
							
							GetMediaTicket m = null;
							int ticket_retries = 0;
							while (m == null && ticket_retries < 10){
								
								m = ApiCalls.getMediaTicket(getApplicationContext(), draft_id, "picture");
								ticket_retries++;
								
							}
							
							if (m == null || m.response == null || m.response.TICKET == null || m.response.TICKET.TICKET == null || m.response.TICKET.UPLOAD_URL == null || picture_path == null) return "";
							
							return uploadPicture(mContext, m.response.TICKET.TICKET, m.response.TICKET.UPLOAD_URL, picture_path, is_private, faces, latitude, longitude, timestamp, fast, poi_id, privateAlbum, retryNumber+1);
							
						}
						
					}
					
					return "";
					
				}
				
				// A missing response or DATA field throws into the catch below, which ends in the
				// empty-string return.
				return res.response.DATA.HASHCODE;
				
			} catch (Exception e) {
				
				Utilities.log(getApplicationContext(), "Crash controlado: he petado subiendo una foto caso 1 "+e.getMessage());
				// The report includes the raw server response to show what failed to parse.
				Crashlytics.logException(new MalformedJsonException("He petado parseando el json de subida de fotos"+"\nHave internet "+Network.haveInternetConnection(getApplicationContext())+"\n"+serverResponse));
				Utilities.log(getApplicationContext(), "Crash controlado: he petado subiendo una foto caso 1 "+serverResponse);
			
			} 
			
		} catch (Exception e) {
			
			Utilities.log(getApplicationContext(), "Crash controlado: he petado subiendo una foto caso 2");
			Crashlytics.logException(e);
			httpClient.getConnectionManager().shutdown();
			
		} 
			
		return "";
		
	}

	
	/**
	 * Shows the error notification, broadcasts ERROR_PUBLISH_ALBUM with the album id and releases
	 * the running flag. The caller keeps running after this returns.
	 */
	private void errorPublishingAlbum(Album album){
		
		PushNotification.showErrorPublishAlbumNotification(getApplicationContext(), album);
		ServiceUtilities.sendBroadcast(getApplicationContext(), ERROR_PUBLISH_ALBUM, album.id);
		ControlSingleton.getInstance().setPublishingAlbumRunning(album.id, false);
		
	}

	
	/**
	 * Returns the new draft's id, or 0 when the response or any of its nested fields is null.
	 */
	private int getDraftId(String user_id, int poi_id, int is_private){
		
		PoisCreateDraft mPoisCreateDraft = ApiCalls.getPoisCreateDraft(getApplicationContext(), user_id, poi_id, is_private);

		return (mPoisCreateDraft != null && mPoisCreateDraft.response != null && mPoisCreateDraft.response.DRAFT != null)?mPoisCreateDraft.response.DRAFT.ID:0;
		
	}
	
	
	/**
	 * Returns the given id when the server reports the draft exists, and 0 otherwise, which makes
	 * the caller create a new draft.
	 */
	private int checkDraft(int draft_id){
		
		Boolean status = ApiCalls.checkIfDraftExist(getApplicationContext(), draft_id);
		return status?draft_id:0;
		
	}
	
	
}

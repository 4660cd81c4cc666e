/*
 * Trip metadata sits in public fields, and static helpers here mark a trip for offline use or undo
 * that. downloadDelete and downloadOrDeleteVisualTrip share one pattern. They show a progress
 * dialog, then start a worker thread that downloads or deletes each item's protected images. The
 * worker posts progress counts, then -1, to a Handler on the calling thread, and that Handler
 * closes the dialog and writes the result to the offline_trips table. A single static cancelled
 * flag links dialog dismissal to whichever worker is running. The other helpers read or write the
 * offline_trips and downloaded_trips tables, drop trips the user cannot edit, ask whether to
 * download, and open the trip screen.
 */
package com.evsavel.app.entities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.Toast;

import com.android.vending.util.SkuDetails;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.VisualTripAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.DownloadTripProgressDialog;
import com.evsavel.app.core.Database;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.EvsavelEvent;
import com.evsavel.app.model.TripElement;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.model.api.response.MobileGetFullDestination;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;
import com.evsavel.imageloader.ImporterImageWorker;

import java.io.File;
import java.util.ArrayList;

/**
 * Instances carry one trip's listing data; all behaviour lives in static methods that take
 * FullTrip or GetVisualTrip responses.
 */
public class Trip {
    /**
     * Shared by both download flows: each worker sets it to false when it starts, the dialog
     * dismiss listeners set it to true, and the worker loops check it before each item.
     */
    static Boolean cancelled = false;

    /**
     * String fields start as empty strings rather than null, so code such as filterOnlyICanEdit
     * can call equals on them directly.
     */
    public String id = "";
    public String Trip_name = "";
    public String Trip_private = "";
    public String Trip_starred = "";
    public String Trip_user_id = "";
    public String Trip_score = "";
    public String Trip_app_store_inapp_id = "";
    public String Trip_last_update = "";
    public String Trip_in_store = "";
    public String Trip_promoted = "";
    public String Trip_user_count = "";
    public String Trip_poi_count = "";
    public String Trip_price = "";
    public String Trip_price_tier = "";
    public String Trip_destination_count = "";
    public String Trip_saved_count = "";
    public Boolean Trip_already_bought = false;
    public Boolean downloaded_by_me = false;
    public Boolean Trip_viewer_already_bought = false;
    public String Trip_url="";
    /**
     * Compared against "1" in filterOnlyICanEdit; the default empty string counts as not editable.
     */
    public String Privileges_could_edit="";
    public String Privileges_is_admin="";
    public String Thumbnail_hashcode = "";

    public String TripOwner_User_id = "";
    public String TripOwner_User_name = "";
    public String TripOwner_User_username = "";
    public String TripOwner_User_avatar = "";

    public ArrayList<TripElement> trip_elements = new ArrayList<TripElement>();
    public ArrayList<User> users = new ArrayList<User>();

    public SkuDetails skuDetails = null;
    public String ready_for_sale = "";
    public EvsavelEvent evsavel_event;
    public PushNotification notification;


    /**
     * Reassigned from Database.getInstance on every call of the table helpers below, so it simply
     * holds the last instance fetched.
     */
    private static Database db;

    /**
     * Shows a progress dialog and fills or clears the image cache for every POI and destination of
     * the trip, then records the new offline state. Nothing runs when the stored offline state
     * already equals the requested one, and nothing runs when context is null. is_offline is the
     * checkbox that triggered the action; it is flipped back if the user cancels.
     */
    public static void downloadDelete(final Activity context, final FullTrip trip, final Boolean download, final CheckBox is_offline) {

        if (context != null) {
            // Dialogs are attached to the top activity returned here, not to the activity that was
            // passed in.
            final Activity mContext = MnActivity.getBaseTopActivity(context);
            final DownloadTripProgressDialog pDialog = new DownloadTripProgressDialog(mContext);

            // A Handler built this way uses the looper of the calling thread, so the worker's
            // messages update the dialog on that thread. Positive what values are progress counts,
            // and anything else is the end signal.
            final Handler progressHandler = new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what > 0) {
                        pDialog.setProgress(msg.what);
                    } else {
                        try {
                            // A dismissal before progress reached max was a cancel, so nothing is stored.
                            if (!pDialog.isShowing() && pDialog.getProgress() != pDialog.getMax()) {
                                return;
                            }
                            // Dismissing here also fires the dismiss listener below. By then the
                            // progress normally equals the max, so the checkbox stays as the user
                            // set it.
                            pDialog.dismiss();
                            if (download) {
                                // Connectivity is checked again at the end: a download that lost
                                // the network is not recorded as offline, and a toast explains why
                                // instead.
                                if (Network.haveInternetConnection(mContext)) {
                                    // The trip's LAST_UPDATE is stored with the row, so the saved
                                    // copy can be compared with later trip versions.
                                    Trip.setOfflineOnDatabase(mContext, "" + trip.TRIP.ID, 1, trip.TRIP.LAST_UPDATE);
                                    CustomDialogs.getCustomToast(mContext, R.drawable.alert_ok, mContext.getString(R.string.PoiListDownloadingSuccessTitle), mContext.getString(R.string.PoiListDownloadingSuccessSubtitle), Toast.LENGTH_LONG).show();
                                } else {
                                    CustomDialogs.noInternetConnectionToast(mContext);
                                }
                            } else {
                                // Status 0 removes the trip's row from offline_trips, so
                                // getOfflineFromDatabase returns false afterwards.
                                Trip.setOfflineOnDatabase(mContext, "" + trip.TRIP.ID, 0, "");
                                CustomDialogs.getCustomToast(mContext, R.drawable.alert_ok, mContext.getString(R.string.PoiListDeletingSuccessTitle), mContext.getString(R.string.PoiListDeletingSuccessSubtitle), Toast.LENGTH_LONG).show();
                                Functions.writeSharedPreference(mContext, "last_clean_cache_time", 0L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // Network and image work runs here, off the calling thread. Every result reaches the
            // UI only through progressHandler messages.
            final Thread myThread = new Thread() {
                @Override
                public void run() {
                    cancelled = false;
                    // Starts at 1 so the first progress message is positive, because 0 or less is
                    // read as the end signal.
                    int counter = 1;

                    // Only the delete branch uses this, as the size argument when building comment
                    // picture URLs.
                    int pictureSize;
                    if (Utilities.isTablet(mContext)) {
                        pictureSize = 500;
                    } else {
                        pictureSize = 308;
                    }


                    if (download) {
                        // Without a connection at the start, the worker sends the end signal
                        // straight away. The handler then shows the no-internet toast, and since
                        // progress is still 0 against a max of N, the dismiss listener flips the
                        // checkbox back.
                        if (mContext != null && Network.haveInternetConnection(mContext)) {
                            for (FullPoi element : trip.POIS) {
                                // A dropped connection counts as a cancel: the remaining POIs are
                                // skipped and not counted.
                                if (!Network.haveInternetConnection(mContext)) {
                                    cancelled = true;
                                }
                                if (!cancelled) {

                                    // The flags passed here mean no per-user comment request is
                                    // made for plain trips.
                                    downloadPoi(mContext, element, false, "0", "");
                                    progressHandler.sendEmptyMessage(counter);
                                    counter++;

                                }
                            }

                            // This loop does not check cancelled, so every destination is fetched
                            // and counted even after a cancel.
                            for (Location location : trip.DESTINATIONS) {
                                MobileGetFullDestination destination = ApiCalls.getMobileGetFullDestination(mContext, location.getId(), 1, location.LEVEL, "all", true, 1);

                                // Each link in the chain is checked, so a destination with no
                                // picture URL is still counted but caches nothing.
                                if (destination.response.data.LOCATION.PICTURES != null && destination.response.data.LOCATION.PICTURES.PICTURE != null && destination.response.data.LOCATION.PICTURES.PICTURE.URL != null && destination.response.data.LOCATION.PICTURES.PICTURE.URL.length() > 0) {
                                    ImageWorker.getInstance().downloadProtectedImage(destination.response.data.LOCATION.PICTURES.PICTURE.URL);
                                }

                                progressHandler.sendEmptyMessage(counter);
                                counter++;

                            }


                        } else {
                            progressHandler.sendEmptyMessage(-1);
                            return;
                        }
                    } else {
                        // Deleting needs no connectivity check up front. Each POI is still
                        // re-fetched through ApiCalls.getPoi to learn which image URLs to remove.
                        if (mContext != null) {
                            for (FullPoi element : trip.POIS) {

                                // Both checks read the flag again, so a dismissal between the two
                                // steps stops the second one.
                                if (!cancelled) {
                                    ImageWorker.getInstance().deleteProtectedImage(element.THUMBNAIL.SIZE_308);
                                }

                                if (!cancelled) {
                                    FullPoi poi = ApiCalls.getPoi(mContext, "" + element.POI.ID, "4", true, 0);
                                    // If the POI cannot be fetched, its images are left alone, but
                                    // it is still counted toward progress.
                                    if (poi != null) {
                                    ImageWorker.getInstance().deleteProtectedImage(poi.POI.THUMBNAIL);
                                    ImageWorker.getInstance().deleteProtectedImage(poi.THUMBNAIL.SIZE_308);

                                    if (poi.COMMENTS != null && poi.COMMENTS.COMMENTS.size() > 0) {
                                        for (FullComment comment : poi.COMMENTS.COMMENTS) {
                                            ImageWorker.getInstance().deleteProtectedImage(comment.USER.AVATAR);
                                            // Only the first picture of each comment is deleted,
                                            // with the URL rebuilt at the device-dependent
                                            // pictureSize.
                                            if (comment.PICTURES.size() > 0) {
                                                ImageWorker.getInstance().deleteProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext, comment.PICTURES.get(0).HASHCODE, pictureSize));
                                            }
                                        }
                                    }
                                    }
                                    progressHandler.sendEmptyMessage(counter);
                                    counter++;
                                }
                            }
                            for (Location location : trip.DESTINATIONS) {
                                MobileGetFullDestination destination = ApiCalls.getMobileGetFullDestination(mContext, location.getId(), 1, location.LEVEL, "all", true, 0);

                                if (destination.response.data.LOCATION.PICTURES != null && destination.response.data.LOCATION.PICTURES.PICTURE != null && destination.response.data.LOCATION.PICTURES.PICTURE.URL != null && destination.response.data.LOCATION.PICTURES.PICTURE.URL.length() > 0) {
                                    ImageWorker.getInstance().deleteProtectedImage(destination.response.data.LOCATION.PICTURES.PICTURE.URL);
                                }
                                progressHandler.sendEmptyMessage(counter);
                                counter++;
                            }
                        }
                    }

                    // The end signal is sent even after a cancel. In that case the dialog is
                    // already gone, and the handler skips its bookkeeping unless progress reached max.
                    progressHandler.sendEmptyMessage(-1);
                }
            };
            // Work starts only when the stored offline state differs from the requested one. A
            // second request to download an already-offline trip therefore does nothing, and so
            // does a request to delete a trip that is not offline.
            if (getOfflineFromDatabase(mContext, "" + trip.TRIP.ID) != download) {

                // This listener fires for every dismissal, including the one in the handler after
                // success. It always raises cancelled; that is harmless after success because the
                // worker has already finished.
                pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Utilities.log("Is offline CANCEL!!");
                        cancelled = true;
                        // A dismissal before progress reaches the max means the work was not
                        // finished, so the checkbox is put back to its previous state. With 5
                        // items and progress 3, for example, the box is toggled back.
                        if (is_offline != null && pDialog.getProgress() != pDialog.getMax()) {
                            is_offline.setChecked((is_offline.isChecked()) ? false : true);
                        }
                    }
                });
                if (download) {
                    pDialog.setMessage(mContext.getString(R.string.PoiListDownloadingTitle).replace("%@", "\"" + trip.TRIP.NAME + "\"") + "\n" + mContext.getString(R.string.PoiListDownloadingSubtitle));
                } else {
                    pDialog.setMessage(mContext.getString(R.string.PoiListDeletingTitle) + "\n" + mContext.getString(R.string.PoiListDownloadingSubtitle));
                }

                // The max is set after show and before the thread starts, so no progress message
                // can arrive before the max exists. The max counts POIs plus destinations, e.g. 4
                // + 2 = 6.
                pDialog.show();
                pDialog.setMax(trip.POIS.size() + trip.DESTINATIONS.size());
                myThread.start();
            }
        }
    }


    /**
     * Caches one POI for offline use. It fetches the full POI, downloads its 500-size thumbnail
     * and each commenter's avatar, and for private trips also makes the per-user comment request.
     * element only supplies the POI id.
     */
    private static void downloadPoi(Context mContext, FullPoi element, boolean isPrivateTrip, String trip_id, String user_id) {
        FullPoi poi = ApiCalls.getPoi(mContext, "" + element.POI.ID, "4", true, 1);

        if (poi != null) {
            // An empty or null thumbnail URL is skipped, so no download is attempted for it.
            if (poi.THUMBNAIL.SIZE_500 != null && poi.THUMBNAIL.SIZE_500.length() > 0)
                ImageWorker.getInstance().downloadProtectedImage(poi.THUMBNAIL.SIZE_500);

            if (poi.COMMENTS != null && poi.COMMENTS.COMMENTS != null && poi.COMMENTS.COMMENTS.size() > 0) {
                for (FullComment comment : poi.COMMENTS.COMMENTS) {
                    ImageWorker.getInstance().downloadProtectedImage(comment.USER.AVATAR);
                }
            }

            //check if isPrivateTrip or not
            if (isPrivateTrip) {
                // The result of this call is not used here; the request is only made for private
                // trips.
                ApiCalls.getCommentsByUserPoiAndTrip(mContext, user_id, trip_id, +poi.POI.ID + "", true);
            }

        }
    }


    /**
     * Does the reverse of downloadPoi for one POI: it fetches the POI again, then deletes the
     * 500-size thumbnail and the commenter avatars that downloadPoi stored.
     */
    private static void deletePoi(Context mContext, FullPoi element, boolean isPrivateTrip, String trip_id, String user_id) {
        FullPoi poi = ApiCalls.getPoi(mContext, "" + element.POI.ID, "4", true, 1);

        if (poi != null) {
            if (poi.THUMBNAIL.SIZE_500 != null && poi.THUMBNAIL.SIZE_500.length() > 0)
                ImageWorker.getInstance().deleteProtectedImage(poi.THUMBNAIL.SIZE_500);

            if (poi.COMMENTS != null && poi.COMMENTS.COMMENTS != null && poi.COMMENTS.COMMENTS.size() > 0) {
                for (FullComment comment : poi.COMMENTS.COMMENTS) {
                    ImageWorker.getInstance().deleteProtectedImage(comment.USER.AVATAR);
                }
            }
            //check if isPrivateTrip or not
            if (isPrivateTrip) {
                // The per-user comment request is made on delete as well, just as in downloadPoi.
                ApiCalls.getCommentsByUserPoiAndTrip(mContext, user_id, trip_id, +poi.POI.ID + "", true);
            }
        }
    }

    /**
     * Removes in place every trip whose Privileges_could_edit is not "1", and returns the same
     * list object.
     */
    public static ArrayList<Trip> filterOnlyICanEdit(ArrayList<Trip> trips) {
        for (int i = 0; i < trips.size(); i++) {

            Utilities.log("Privileges " + trips.get(i).Privileges_could_edit);

            if (!trips.get(i).Privileges_could_edit.equals("1")) {
                Utilities.log(" -- remove " + trips.get(i).Trip_name);
                trips.remove(i);
                // Stepping back one index re-checks the slot the next trip moved into. For [A=1,
                // B=0, C=0, D=1], B is removed at index 1, C shifts there and is removed on the
                // next pass, and D remains.
                i = i - 1;
            }
        }

        return trips;
    }

    /**
     * Returns true when any row in downloaded_trips has this id. A null cursor or any query
     * exception gives false.
     */
    public static boolean getDownloadedByMe(Context mContext, String trip_id) {
        Cursor nCursor;
        Boolean downloaded_by_me = false;
        db = Database.getInstance(mContext);

        try {
            nCursor = db.rawQuery("SELECT * FROM downloaded_trips WHERE id=?", new String[]{trip_id});

            if (nCursor != null) {
                if (nCursor.getCount() > 0)
                    downloaded_by_me = true;

                nCursor.close();
            }
        } catch (Exception e) {
        }

        return downloaded_by_me;
    }

    /**
     * True only for a row that has offline=1. Both a missing row and a failed query count as not
     * offline.
     */
    public static Boolean getOfflineFromDatabase(Context mContext, String id) {
        boolean is_offline = false;
        db = Database.getInstance(mContext);
        try {
            Cursor nCursor = db.rawQuery("SELECT * FROM offline_trips WHERE offline=1 AND id=?", new String[]{id});

            if (nCursor != null) {
                if (nCursor.getCount() > 0)
                    is_offline = true;
                nCursor.close();
            }
            return is_offline;
        } catch (Exception e) {
            return is_offline;
        }
    }

    /**
     * INSERT OR IGNORE makes repeated marking a no-op, while unmarking deletes the row. The id is
     * passed through Database.escape before it is spliced into the SQL.
     */
    public static void setDownloadedByMe(Context mContext, String trip_id, Boolean downloaded) {
        db = Database.getInstance(mContext);
        if (downloaded) {
            db.execSQL("INSERT OR IGNORE INTO downloaded_trips (id) VALUES (" + Database.escape(trip_id) + ")");
        } else {
            db.execSQL("DELETE FROM downloaded_trips WHERE id= " + Database.escape(trip_id));
        }
    }

    /**
     * Status 0 deletes the row. Any other status inserts a row and updates it, so an existing row
     * is overwritten instead of duplicated.
     */
    public static void setOfflineOnDatabase(Context mContext, String id, int status, String last_update) {
        db = Database.getInstance(mContext);
        if (status == 0) {
            db.execSQL("DELETE FROM offline_trips WHERE id=" + Database.escape(id));
        } else {
            db.execSQL("INSERT OR IGNORE INTO offline_trips (id,offline,last_update) VALUES ( " + Database.escape(id) + "," + status + "," + Database.escape(last_update) + ")");
            // Runs after the insert so a row that already existed, whose insert was ignored, still
            // gets the new last_update and status.
            db.execSQL("UPDATE offline_trips SET last_update=" + Database.escape(last_update) + ",offline=" + status + " WHERE id=" + Database.escape(id));
        }
    }

    /**
     * Asks whether to save a FullTrip for offline use. The dialog cannot be dismissed by back or
     * an outside tap, only by its two buttons.
     */
    public static void showDownloadSaveDialog(final Activity mContext, final FullTrip trip) {
        AlertDialog.Builder saveDownloadDialog = new AlertDialog.Builder(mContext);

        saveDownloadDialog.setTitle(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewTitle));
        saveDownloadDialog.setMessage(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewSubtitle));
        saveDownloadDialog.setCancelable(false);

        saveDownloadDialog.setPositiveButton(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewDownloadButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // No checkbox is passed, so a cancel in the progress dialog has nothing to toggle
                // back.
                Trip.downloadDelete(mContext, trip, true, null);
                dialog.cancel();
            }
        });


        saveDownloadDialog.setNegativeButton(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewCancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });


        saveDownloadDialog.show();
    }

    /**
     * Same prompt for a visual trip; Download goes to downloadOrDeleteVisualTrip.
     */
    public static void showDownloadSaveDialog(final Activity mContext, final GetVisualTrip trip) {
        AlertDialog.Builder saveDownloadDialog = new AlertDialog.Builder(mContext);

        saveDownloadDialog.setTitle(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewTitle));
        saveDownloadDialog.setMessage(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewSubtitle));
        saveDownloadDialog.setCancelable(false);

        saveDownloadDialog.setPositiveButton(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewDownloadButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Trip.downloadOrDeleteVisualTrip(mContext, trip, true);
                dialog.cancel();
            }
        });


        saveDownloadDialog.setNegativeButton(mContext.getString(R.string.PoiListDetailViewControllerSuggestDownloadListViewCancelButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        saveDownloadDialog.show();
    }

    /**
     * Caches or removes the images of a visual trip: a cover image, then each Map, Poi or location
     * content item, with one progress step per item. Unlike downloadDelete, it does not check the
     * stored offline state first, and it only sends the end signal when the run was not cancelled.
     */
    public static void downloadOrDeleteVisualTrip(final Activity mContext, final GetVisualTrip mContent,final Boolean download) {
        final DownloadTripProgressDialog pDialog = new DownloadTripProgressDialog(mContext);
        // On the end signal the dialog is dismissed without a showing check, because the worker
        // sends that signal only when no cancel happened.
        final Handler progressHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (msg.what > 0) {
                    pDialog.setProgress(msg.what);
                } else {
                    try {
                        pDialog.dismiss();
                        if (download) {
                            if (Network.haveInternetConnection(mContext)) {
                                // The trip id and LAST_UPDATE go into offline_trips only if there
                                // is still a connection when the download ends.
                                Trip.setOfflineOnDatabase(mContext, "" + mContent.response.data.TRIP.ID, 1, mContent.response.data.TRIP.LAST_UPDATE);
                                CustomDialogs.getCustomToast(mContext, R.drawable.alert_ok, mContext.getString(R.string.PoiListDownloadingSuccessTitle), mContext.getString(R.string.PoiListDownloadingSuccessSubtitle), Toast.LENGTH_LONG).show();
                            } else {
                                CustomDialogs.noInternetConnectionToast(mContext);
                            }
                        } else {
                            Trip.setOfflineOnDatabase(mContext, "" + mContent.response.data.TRIP.ID, 0, "");

                            CustomDialogs.getCustomToast(mContext, R.drawable.alert_ok, mContext.getString(R.string.PoiListDeletingSuccessTitle), mContext.getString(R.string.PoiListDeletingSuccessSubtitle), Toast.LENGTH_LONG).show();
                            Functions.writeSharedPreference(mContext, "last_clean_cache_time", 0L);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // The max stays 0 when the response has no content list. An empty trip then shows a dialog
        // with no progress, which closes on the end signal.
        int total_pois = 0;
        if (mContent!=null && mContent.response!=null && mContent.response.data!=null && mContent.response.data.CONTENT!=null && mContent.response.data.CONTENT.size()>0) {
            total_pois = mContent.response.data.CONTENT.size();

        }


        // Dismissal only raises the flag. The worker stops handling items and skips the end
        // signal, so no offline row is written or removed.
        pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                Utilities.log("Is offline CANCEL!!");
                cancelled = true;
            }
        });

        // The download message needs the trip name; without it the deleting message is shown, even
        // for a download.
        if (download && mContent!=null && mContent.response!=null && mContent.response.data!=null && mContent.response.data.TRIP!=null && mContent.response.data.TRIP.NAME!=null) {
            pDialog.setMessage(mContext.getString(R.string.PoiListDownloadingTitle).replace("%@", "\"" + mContent.response.data.TRIP.NAME + "\"") + "\n" + mContext.getString(R.string.PoiListDownloadingSubtitle));
        } else {
            pDialog.setMessage(mContext.getString(R.string.PoiListDeletingTitle) + "\n" + mContext.getString(R.string.PoiListDownloadingSubtitle));
        }

        pDialog.show();
        pDialog.setMax(total_pois);
        new Thread(){
            @Override
            public void run() {
                // Map items store blurred pictures here, under the MD5 of their picture URL. The
                // delete branch needs the same path to find those files.
                final String blurCachePath = ImporterImageWorker.getCacheDirectoryAvailable(mContext,"blur").getAbsolutePath();
                cancelled = false;
                int counter = 1;
                if (download){
                    try {
                            // Cover image: the trip thumbnail at size 500 if it has a hashcode;
                            // otherwise the second content item (index 1), using its POI thumbnail
                            // or else its selected picture. The try block keeps a missing field
                            // from stopping the item loop below.
                            if (mContent!=null && mContent.response!=null && mContent.response.data!=null && mContent.response.data.THUMBNAIL!=null && mContent.response.data.THUMBNAIL.HASHCODE!=null && mContent.response.data.THUMBNAIL.HASHCODE.length()>0) {
                                ImageWorker.getInstance().downloadProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext,mContent.response.data.THUMBNAIL.HASHCODE, 500));
                            } else if (mContent.response.data.CONTENT.size()>1) {
                                if (mContent.response.data.CONTENT.get(1).DATA.PoiData.THUMBNAIL.SIZE_500.length()>0) {
                                    ImageWorker.getInstance().downloadProtectedImage(mContent.response.data.CONTENT.get(1).DATA.PoiData.THUMBNAIL.SIZE_500);
                                } else {
                                    if (mContent.response.data.CONTENT.get(1).DATA.selected_pic_hashcode!=null && mContent.response.data.CONTENT.get(1).DATA.selected_pic_hashcode.length()>0)
                                        ImageWorker.getInstance().downloadProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext,mContent.response.data.CONTENT.get(1).DATA.selected_pic_hashcode,500));
                                }
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (mContent.response.data.CONTENT != null)
                    for (VisualFullTrip.Content element : mContent.response.data.CONTENT) {
                        // Items that come after a cancel are neither handled nor counted.
                        if (!cancelled) {
                            if (element.TYPE.equals("Map")) {Utilities.log("mProtectedImageLoader download map");
                                // Maps with an empty group picture are skipped, but they still
                                // count toward progress.
                                if (element.DATA.GROUP_PICTURE.length()>0) {

                                    // The static map request gets one marker per point and a path
                                    // through all points joined by "|". With points (1,2) and
                                    // (3,4), two markers are added and the path ends in 1,2|3,4.
                                    String url_map = "http://maps.googleapis.com/maps/api/staticmap?size=280x280&maptype=roadmap&sensor=false&scale=2";
                                    ArrayList<String> points = new ArrayList<String>();

                                    for (VisualFullTrip.ContentData.MapPoints point : element.DATA.POINTS) {
                                        url_map += "&markers=icon:http://1.images.mnstatic.com/visualrincon/kensington/pin5.png|shadow:false|" + point.latitude + "," + point.longitude;
                                        points.add(point.latitude + "," + point.longitude);
                                    }

                                    url_map += "&path=color:0x6894B3|weight:3|" + Utilities.arrayListToStringDelimited(points,"|");
                                    url_map += "&key=YOUR_GOOGLE_MAPS_API_KEY";

                                    ImageWorker.getInstance().downloadProtectedImage(url_map);
                                    // The blurred copy is saved under the MD5 of GROUP_PICTURE;
                                    // the delete branch removes the file by that same name.
                                    VisualTripAdapter.blurImage(mContext,element.DATA.GROUP_PICTURE,blurCachePath,Utilities.md5(element.DATA.GROUP_PICTURE));
                                }
                            } else if(element.TYPE.equals("Poi")) {
                                Utilities.log("mProtectedImageLoader download poi");
                                // A selected picture takes precedence over the POI's own 500-size
                                // thumbnail.
                                if (element.DATA.selected_pic_hashcode!=null && element.DATA.selected_pic_hashcode.length()>0) {
                                    ImageWorker.getInstance().downloadProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext,element.DATA.selected_pic_hashcode, 500));
                                } else if (element.DATA.PoiData.THUMBNAIL.SIZE_500.length()>0){
                                    ImageWorker.getInstance().downloadProtectedImage(element.DATA.PoiData.THUMBNAIL.SIZE_500);
                                }
                                // downloadPoi runs only when the response lists users. The first
                                // user's id is passed, and HAVE_DATES decides whether the
                                // private-trip comment request is made.
                                if (mContent.response.data.USERS.size() > 0) {
                                    downloadPoi(mContext, element.DATA.PoiData, mContent.response.data.HAVE_DATES, "" + mContent.response.data.TRIP.ID, mContent.response.data.USERS.get(0).USER.ID + "");
                                }

                            } else {
                                Utilities.log("mProtectedImageLoader download location");
                                // Items of any other TYPE are handled as locations, with their
                                // single picture URL.
                                if (element.DATA.PICTURES != null && element.DATA.PICTURES.PICTURE !=null && element.DATA.PICTURES.PICTURE.URL.length() > 0) {
                                    ImageWorker.getInstance().downloadProtectedImage(element.DATA.PICTURES.PICTURE.URL);
                                }
                            }
                            // The counter is sent before it is raised, so the first message is 1.
                            // With 3 items the messages are 1, 2 and 3 against a max of 3.
                            progressHandler.sendEmptyMessage(counter);
                            counter++;
                        }

                    }

                } else {
                    // Deleting reverses the download steps, but the cover is chosen the same way.
                    // Here the second item's thumbnail is tried before its selected picture.
                    if (mContent.response.data.THUMBNAIL!=null && mContent.response.data.THUMBNAIL.HASHCODE!=null && mContent.response.data.THUMBNAIL.HASHCODE.length()>0) {
                        ImageWorker.getInstance().deleteProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext,mContent.response.data.THUMBNAIL.HASHCODE, 500));
                    } else if (mContent.response.data.CONTENT != null && mContent.response.data.CONTENT.size()>1) {
                        try {
                            if (mContent.response.data.CONTENT.get(1).DATA.PoiData.THUMBNAIL.SIZE_500.length()>0) {
                                ImageWorker.getInstance().deleteProtectedImage(mContent.response.data.CONTENT.get(1).DATA.PoiData.THUMBNAIL.SIZE_500);
                            } else {
                                if (mContent.response.data.CONTENT.get(1).DATA.selected_pic_hashcode!=null && mContent.response.data.CONTENT.get(1).DATA.selected_pic_hashcode.length()>0)
                                    ImageWorker.getInstance().deleteProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext,mContent.response.data.CONTENT.get(1).DATA.selected_pic_hashcode,500));
                            }
                        } catch (Exception e) {}
                    }
                    if (mContent.response.data.CONTENT != null)
                    for (VisualFullTrip.Content element : mContent.response.data.CONTENT) {
                        if (!cancelled) {
                            if (element.TYPE.equals("Map")) {
                                if (element.DATA.GROUP_PICTURE.length()>0) {

                                    // Built exactly as in the download branch, so
                                    // deleteProtectedImage receives the same URL string that was
                                    // downloaded.
                                    String url_map = "http://maps.googleapis.com/maps/api/staticmap?size=280x280&maptype=roadmap&sensor=false&scale=2";
                                    ArrayList<String> points = new ArrayList<String>();
                                    for (VisualFullTrip.ContentData.MapPoints point : element.DATA.POINTS) {
                                        url_map +="&markers=icon:http://1.images.mnstatic.com/visualrincon/kensington/pin5.png|shadow:false|" + point.latitude + "," + point.longitude;
                                        points.add(point.latitude + "," + point.longitude);
                                    }
                                    url_map += "&path=color:0x6894B3|weight:3|" + Utilities.arrayListToStringDelimited(points,"|");
                                    url_map +="&key=YOUR_GOOGLE_MAPS_API_KEY";

                                    ImageWorker.getInstance().deleteProtectedImage(url_map);
                                    // Removes the blurred file written by
                                    // VisualTripAdapter.blurImage during download.
                                    File f = new File(blurCachePath, Utilities.md5(element.DATA.GROUP_PICTURE));
                                    f.delete();
                                }
                            } else if(element.TYPE.equals("Poi")) {Utilities.log("mProtectedImageLoader download poi");
                                if (element.DATA.selected_pic_hashcode!=null && element.DATA.selected_pic_hashcode.length()>0) {
                                    ImageWorker.getInstance().deleteProtectedImage(com.evsavel.app.model.Picture.getFullUrl(mContext,element.DATA.selected_pic_hashcode, 500));
                                } else if (element.DATA.PoiData.THUMBNAIL.SIZE_500.length()>0){
                                    ImageWorker.getInstance().deleteProtectedImage(element.DATA.PoiData.THUMBNAIL.SIZE_500);
                                }
                                // deletePoi also re-fetches the POI and, for trips with dates,
                                // makes the comment request.
                                if (mContent.response.data.USERS.size() > 0) {
                                    deletePoi(mContext, element.DATA.PoiData, mContent.response.data.HAVE_DATES, "" + mContent.response.data.TRIP.ID, mContent.response.data.USERS.get(0).USER.ID + "");
                                }
                            } else {
                                Utilities.log("mProtectedImageLoader download location");
                                if (element.DATA.PICTURES != null && element.DATA.PICTURES.PICTURE!=null && element.DATA.PICTURES.PICTURE.URL.length() > 0) {
                                    ImageWorker.getInstance().deleteProtectedImage(element.DATA.PICTURES.PICTURE.URL);
                                }
                            }
                            // Counts only items that were not skipped, matching the max set from
                            // the content size.
                            progressHandler.sendEmptyMessage(counter);
                            counter++;
                        }
                    }
                }

                // A cancelled run sends no end signal, so the handler neither writes to the
                // database nor shows a toast.
                if (!cancelled){
                    progressHandler.sendEmptyMessage(-1);
                }
            }
        }.start();



    }

    /**
     * trip_id must be a decimal integer string; anything else makes Integer.parseInt throw
     * NumberFormatException before routing.
     */
    public static void startTripActivity(Context mContext, String trip_id, String from) {
        Router.startTripActivity(mContext, Integer.parseInt(trip_id), from);
    }
}

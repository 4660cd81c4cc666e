/*
 * Shows one stored travel album as a swipeable list and lets the user rename it, remove points of
 * interest and publish it. The flow is onActivityCreated, then GetAlbumTask, then paint.
 * GetAlbumTask loads the album from TravelsDatabaseHelper, prunes empty clusters and hands the
 * result to paint. The first paint builds TravelEditFragmentAdapter and wires the swipe listener.
 * Later loads only swap the adapter's data. The adapter reports edits back through the
 * TravelEditChangesListener callbacks, which write them to the database. The busy, can_publish and
 * travelIsInEditMode flags are shared between the load, the swipe listener and those callbacks.
 */
package com.talleza.travel.importer.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.model.PoiCluster;
import com.evsavel.app.model.PoiImageItem;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.ChangeFrontTravelPictureActivity;
import com.talleza.travel.importer.EditPoiExperienceActivity;
import com.talleza.travel.importer.TravelEditActivity;
import com.talleza.travel.importer.adapter.TravelEditFragmentAdapter;
import com.talleza.travel.importer.core.ControlSingleton;
import com.talleza.travel.importer.core.CroutonHelper;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.Locale;

/**
 * using SwipeListViewListener to handle swipe events
 */
public class TravelEditFragment extends MnLoaderFragment implements TravelEditFragmentAdapter.TravelEditChangesListener {
    /**
     * Id of the album to load; every database call, service start and config key in this class
     * uses it.
     */
    public int albumId;
    /**
     * Receives onAcurateProcessFinished forwarded from the adapter callback of the same name; may
     * be null, in which case nothing is forwarded.
     */
    TravelActivityEditChangesListener mTravelActivityEditChangesListener;
	private SwipeListView list;

	private TravelsDatabaseHelper mDbHelper;
	private Album mAlbum;
	/**
	 * busy blocks overlapping album loads and progress updates while one runs. can_publish is set
	 * once accurate POI processing ends on an album that is not queued. travelIsInEditMode mirrors
	 * the adapter's title-editing state.
	 */
	private Boolean busy = false, can_publish=false, travelIsInEditMode=false;
	/**
	 * Set to true by onTravelNameChanged, even when the new name was blank and nothing was saved.
	 */
	public Boolean reloadPreviousActivity=false;

    public void setOnTravelActivityEditChangesListener(
            TravelActivityEditChangesListener travelActivityEditChangesListener) {
		mTravelActivityEditChangesListener = travelActivityEditChangesListener;
	}

    public TravelEditFragment() {

    }

    /**
     * Selects the album by id; the no-argument constructor leaves albumId at 0.
     */
    public TravelEditFragment(int albumId) {
        this.albumId = albumId;
    }

    public interface TravelActivityEditChangesListener {
        void onAcurateProcessFinished();
    }

	@Override
	public void onResume(){
		// Reloads in repaint mode so the existing adapter gets fresh data; if a load started in
		// onActivityCreated is still running, busy makes this call do nothing.
		startAlbumTask(true);
		
		super.onResume();
	}
	 
	public Album getAlbum(){
		return mAlbum;
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		
		try{
			// Drops the adapter reference, so setProgress and setError do nothing after
			// destruction.
			adapter = null;
		}catch(Exception e){
			
		}
	}

    @Override
    public void onStop() {
        super.onStop();
        // Removes every queued or showing crouton so none appears over another screen after this
        // one stops.
        Crouton.cancelAllCroutons();
    }

	/**
	 * Returns the config value stored under Code, or an empty string when the helper is not yet
	 * set or Code is null or empty.
	 */
	public String readConfig(String Code) {
		String value = "";
		if (mDbHelper != null && !TextUtils.isEmpty(Code)) {
			value = mDbHelper.getDataFromConfig(Code);
		}
		return value;
	}
 
	private TravelEditFragmentAdapter adapter;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
						
		// The helper must be set before the first load, because GetAlbumTask and every callback
		// use mDbHelper.
		mDbHelper =  TravelsDatabaseHelper.getInstance(getSupportActivity());
		
		setContentView(R.layout.fragment_travel_edit);
		
		list = (SwipeListView) findViewById(R.id.list);

        boton_publicar_inline = (TextView) findViewById(R.id.boton_publicar_inline);
        boton_publicar_inline.setMedium();
				
		Utilities.log("TEF startAlbumTask");
		// First load with repaint false, so paint builds the adapter and the swipe listener.
		startAlbumTask(false);
	};
	
	/**
	 * Starts a background load only when none is running; busy is cleared again at the end of a
	 * successful paint.
	 */
	public void startAlbumTask(Boolean repaint){
		Utilities.log("TEF busy "+busy);
		if(!busy){
			busy= true;
			GetAlbumTask mGetAlbumTask = new GetAlbumTask();
			mGetAlbumTask.execute(repaint);	
		}

	}
	
	/**
	 * Passes upload progress to the adapter, but drops it while a reload is in progress so the
	 * adapter is not updated mid-swap.
	 */
	public void setProgress(int progress, int max, String type){
		if(adapter!=null && !busy){
			Utilities.log("PublishService Adapter progress "+progress+"/"+max);	
			adapter.setProgress(progress,max,type);
		}
	}
	
	public void setError(Boolean error){
		if(adapter!=null){
			adapter.setError(error);
			// Scrolls to the adapter's error row so the user sees the failure message.
			list.smoothScrollToPosition(adapter.getErrorRow());
		}
	}
	
	private class GetAlbumTask extends AsyncTask<Boolean, Void, Album>
	{
		Boolean repaint=false;
		@Override
		protected Album doInBackground(Boolean... params) {
			Utilities.log("TEF doInBack");
			repaint = params[0];
			Utilities.log("MRepaint "+repaint);
			// The repaint flag is passed to the database query and kept, so onPostExecute can
			// choose between a full build and a data swap.
			return mDbHelper.getAlbumById(albumId,repaint);
		}

		@Override
		protected void onPostExecute(Album album) {
			Utilities.log("TEF onPost");

            try {
                // Screen tracking is best effort; any failure, such as a null album, is swallowed
                // before the album is used.
                Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(TravelEditFragment.this) + " " + album.title);
            } catch(Exception e){

            }

			mAlbum = album;
			Boolean changesOnAlbum = false;

            // Clusters with no pictures are deleted from the database and from the list.
            // remove(i--) keeps the index on the next element: with [A(0 pictures), B(2)], A is
            // removed at i=0, i becomes -1, then the loop's ++ brings it back to 0, so B is
            // checked.
            for(int i=0;i<mAlbum.poiClusters.size();i++) {
                if (mAlbum.poiClusters.get(i).poi_pictures.size() == 0) {
                    mDbHelper.deletePoiCluster(mAlbum.poiClusters.get(i).id);
                    mAlbum.poiClusters.remove(i--);
                    changesOnAlbum = true;
                }
            }

            if(changesOnAlbum){
                // Flags the album as having edited POIs under the key edited_pois_album_<id>; the
                // same key is written after a manual delete.
                mDbHelper.saveDataIntoConfig("edited_pois_album_"+mAlbum.id, "true");
            }


            // An album left with no clusters is removed entirely and the hosting activity closes
            // instead of showing an empty list.
            if(mAlbum.poiClusters.size()==0){
                mDbHelper.deleteTravel(mAlbum.id);
                getSupportActivity().finish();
            }else {
                Utilities.log("EditPictures mAlbum " + mAlbum.poiClusters.size());
                paint(repaint);
            }
		}		
	}
	
	private void paint(Boolean repaint) {
		try{
			// Set up our adapter
			Utilities.log("TEF try paint");
				
			// The list's scroll state is captured before any adapter change and restored at the
			// end, so a reload keeps the user's position.
			Parcelable p = list.onSaveInstanceState();
			if(!repaint){
				// Full build: a new adapter, this fragment as its change listener, the swipe
				// listener and the swipe offsets. It also starts the accurate POI service, whose
				// completion arrives through onAcurateProcessFinished.
				adapter = new TravelEditFragmentAdapter(getSupportActivity(), mAlbum);
				adapter.setOnTravelEditChangesListener(this);
				
				list.setAdapter(adapter);
				((TravelEditActivity)getSupportActivity()).show();

				list.setSwipeListViewListener(new BaseSwipeListViewListener() {
		            @Override
		            public void onClickFrontView(final int position, final View frontView) {
                        // Row 0 is the album header. In edit mode a click forwards to the title
                        // view. Otherwise a two-item dialog offers title editing (item 0) or
                        // choosing a new front picture (item 1, started for result with code
                        // 3233).
                        if(position ==0){
                            if(travelIsInEditMode){
                                list.getChildAt(0).findViewById(R.id.header_title).performClick();
                            } else {

                                list.findViewById(R.id.header_title).requestFocus();
                                AlertDialog.Builder builder = new AlertDialog.Builder(getSupportActivity());
                                builder.setTitle(mAlbum.title.toUpperCase(Locale.getDefault()))
                                        .setItems(R.array.change_travel_preferences, new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                // The 'which' argument contains the index position
                                                // of the selected item
                                                switch (which) {
                                                    case 0:
                                                        list.getChildAt(0).findViewById(R.id.header_title).performClick();
                                                        break;
                                                    case 1:
                                                        Intent i = new Intent(getSupportActivity(), ChangeFrontTravelPictureActivity.class);
                                                        i.putExtra("album_id", mAlbum.id);
                                                        getSupportActivity().startActivityForResult(i, 3233);
                                                        break;
                                                }
                                            }
                                        });
                                builder.create().show();

                            }
                        } else {
                            // A click on the error row while the adapter shows an error clears it
                            // and restarts the accurate POI service as a retry. Any other row
                            // opens the POI editor for that cluster's hashcode and logs the click
                            // with the POI's name, position and picture count.
                            if (position == adapter.getErrorRow() && adapter.getError()) {
                                adapter.setError(false);
                                ServiceUtilities.startGetAccuratePois(getSupportActivity(), albumId);
                            } else {
                                Intent i = new Intent(getSupportActivity(), EditPoiExperienceActivity.class);
                                i.putExtra("poi_hashcode", adapter.getItem(position).unique_hashcode);
                                getSupportActivity().startActivityForResult(i, 3233);

                                Bundle b = new Bundle();
                                b.putString("name", "" + adapter.getItem(position).title);
                                b.putString("position", "" + position);
                                b.putString("number of pictures", "" + adapter.getItem(position).poi_pictures.size());
                                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("EditPoiExperienceActivity"), getClass().getName(), "Viajes: Editar poi", b);

                            }
                        }


                    }
														
		            @Override
		            public void onClickBackView(final int position) {
		            	Utilities.log("ListView onClickBackView");
		            	
		            	// only poi rows can be deleted
		            	if(adapter.getItemViewType(position)==1){
		            	
		                    AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getSupportActivity());
		                    
		                    
		                    if(adapter.getItem(position).title!=null){
		                        // The title string's _TRAVEL_ placeholder is replaced with the POI
		                        // title, or with an empty string when the title is null.
		                        myAlertDialog.setTitle(getString(R.string.importer_delete_travel_dialog_title).replace("_TRAVEL_", adapter.getItem(position).title));
		                    }
		                    else {
		                        myAlertDialog.setTitle(getString(R.string.importer_delete_travel_dialog_title).replace("_TRAVEL_", ""));
		                    }
		                    
		                    myAlertDialog.setMessage(getString(R.string.importer_delete_travel_dialog_confirm));

		                    myAlertDialog.setPositiveButton(getString(R.string.importer_delete_travel_dialog_ok), new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                            dialog.cancel();
		                            try{
                                        // Tracking is skipped for two fixed email values. Any
                                        // exception in the tracking block, for example a null
                                        // title on trim, is logged and does not stop the delete
                                        // below.
                                        String user_email = User.getUserSystemEmail(getSupportActivity());

                                        if(!user_email.equals("qa.first@mail.example")&&!user_email.equals("qa.second@mail.example")) {
                                            Tracking.trackEvent(getActivity(), "new_travels", "" + user_email, "Delete poi: " + adapter.getItem(position).title.trim() + ". Album: " + getAlbum().title, 0L);
                                        }
		                                
		                                Bundle b = new Bundle();
				                    	b.putString("name", ""+adapter.getItem(position).title.trim());	
				                    	b.putString("position", ""+position);
				                    	b.putString("number of pictures", ""+adapter.getItem(position).poi_pictures.size());
				                    	b.putString("section", "trip list");
				            			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), getClass().getName(), "Viajes: Borrar poi", b);
		                    		}catch(Exception e){
		                    			e.printStackTrace();
		                    			
		                    			Utilities.log("TrackEvent delete poi exception "+e.getMessage());
		                    		}
		                    		
									// The delete order matters: remove the cluster from the
									// database, close the swiped row, then remove it from the
									// adapter before refreshing.
									mDbHelper.deletePoiCluster(adapter.getItem(position).id);
									
									list.closeAnimate(position);
									adapter.deletePoi(position);
									adapter.notifyDataSetChanged();
									
									mDbHelper.saveDataIntoConfig("edited_pois_album_"+albumId, "true");			

									// With more than two rows left, the album header picture is
									// taken from the row at getCount()-2 (for 5 rows, row 3). The
									// adapter is then reloaded from the database in repaint mode
									// so it reflects the new header.
									if(adapter.getCount()>2){									
										mDbHelper.changeAlbumPictureHeader(albumId, adapter.getItem(adapter.getCount()-2).getHeaderPicture());
										adapter.setData(mDbHelper.getAlbumById(albumId, true));										
										adapter.notifyDataSetChanged();							
									}							
	
		                        }
		                    });
		                    
		                    myAlertDialog.setNegativeButton(getString(R.string.importer_delete_travel_dialog_cancel), new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int which) {
		                            dialog.cancel();
		                            // Cancelling only slides the row closed; nothing is deleted.
		                            list.closeAnimate(position);
		                        }
		                    });

		                    myAlertDialog.show();	
		            	}
		            }
		
		            @Override
		            public void onDismiss(final int[] reverseSortedPositions) {
		                Utilities.log("ListView onDismiss");
		            }
		
					@Override
					public void onOpened(int position, boolean toRight) {
						Utilities.log("ListView onOpened");
						
						if(position==0){
							// The header row must not stay swiped open, so it closes as soon as it
							// opens.
							list.closeAnimate(position);
						}
					}
		
					@Override
					public void onClosed(int position, boolean fromRight) {
						Utilities.log("ListView onClosed");	
					}
		
					@Override
					public void onStartOpen(int position, int action, boolean right) {
						Utilities.log("ListView onStartOpen");		
					}
		
					@Override
					public void onStartClose(int position, boolean right) {
						Utilities.log("ListView onStartClose");					
					}
		
					@Override
					public void onScroll(boolean isScrollEnd, int firstVisibleItem, int visibleItemCount, int totalItemCount, boolean isFirstItem, boolean isLastItem, int scrollOffset) {
						// The action bar hides once the header scrolls out of view. It reappears
						// at the top only when no error crouton is pending, because
						// setCroutonError hides the bar and clears crouton when dismissed.
						if(firstVisibleItem > 0){
							getSupportActivity().getActionBar().hide();
						}
						else if(crouton==null){
							getSupportActivity().getActionBar().show();
						}

                        // The inline publish button appears only after publishing is allowed,
                        // while the last row is not visible, and when no publish for this album is
                        // running. It is hidden once the last row is visible.
                        if(can_publish && boton_publicar_inline!=null && !isLastItem && boton_publicar_inline.getVisibility()!=View.VISIBLE && !ControlSingleton.getInstance().getPublishingAlbumRunning(albumId)){
                            boton_publicar_inline.setVisibility(View.VISIBLE);
                        } else if(isLastItem && boton_publicar_inline!=null){
                            boton_publicar_inline.setVisibility(View.GONE);
                        }

                        // Scrolling while the title is being edited clicks the header title view,
                        // so title editing does not stay open while the list moves.
                        if(travelIsInEditMode && scrollOffset>0 && list.getChildAt(0)!=null && list.getChildAt(0).findViewById(R.id.header_title)!=null){
                            list.getChildAt(0).findViewById(R.id.header_title).performClick();
                        }
					}
		        });
	
				// Both swipe offsets equal the window width minus getPixels(130). For example, a
				// 1080-wide window with getPixels returning 390 gives an offset of 690.
				list.setOffsetRight(Utilities.getWindowWidth(getSupportActivity())-ImageUtil.getPixels(getSupportActivity(), 130));
				list.setOffsetLeft(Utilities.getWindowWidth(getSupportActivity())-ImageUtil.getPixels(getSupportActivity(), 130));

                ServiceUtilities.startGetAccuratePois(getSupportActivity(), albumId);
			}else {
				// Repaint path: keep the adapter and listener and only swap in the freshly loaded
				// album.
				adapter.setData(mAlbum);
				adapter.notifyDataSetChanged();
			}
			
			list.onRestoreInstanceState(p);
			// Reached only when paint finishes without an exception; this is what allows the next
			// startAlbumTask to run.
			busy = false;
		}catch(Exception e){
			Utilities.log("TEF Exception "+e.getMessage());	
			e.printStackTrace();
		}	
	}

    @Override
    public void onTravelNameChanged(String newName, Boolean hideKeyboard) {
        // Blank or whitespace-only names are ignored, so the stored title never becomes empty
        // through this path.
        if(newName.trim().length()>0){
            Utilities.log("TravelEditChangesListener onTravelNameChanged "+newName);

            mDbHelper.changeAlbumName(mAlbum.id, newName);
            mAlbum.title = newName;

            if(hideKeyboard){
                Utilities.hideKeyboard(list);
                list.requestFocus();
            }
        }
        reloadPreviousActivity = true;
    }

    @Override
    public void onAllPoisDeleted() {
        // Called when the adapter has no POIs left; the travel is deleted and the screen closes,
        // as in the load path.
        mDbHelper.deleteTravel(albumId);
        getSupportActivity().finish();
    }

    @Override
    public void onAcurateProcessFinished(){
        if(mTravelActivityEditChangesListener != null) {
            mTravelActivityEditChangesListener.onAcurateProcessFinished();
        }

        try {
            // Only an album that is not already queued for upload gets swipe mode 2, the publish
            // button and can_publish. Exceptions, such as a null album or upload status, are
            // swallowed, leaving publishing disabled.
            if(!mAlbum.upload_status.equals("queued")){
                list.setSwipeMode(2);

                if(boton_publicar_inline!=null){
                    boton_publicar_inline.setVisibility(View.VISIBLE);
                }

                can_publish=true;
            }
        }catch(Exception e){

        }
    }

    public void publishTravel(){
        // Publishing requires every POI to be named. Otherwise the list scrolls to the first
        // unnamed POI and a red crouton shows the count.
        if (adapter.totalPoisUnnamed == 0) {
            UserModel loggedUser = User.getLoggedjsonUser(getSupportActivity());
            // A user counts as logged in only with a non-null, non-empty ID other than "0"; anyone
            // else is sent to login with the publish request code.
            logged = loggedUser != null && loggedUser.ID != null
                    && loggedUser.ID.length() > 0 && !loggedUser.ID.equals("0");

            if (logged) {
                // The album is reloaded from the database so the counts and upload status below
                // use the stored state, not the in-memory copy.
                mAlbum = mDbHelper.getAlbumById(albumId, false);

                Bundle b = new Bundle();
                b.putString("visibility", mAlbum.privateAlbum == 1 ? "private" : "public");
                b.putString("min_date_human", mAlbum.min_date_human);
                b.putString("max_date_human", mAlbum.max_date_human);
                b.putString("title", mAlbum.title);

                int total_pictures = 0;
                int total_selected_pictures = 0;
                int edited_pois = 0;

                // Counts, for the analytics event, the clusters marked edited, all pictures, and
                // the pictures marked selected across all clusters.
                for(int i=0;i<mAlbum.poiClusters.size();i++){

                    PoiCluster poi = mAlbum.poiClusters.get(i);

                    if(poi.edited==1){
                        edited_pois++;
                    }

                    for(int f=0;f<poi.poi_pictures.size();f++){
                        PoiImageItem picture = poi.poi_pictures.get(f);

                        total_pictures++;

                        if(picture.selected){
                            total_selected_pictures++;
                        }
                    }
                }


                b.putString("total pois to publish", mAlbum.poiClusters.size() + "");
                b.putString("total edited pois", edited_pois + "");
                b.putString("total pictures", total_pictures + "");
                b.putString("total selected pictures", total_selected_pictures + "");

                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), getClass().getName(), "Viajes: Click en publicar", b);


                // The album is marked queued with its cluster count and 0 before the upload
                // service starts; onAcurateProcessFinished later refuses to re-enable publishing
                // for a queued album.
                mDbHelper.changeAlbumUploadStatus(albumId, "queued", mAlbum.poiClusters.size(), 0);
                ServiceUtilities.startUploadAlbum(getSupportActivity(), albumId);

                // A blue crouton shows for 10000 while the upload begins.
                Crouton timedCrouton = CroutonHelper.getBlueCrouton(getSupportActivity(), getString(R.string.JSProgressHUDLoadingContentTitle) + "\n" + StringUtils.asUpperCaseFirstChar(getString(R.string.HomeTableSectionViewControllerSubtitleWaitingForLocation)), 10000);
                timedCrouton.show();


                try {
                    String user_email = User.getUserSystemEmail(getSupportActivity());

                    if(!user_email.equals("qa.first@mail.example")&&!user_email.equals("qa.second@mail.example")) {
                        Tracking.trackEvent(getActivity(), "new_travels", "" + user_email, "Start upload travel: " + getAlbum().title, 0L);
                    }
                }catch(Exception e){

                }
            } else {
                Router.startLoginActivity(getSupportActivity(), false, null, null, Constants.OPEN_LOGIN_ACTIVITY_FOR_PUBLISH_REQUEST_CODE);
            }
        } else {
            list.smoothScrollToPosition(adapter.getFirstUnnamedPoi());

            String unnamed_literal = getString(R.string.importer_unnamed_pois);

            // The singular string is used when exactly one POI is unnamed; either string has _NUM_
            // replaced with the count.
            if(adapter.totalPoisUnnamed==1){
                unnamed_literal = getString(R.string.importer_unnamed_poi);
            }

            Crouton timedCrouton = CroutonHelper.getRedCrouton(getSupportActivity(), unnamed_literal.replace("_NUM_", "" + adapter.totalPoisUnnamed), 4000);
            timedCrouton.show();
        }
    }

    public void setCroutonError(){
        // The action bar is hidden while the error crouton shows; the onScroll listener keeps it
        // hidden while crouton is non-null.
        getSupportActivity().getActionBar().hide();
        // -1 keeps the crouton on screen until it is clicked
        crouton = CroutonHelper.getRedCrouton(getSupportActivity(), getString(R.string.album_upload_error_onscreen), -1);
        crouton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getSupportActivity() != null) {
                    // Tapping the crouton retries the upload, hides the crouton and restores the
                    // action bar. Clearing crouton lets onScroll show the bar again.
                    ServiceUtilities.startUploadAlbum(getSupportActivity(), albumId);
                    crouton.hide();

                    if (getSupportActivity().getActionBar() != null) {
                        getSupportActivity().getActionBar().show();
                    }

                    crouton = null;
                }
            }
        });
        crouton.show();
    }

    @Override
    public void onChangePublicOrPrivate(int publicOrPrivate){
        // Stores the adapter's public/private choice directly; publishTravel later reads it back
        // as privateAlbum == 1 meaning private.
        mDbHelper.changePrivateStatus(albumId, publicOrPrivate);
    }

    private TextView boton_publicar_inline;
    Crouton crouton;

    @Override
    public void onStartPublish() {
        Utilities.log("SwipeListView onStartPublish");
        // Swipe mode 0 stops row swiping during publishing. The list returns to the header and the
        // inline button is hidden.
        list.setSwipeMode(0);
        list.smoothScrollToPosition(0);
        boton_publicar_inline.setVisibility(View.GONE);
    }

    @Override
    public void retryUnrecoverableError() {
        // Retries the accurate POI service; its completion again arrives through
        // onAcurateProcessFinished.
        ServiceUtilities.startGetAccuratePois(getSupportActivity(), albumId);
    }

    @Override
    public void onEditTravelNameStatusChanged(Boolean editMode) {
        // Read by the header click and onScroll handlers to decide whether to forward clicks to
        // the title view.
        travelIsInEditMode = editMode;
    }
}

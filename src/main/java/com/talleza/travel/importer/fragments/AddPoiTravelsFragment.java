/*
 * Drives a swipeable list screen whose first row holds buttons to create a point of interest or to
 * enable trip import, and whose later rows show imported trips (albums) read from a local
 * database. Albums are loaded by a background GetAlbumsTask started from onResume and on demand.
 * Under the shared LOCK monitor, the task's result builds the adapter and calls paint() the first
 * time, and afterwards replaces the data in the existing adapter. One BaseSwipeListViewListener
 * routes every click by row position and view id, and trip rows map to adapter item position-2. An
 * unpublished trip is lifted into an overlay, animated, and then opened in the trip editor; a
 * published trip opens directly; users who are not logged in are sent to the registered listener
 * or to login.
 */
package com.talleza.travel.importer.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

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
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.Album;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.utilities.ImageUtil;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.TravelEditActivity;
import com.talleza.travel.importer.adapter.AddPoiTravelsFragmentAdapter;
import com.talleza.travel.importer.core.AlbumCreator;
import com.talleza.travel.importer.core.TravelsDatabaseHelper;

import java.util.ArrayList;

/**
 * @class AddPoiTravelsFragment
 * 
 * Main fragment to handle the new add poi / my trips screen
 *
 */
@SuppressWarnings("deprecation")
public class AddPoiTravelsFragment extends MnLoaderFragment {

	/**
	 * Swipe-enabled list; its adapter, listener and swipe offsets are attached in paint().
	 */
	private SwipeListView list;
	/**
	 * Overlay container that receives the detached row in zoomImageFromThumb; onResume empties it
	 * again.
	 */
	private ViewGroup expandedImageView;
	/**
	 * Loading layer, hidden (with contentView shown) once data or an error arrives.
	 */
	private RelativeLayout loaderView;
	private RelativeLayout contentView;
	/**
	 * Shared database helper; it holds the import-permission flag and the albums.
	 */
	private TravelsDatabaseHelper mDbHelper;
	
	/**
	 * Stay null until onActivityCreated finds them; onResume restyles them only when both exist.
	 */
	private TextView mPoiButton = null;
	private TextView mTripButton = null;
	
	/**
	 * Static monitor, so the background read and the UI-thread result handling in GetAlbumsTask
	 * lock on the same object.
	 */
	public static final String LOCK = "TuHermanaEnPelotas";
	
	/**
	 * Null until the first GetAlbumsTask result arrives; the swipe listener is attached only after
	 * it exists.
	 */
	private AddPoiTravelsFragmentAdapter adapter;

	/**
	 * When set, clicks from a user who is not logged in go to this listener instead of starting
	 * the login screen.
	 */
	public void setOnStartContentCreateProcessListener(OnStartContentCreateProcessListener onStartContentCreateProcessListener) {
		this.mOnStartContentCreateProcessListener = onStartContentCreateProcessListener;
	}

	private OnStartContentCreateProcessListener mOnStartContentCreateProcessListener;

	/*
	 * Set up the list view controls and do the initial step. 
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The layout must be inflated before the findViewById calls below can find anything.
		setContentView(R.layout.fragment_add_poi_travels_fragment);
		
		list=  (SwipeListView) findViewById(R.id.list);
		expandedImageView = (ViewGroup) findViewById(R.id.containerFrame);
		loaderView = (RelativeLayout) findViewById(R.id.loader_layer);
		contentView = (RelativeLayout) findViewById(R.id.content);
		mDbHelper = TravelsDatabaseHelper.getInstance(getSupportActivity());
		mPoiButton = (TextView) findViewById(R.id.poi_button);
		mTripButton = (TextView) findViewById(R.id.trip_button);

	}

	/**
	 * Updates only while no trips are listed yet, and only on every tenth page: pages 0, 10 and 20
	 * redraw, while page 21 through 29 are skipped, which limits redraws during long imports.
	 */
	public void setProgress(int page, int totalPicsToProcess, String process) {
		if (adapter!= null && adapter.myTrips.size() == 0 && page%10==0){
			adapter.setProgress(page, totalPicsToProcess, process);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Chooses one outcome: with no connectivity the adapter shows its error cell; with an empty
	 * list it only logs and redraws; otherwise the current trips are applied again. In every case
	 * the loader is hidden afterwards, so onActivityCreated must already have run.
	 */
	public void setUnrecoverableError() {
    	if (adapter != null && ! Network.haveInternetConnection(getSupportActivity())){
    		adapter.setError();
    		adapter.notifyDataSetChanged();
    	} else if (adapter != null && adapter.myTrips.size() == 0){
    		Utilities.log("GetAlbumsTask error");
    		adapter.notifyDataSetChanged();
    	} else if (adapter != null && adapter.myTrips.size() > 0){
    		adapter.setData(adapter.myTrips);
    		adapter.notifyDataSetChanged();
    	}
    	loaderView.setVisibility(View.GONE);
    	contentView.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Each call starts a new task; calls that overlap are serialized only by LOCK.
	 */
	public void getTravelsFromDb() {
		new GetAlbumsTask().execute();
	}

	/**
	 * Stores the importer permission flag; the trip button passes 1 when the user enables import.
	 */
	public void changePermission(int i) {
		mDbHelper.changeImporterPermissions(i);
	}
	
	/**
	 * This custom listener decides if the click for background / front view works or not.
	 */
	private BaseSwipeListViewListener mBaseSwipeListViewListener = new BaseSwipeListViewListener() {
		
		  @Override
	        public void onOpened(int position, boolean toRight) {
			  	// Row 0 is the button header, so any swipe that opens it is closed again at once.
			  	if (position == 0){
			  		list.closeAnimate(position);
			  	}
	        }
		  
	        @Override
	        public void onClosed(int position, boolean fromRight) {
	        }

	        @Override
	        public void onListChanged() {
	        }

	        @Override
	        public void onMove(int position, float x) {
	        }

	        @Override
	        public void onStartOpen(int position, int action, boolean right) {
	        }

	        @Override
	        public void onStartClose(int position, boolean right) {
	        	 Log.d("swipe", String.format("onStartClose %d", position));
	        }

	        @Override
	        public void onDismiss(int[] reverseSortedPositions) {
	        }
	        
	        @Override
	        public int onChangeSwipeMode(int position) {
	        	// Trip rows sit two positions after their album index, so position 4 checks item
	        	// 2; getCount() > 2 ensures at least one album row exists beyond the two leading
	        	// rows.
	        	if (position > 0 && adapter.getCount() > 2 && adapter.getItem(position-2) != null){
	        		if (adapter.getItem(position-2).trip_id > 0){
	        			//Si viaje, estado (done) or online ... no permitimos swipe
	        			return 0;
	        		}
	        	}
	        	return super.onChangeSwipeMode(position);
	        }

	        @Override
	        public void onClickFrontView(final int position, View frontView) {
	        	
				// Row 0 handles the header buttons, or a retry when the tapped view is the error
				// cell.
				if (position == 0){
					if (!(frontView.getId() == R.id.root_error_cell)){
						switch (frontView.getId()) {
						case R.id.poi_button:
							if (mPoiButton!= null){
								makeSelectorEffect(false);
							}
							// The inherited logged flag decides between creating the point
							// directly and the listener or login path (login code 0).
							if (logged){
								Router.startCreatePoi(getSupportActivity(), "", "", false);
							} else {
					    		if (mOnStartContentCreateProcessListener != null){
					    			mOnStartContentCreateProcessListener.onStartPoi();
					    		} else {
					    			loginIntent(0);
					    		}
					    	}
							break;

						case R.id.trip_button:
							// With permission already granted, the list only scrolls to row 1;
							// otherwise import is started.
							if (mDbHelper.readIfHavePermissionsToImport()){
								//Ir a item 1
								list.smoothScrollToPositionFromTop(1, 0, 300);
							} else {
								//Permitir
								ServiceUtilities.startCreateAlbums(getSupportActivity());
								// The flag is written before getTravelsFromDb so that the task's
								// permission check loads the albums instead of an empty list.
								changePermission(1);
								getTravelsFromDb();
						    }
							break;

						default:
							break;
						}	
					} else {
						regenerateTrips(frontView);
					}
				}else if (position == 1 && frontView.getId() == R.id.root_error_cell){
					regenerateTrips(frontView);
				} else if (position == 1 && frontView.getId() == R.id.layer_cell){
					if (adapter.mIsShowingExplanation != null && adapter.mIsShowingExplanation){
						adapter.mIsShowingExplanation = true;
					} else {
						adapter.mIsShowingExplanation = false;
					}
					// Invalidating forces the rows to be rebuilt before scrolling back to row 1.
					adapter.notifyDataSetInvalidated();  //aun se puede mejorar
					list.smoothScrollToPositionFromTop(1, 0, 300);
				} else if (frontView.getId() == R.id.front){
					
					// Hidden on a logged-in tap; zoomImageFromThumb shows it again for published
					// trips.
					View view = frontView.findViewById(R.id.start_trip_button);
					if (view != null && logged){
						view.setVisibility(View.GONE);
					}
					
					
					// View type 1 marks a trip row. The child index is the position minus the
					// first visible position: position 5 with first visible 3 gives child 2, whose
					// Y becomes the start offset of the animation.
					if (position >= 1 && adapter.getItemViewType(position) == 1){
							if (logged && adapter.getItem(position-2)!= null){
								zoomImageFromThumb(frontView, list.getChildAt(position - list.getFirstVisiblePosition()).getY(), adapter.getItem(position-2), position);
							} else if (mOnStartContentCreateProcessListener != null && adapter.getItem(position-2)!= null){
								mOnStartContentCreateProcessListener.onStartTravel(frontView, list.getChildAt(position - list.getFirstVisiblePosition()).getY(), adapter.getItem(position-2));
							} else {
								loginIntent(1);
							}
							adapter.notifyDataSetChanged();
					}
				}
				
	        }

	        // A swipe that reveals the back view asks to confirm deleting that trip; the title's
	        // _TRAVEL_ placeholder is replaced with the album title.
	        @Override
	        public void onClickBackView(final int position) {
	            // open deleting option
	        	
	        	if (adapter.getItemViewType(position) == 1 && adapter.getItem(position-2) != null){

		        	
	                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(getSupportActivity());
	                myAlertDialog.setTitle(getString(R.string.importer_delete_travel_dialog_title).replace("_TRAVEL_", adapter.getItem(position-2).title));
	                myAlertDialog.setMessage(getString(R.string.importer_delete_travel_dialog_confirm));
	                myAlertDialog.setPositiveButton(getString(R.string.importer_delete_travel_dialog_ok), 
	                        new DialogInterface.OnClickListener(){
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.cancel();
	                            
	                            
	                            // Analytics run inside a try that swallows every exception, so a
	                            // tracking failure cannot stop the deletion below.
	                            try{
		                            Tracking.trackEvent(getActivity(), "new_travels", User.getUserSystemEmail(getSupportActivity()), "Delete travel: "+adapter.getItem(position-2).title.trim(),0);
									
									Bundle b = new Bundle();
									b.putString("name", ""+adapter.getItem(position-2).title.trim());
									b.putString("position", ""+position); //posicion en la lista
									b.putString("number of pictures", ""+adapter.getItem(position-2).elements.size());
									b.putString("number of pois", ""+mDbHelper.getPoiClustersCountByAlbumId(adapter.getItem(position-2).id));
									AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
											ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), getClass().getName(), "Borrar viaje", b);
									//Fin analytics
	                            } catch (Exception e){}
	                            
	                            // The database row is deleted first, then the in-memory list is
	                            // updated and redrawn, and the swiped row is closed.
	                            mDbHelper.deleteTravel(adapter.getItem(position-2).id);
	                            adapter.myTrips.remove(position-1); //Para borrar el cell ids
            					adapter.notifyDataSetChanged();
            					list.closeAnimate(position);
	                    }});
	                myAlertDialog.setNegativeButton(getString(R.string.importer_delete_travel_dialog_cancel), 
	                        new DialogInterface.OnClickListener(){
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.cancel();
	                            // Cancelling leaves the data untouched and only closes the swiped
	                            // row.
	                            list.closeAnimate(position);
	                    }});

	                myAlertDialog.show();
	        	}
	        }

	        @Override
	        public void onScroll(boolean firstTimeScroll,int y, int dy, int scrollY, boolean onMove, boolean onTop, int onScroll) {
	            // used for scrolling
	           
	        	if (y > 0){
	                getSupportActivity().getActionBar().hide();
	            } else {
	                getSupportActivity().getActionBar().show();
	            }
	        }
	    };
	    
	    
	    /**
	     * Code 0 uses the create-point subtitle and code 1 the generate-travels subtitle; any
	     * other code does nothing. Both use the same request code.
	     */
	    private void loginIntent(int code){
	    	if (code == 0){
	    		Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_create_poi), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
	    	} else if (code == 1){
	    		Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_generate_your_travels), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
	    	}
    	}

	    /**
	     * Clears the adapter's connection-error flag and hides the error content, clears
	     * notifications, starts regeneration of all travels and redraws. After 1000 ms the
	     * no-connection content is shown again and its progress layer is hidden.
	     */
	    private void regenerateTrips(final View view){
	    	//Simple deshabilitar vista hijo de error
	    	adapter.mConnectionError = false;
	    	view.findViewById(R.id.content_cell_no_connection).setVisibility(View.GONE);
	    	
			Utilities.log("RegenerateTravel necesitamos regenerar. Lanzamos servicio");
			
			PushNotification.clearAllNotifications(getSupportActivity());

			AlbumCreator.regenerateAllTravels(getSupportActivity());

			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
			
			// Created on the UI thread, because it is called from click handling, so the delayed
			// view changes run on that thread.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					view.findViewById(R.id.content_cell_no_connection).setVisibility(View.VISIBLE);
					view.findViewById(R.id.progress_layer_no_connection).setVisibility(View.GONE);
				}
			}, 1000);
			
	    }
	    
	/**
	 * Does nothing until the adapter exists, which ties the listener and offsets to the first
	 * successful load.
	 */
	private void paint() {
		if (adapter != null){
			list.setAdapter(adapter);
			list.setSwipeListViewListener(mBaseSwipeListViewListener);

			// Both offsets equal the window width minus the value that ImageUtil.getPixels returns
			// for 130; for example, a 1080 width and a 390 result give 690.
			list.setOffsetRight(Utilities.getWindowWidth(getSupportActivity()) - ImageUtil.getPixels(getSupportActivity(), 130));
			list.setOffsetLeft(Utilities.getWindowWidth(getSupportActivity()) - ImageUtil.getPixels(getSupportActivity(), 130));
			
			loaderView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Defines an async task to get album information
	 *
	 */
    private class GetAlbumsTask extends AsyncTask<Void, Void, ArrayList<Album>>{

    	/**
    	 * Without import permission it returns an empty list, which puts the adapter in simple
    	 * mode; the database is read while LOCK is held.
    	 */
    	@Override
    	protected ArrayList<Album> doInBackground(Void... params) {
			ArrayList<Album> mAlbums = null;
    		synchronized (LOCK) {
				Utilities.log("GetAlbumsTask start");
    			if (mDbHelper.readIfHavePermissionsToImport()){
    				Utilities.log("GetAlbumsTask caso 1");
    				mAlbums = mDbHelper.getAlbums();
        		} else {
        			Utilities.log("GetAlbumsTask caso 2");
        			//Modo simple
        			mAlbums = new ArrayList<Album>();
        		}
			}
    		return mAlbums;
    	}
    	
    	/**
    	 * Any exception here is swallowed, so a failure leaves the screen in its previous state.
    	 */
    	@Override
    	protected void onPostExecute(ArrayList<Album> mAlbums) {
    		synchronized (LOCK) {
    			//Pueden tirar los setData y hacerlos null 
    			try {
        			if (adapter ==  null){
        				Utilities.log("GetAlbumsTask adapter null "+mAlbums.size());
        				
        				adapter = new AddPoiTravelsFragmentAdapter(getSupportActivity(), mAlbums, mBaseSwipeListViewListener);
        				adapter.notifyDataSetChanged();
        				paint();
        				
						// Counts for analytics: albums with 10 and 5 elements whose trip_id values
						// are 7 and 0 give 15 pictures, 2 trips and 1 published.
						int totalPics = 0;
						int totalPublished = 0;
						for (Album album : mAlbums) {
							totalPics += album.elements.size();
							if (album.trip_id >0)
								totalPublished++;
						}
						
						Bundle b = new Bundle();
						b.putString("number of pictures", ""+totalPics);
						b.putString("number of trips", ""+mAlbums.size());
						b.putString("number of trips published", ""+totalPublished);
						AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
								ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), getClass().getName(), "Listado mis viajes", b);
						
						Tracking.trackEvent(getSupportActivity(), "report_travel_events", "trips_ready", ""+mAlbums.size(), 0);
						
        			} else {
        				Utilities.log("GetAlbumsTask adapter !null "+mAlbums.size());
        				
        				// Later loads reuse the adapter and only replace its data, so paint() and
        				// the analytics run once per adapter.
        				adapter.setData(mAlbums);
        				adapter.notifyDataSetChanged();
        			}
				} catch (Exception e) {
				}
    		}
    	}
    }
    
    /**
     * Resets the button styles and clears the overlay, then restores the list alpha that the zoom
     * reduces to 0.2, and reloads the albums.
     */
    @Override
    public void onResume(){
    	super.onResume();
    	if (mTripButton != null && mPoiButton != null){
    		makeSelectorEffect(true);
    	}
    	
		if (expandedImageView != null && list != null){
			expandedImageView.removeAllViews();
			list.setAlpha(1);
    	}
		
		getTravelsFromDb();
    }
    

	/**
	 * Swaps the two palettes: true gives the point button the darker background and white text
	 * with the trip button muted, and false does the reverse.
	 */
	private void makeSelectorEffect(boolean create) {
		if (create){
			mTripButton.setBackgroundColor(Color.parseColor("#393C40"));
			mTripButton.setTextColor(Color.parseColor("#97999B"));
			mPoiButton.setBackgroundColor(Color.parseColor("#282B30"));
			mPoiButton.setTextColor(Color.parseColor("#FFFFFF"));
		}else {
			mPoiButton.setBackgroundColor(Color.parseColor("#393C40"));
			mPoiButton.setTextColor(Color.parseColor("#97999B"));
			mTripButton.setBackgroundColor(Color.parseColor("#282B30"));
			mTripButton.setTextColor(Color.parseColor("#FFFFFF"));
		}
	}
	
	/**
	 * A published trip (trip_id > 0) opens its trip screen, starts the album upload, shows the
	 * start button again and returns. Otherwise the row is moved into the overlay at its list Y,
	 * slid by that offset to 0 over 300 ms while the list fades, and then the editor opens.
	 */
	public void zoomImageFromThumb(final View thumbView, final float statusBarHeight, final Album album, int position) {
		
		if (album != null && album.trip_id > 0){
			Router.startTripActivity(getSupportActivity(), album.trip_id ,null);
			
			ServiceUtilities.startUploadAlbum(getSupportActivity(), album.id);
			thumbView.findViewById(R.id.start_trip_button).setVisibility(View.VISIBLE);
			return;
		}
		
		
		if (album != null && album.title != null && album.elements != null){

			// Analytics
					
			Bundle b = new Bundle();
			b.putString("name", ""+album.title);
			b.putString("position", ""+position); //posicion en la lista
			b.putString("number of pictures", ""+album.elements.size());
			b.putString("number of pois", ""+mDbHelper.getPoiClustersCountByAlbumId(album.id));
			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
					ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("MainImporterActivity"), getClass().getName(), "Ir a viaje", b);
					
			// Fin analytics
			
		    // animate start position
			if (thumbView != null && thumbView.getLayoutParams() instanceof FrameLayout.LayoutParams){
				// A top margin equal to the row's Y keeps the detached view at its on-screen place
				// inside the overlay; any other layout params are cast to RelativeLayout params.
				FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) thumbView.getLayoutParams();
				mLayoutParams.setMargins(0, (int) statusBarHeight, 0, 0);
				thumbView.setLayoutParams(mLayoutParams);
			} else if (thumbView != null){
				RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) thumbView.getLayoutParams();
				mLayoutParams.setMargins(0, (int) statusBarHeight, 0, 0);
				thumbView.setLayoutParams(mLayoutParams);
			}
			
			expandedImageView.removeAllViews();
			
			ViewGroup parent = (ViewGroup) thumbView.getParent();
			if (parent != null && thumbView != null && list!= null && adapter != null){

				parent.removeView(thumbView);
				
				// setAdapter resets the scroll, so the state is saved before it and restored
				// after, which keeps the list where the user left it.
				Parcelable state = list.onSaveInstanceState();
				list.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				
				expandedImageView.addView(thumbView);
				
				list.onRestoreInstanceState(state);
				
				TranslateAnimation anim = new TranslateAnimation(0f, 0f, statusBarHeight, 0f);
				anim.setDuration(300);
				anim.setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						// ir a la activity
						Intent i = new Intent(getSupportActivity(), TravelEditActivity.class);
						i.putExtra("album_id", album.id);
						// The request code lets the activity react when the editor returns.
						getSupportActivity().startActivityForResult(i, Constants.RESUME_FROM_TRAVEL_EDIT_REQUEST_CODE);
						
					}
				});
				
				expandedImageView.startAnimation(anim);
				
				// Dims the list to 20 % during the transition; onResume sets alpha back to 1.
				ValueAnimator colorAnim = ObjectAnimator.ofFloat(list, "alpha", 1f, .2f);
				colorAnim.setDuration(300);
				colorAnim.start();
				
				loaderView.setVisibility(View.GONE);
				contentView.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Lets a host screen take over creating a point or opening a trip when the user is not logged
	 * in; onStartTravel receives the row view, its Y and the album.
	 */
	public interface OnStartContentCreateProcessListener {
		void onStartPoi();
		void onStartTravel(View view, float yPos, Album album);
	}
   
}

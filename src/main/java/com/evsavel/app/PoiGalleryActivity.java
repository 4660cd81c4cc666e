/*
 * Shows the pictures of one place in a swipeable full-screen pager, each page with its uploader's
 * avatar and name, and a share action for the current picture. onCreate reads the extras and may
 * take the pictures straight from a comment passed as JSON. A background thread then loads the
 * pictures if none came with the extras, and always loads the place itself, before posting one
 * message to a main-thread Handler. That Handler builds the adapter, opens the requested page and
 * hooks page changes to setGalleryTitle. setGalleryTitle keeps currentPosition, the user row and
 * the share menu in step with the visible page.
 */
package com.evsavel.app;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ShareActionProvider;

import com.google.gson.Gson;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiPoisGetPictures;
import com.evsavel.app.api.ApiPoisGetPoi;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.PictureZoomItemFragment;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.Picture;
import com.evsavel.app.utilities.Insights;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class PoiGalleryActivity extends MnActivity {

	private ViewPager vp;
	/**
	 * Stays "" when there are no extras; otherwise holds the integer extra as text, so a missing
	 * "poi_id" key gives "0".
	 */
	private String poi_id = "";
	private String go_to = "";
	private EvsavelSpinner spinner;
	private PicturesAdapter adapter;
	private Gson gson = new Gson();
	private Poi poi;
	/**
	 * Index of the page last passed to setGalleryTitle, read by the tap toggle, the share intent
	 * and the auto-hide branch.
	 */
	private int currentPosition = 0;
	/**
	 * Cleared when pictures come from a comment's JSON, which keeps the share menu from being
	 * inflated.
	 */
	private boolean mMustShowMenuOptions;
	private ShareActionProvider mShareActionProvider;
	private ArrayList<Picture> pictures = new ArrayList<Picture>();
	private View user_clicable;
	
	private RoundedImageView user_avatar;
	private TextView user_name;
	
	private String routeFrom = "gallery";

    /**
     * Every value is concatenated into a string, so a null id or name is sent as "null" rather
     * than failing; poi must already be loaded.
     */
    private void trackPictureView(int position, String picture_id, String user_id){
        Bundle b = new Bundle();
        b.putString("poi id", ""+poi.id);
        b.putString("poi name", ""+poi.Poi_name);
        b.putString("from", ""+routeFrom);
        b.putString("picture id", ""+picture_id);
        b.putString("user id", ""+user_id);
        b.putString("position", ""+position);
        AmplitudeWorker.getInstance(PoiGalleryActivity.this.getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("PoiGalleryActivity")
                , this.getSupportActivity().getClass().getName()
                , "Poi: Ir a foto"
                , b);
    }

	/**
	 * finish runs 500 ms later on the Timer's own thread, after the toast has been queued.
	 */
	private void finishError() {

		CustomDialogs.noInternetConnectionToast(PoiGalleryActivity.this);

		final Timer myTimer = new Timer();
		final TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				PoiGalleryActivity.this.finish();
			}
		};
		myTimer.schedule(timerTask, 500);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Window features must be requested before super.onCreate and setContentView add content;
		// the overlay bar draws over the pictures.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		setContentView(R.layout.layout_poi_gallery);

		Utilities.log("Activity Created poi_id " + poi_id);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.color.tr_gray));

		spinner = new EvsavelSpinner(PoiGalleryActivity.this, getString(R.string.HomeViewControllerLoadingPois), "", true);
		spinner.makeVisible();
		
		user_avatar = (RoundedImageView) findViewById(R.id.user_avatar);
		user_name = (TextView) findViewById(R.id.user_name);
		user_clicable = findViewById(R.id.user_clicable);
		
		// Stays unclickable until setGalleryTitle finds a picture with a user and tags the row
		// with that User.
		user_clicable.setClickable(false);
		
		user_clicable.setOnClickListener(
		    new View.OnClickListener() {
		        @Override
		        public void onClick(View v) {
		            try {
		                // Any failure here is swallowed, such as a missing tag or poi not yet
		                // loaded, so a tap then does nothing.
		                User u = (User) v.getTag();
		                Router.openProfile(v.getContext(), u.id);
		            	AmplitudeWorker.getInstance(PoiGalleryActivity.this.getSupportActivity()).trackGoProfile(PoiGalleryActivity.this.getSupportActivity()
			                    , "PoiGalleryActivity"
			                    , u.id
			                    , u.name+""
			                    , "poi"
			                    , "galería de fotos"
			                    , poi.id+""
			                    , poi.Poi_name+""
			                    , ""
			                    , "click on user avatar");            		
		            } catch (Exception e) {}
		        }
		    }
		);
		

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		vp = (ViewPager) findViewById(R.id.PoiPicture);
		vp.removeAllViews();
		vp.setAdapter(null);
		
		setBarTitle(getString(R.string.SharingMediaTitle));
		
		mMustShowMenuOptions = true;
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// Bundle.getInt returns 0 for a missing key, so the request then asks for place "0".
			poi_id = bundle.getInt("poi_id") + "";
			go_to = bundle.getString("go_to");	
			routeFrom = bundle.getString("routeFrom", "gallery");		
			
			if (bundle.getString("full_comment") != null) {
				
				// Only a non-empty PICTURES list replaces the empty default; an empty or
				// unparsable list falls through to the network fetch.
				FullComment fCom = gson.fromJson(bundle.getString("full_comment"), FullComment.class);
				
				if (fCom != null && fCom.PICTURES != null && fCom.PICTURES.size() > 0) {
					
					pictures = (ArrayList<Picture>) fCom.PICTURES;
					mMustShowMenuOptions = false;
					
				}
				
			}

			Utilities.log("Bundle not null poi_id " + poi_id + " go_to " + go_to);

		} else {
			Utilities.log("Bundle null");
		}

		// This handler is created on the main thread, so handleMessage runs on the UI thread. The
		// worker thread sends one message once the pictures and the poi have loaded, or failed.
		final Handler handler = new Handler() {

			@Override
			public void handleMessage(Message message) { 

				try {

					if (spinner != null) {
						spinner.hide();
					}
					
					// Messages from the loading thread use the default what of 0 and go to the
					// else branch; 5 hides the bar and user layer as a tap on a picture does.
					if (message.what == 5) {
						
						if (actionBar.isShowing()) {
							
							final View user_layer = findViewById(R.id.user_layer);
							
							actionBar.hide();		
		            		if (pictures.get(currentPosition).USER_ID.length() > 0) {
		            		
			            		Animation fadeInAnimation = AnimationUtils.loadAnimation(user_layer.getContext(), R.anim.top_to_bottom);
			            	    fadeInAnimation.setRepeatCount(1);
			            	    user_layer.startAnimation(fadeInAnimation);
			            	    user_layer.setVisibility(View.GONE);            				                				
		            			
		            		}
						
						}
						
					} else {
					
						Utilities.log("Pictures size " + pictures.size());

						// An empty or failed result shows the no-connection toast and closes the
						// screen, the same as having no network.
						if (pictures.size() == 0) {

							finishError();

						} else {

							adapter = null;

							adapter = new PicturesAdapter(getSupportFragmentManager());

							vp.setAdapter(adapter);

							if (go_to != null && go_to.length() > 0) {
								
								// The loop does not break, so the last URL containing go_to wins:
								// matches at indexes 1 and 4 open page 4, and no match keeps page
								// 0 without setting a title.
								for (int i = 0; i < pictures.size(); i++) {

									if (pictures.get(i).URL.contains(go_to)) {
										vp.setCurrentItem(i);
										setGalleryTitle(i);
									}

								}

							} else {
								vp.setCurrentItem(0);
								setGalleryTitle(0);
							}

							// Attached after the first setCurrentItem, so that first page gets its
							// title from the explicit calls above.
							vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

								@Override
								public void onPageScrollStateChanged(int arg0) {
								}

								@Override
								public void onPageScrolled(int arg0, float arg1, int arg2) {
								}

								@Override
								public void onPageSelected(int arg0) {
									setGalleryTitle(arg0);
								}

							});

							adapter.notifyDataSetChanged();

						}
					
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		Thread t = new Thread() {

			@Override
			public void run() {
				try {
					// The same parameters go to both requests; limit=1000 caps how many pictures
					// are fetched.
					String[] params = new String[] { "poi_id=" + poi_id, "limit=1000" };
					// Pictures from the comment skip the pictures request, but the place is still
					// fetched for titles, tracking and sharing.
					if (pictures == null || pictures.size() == 0) {
						ApiPoisGetPictures api = new ApiPoisGetPictures(PoiGalleryActivity.this);
						pictures = api.getData(params, false);
					}
					ApiPoisGetPoi api2 = new ApiPoisGetPoi(PoiGalleryActivity.this);
					poi = api2.getData(params, true);
					Message message = handler.obtainMessage();
					handler.sendMessage(message);
				} catch (Exception e) {
					e.printStackTrace();
					// A failure still posts a message, so the spinner is hidden and the
					// empty-pictures check can close the screen.
					handler.sendMessage(handler.obtainMessage());
				}
			}

		};
		
		if (Network.haveInternetConnection(this)) {
					
			t.start();
		
		} else {
			
			if (spinner != null) {
				spinner.hide();
			}

			finishError();

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Rebuilt on each invalidateOptionsMenu call from setGalleryTitle, so the share intent
		// always carries the current page's picture.
		if (poi != null && pictures != null && pictures.size() > 0 && mMustShowMenuOptions) {

			getMenuInflater().inflate(R.menu.menu_poi_picture, menu);

			MenuItem item = menu.findItem(R.id.action_share);
			// Fetch and store ShareActionProvider
			mShareActionProvider = (ShareActionProvider) item.getActionProvider();

			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, poi.Poi_name);
			// Example: a place named Plaza with a picture deeplink D shares "Plaza
			// D?utm_source=android&..." with the campaign tags appended.
			shareIntent.putExtra(Intent.EXTRA_TEXT, poi.Poi_name + " " + pictures.get(currentPosition).DEEPLINK + "?utm_source=android&utm_medium=app&utm_term=picture&utm_campaign=share_picture_android");
			shareIntent.setType("text/plain");

			mShareActionProvider.setShareIntent(shareIntent);

			mShareActionProvider.setOnShareTargetSelectedListener(new ShareActionProvider.OnShareTargetSelectedListener() {

				@Override
				public boolean onShareTargetSelected(ShareActionProvider source, Intent intent) {
					
					Utilities.log("click on share");
					
					try {
						
						Tracking.trackEvent(getSupportActivity(), "share_picture_android", "" + poi.Poi_name, "" + pictures.get(currentPosition).DEEPLINK, Long.parseLong("" + poi.id));
						
					} catch (Exception e) {
						
						e.printStackTrace();
						
					}
					
					
					// The link is built from placeholders in a string resource, with the user
					// fragment removed, and is only sent to tracking.
					String url = getString(R.string.SharePoiFacebookURL);
					url = url.replace("_POIBASEURI_", poi.Poi_base_uri);
					url = url.replace("_POIID_", "" + poi.id).replace("#mu-_USERID_", "");
					url = url.replace("_POINAME_", poi.Poi_name);

			        Bundle b = new Bundle();
			        b.putString("location type", "");
			        b.putString("location id", "");
			        b.putString("poi id", ""+poi.Poi_name);
			        b.putString("section", "poi pictures");
			        b.putString("url", ""+url);
			        AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName()
			                , "Click en compartir"
			                , b);		

					
					// Returning false leaves the chosen share target to be launched as usual.
					return false;
				}
			});

		}
		
		return true; 

	}
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		// The spinner is the guard here, so the click listener is cleared only on the first pass
		// when the spinner still exists.
		if (spinner != null) {
			
			spinner.destroy();
			spinner.dismiss();
			
			spinner = null;
			
			user_clicable.setOnClickListener(null);
			
		}
		
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Pages come straight from the activity's pictures list, so the list must not change while
	 * this adapter is set on the pager.
	 */
	class PicturesAdapter extends FragmentPagerAdapter {

		public PicturesAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public Fragment getItem(int position) {

			Picture p = pictures.get(position);
			Utilities.log("get item pos " + position + " url " + p.URL);
			
			PictureZoomItemFragment f = new PictureZoomItemFragment();
						
			f.setOnFragmentClickListener(new PictureZoomItemFragment.OnFragmentClickListener() {
				
				@Override
				public void onClick() {
		            
					// The user row follows currentPosition, the page last titled, rather than this
					// fragment's own position.
					final View user_layer = findViewById(R.id.user_layer);
					
					Utilities.log("click on picture");
					
					if (actionBar.isShowing()) {
						
						actionBar.hide();
	            		if (pictures.get(currentPosition).USER_ID.length() > 0) {
	            		
		            		Animation fadeInAnimation = AnimationUtils.loadAnimation(user_layer.getContext(), R.anim.top_to_bottom);
		            	    fadeInAnimation.setRepeatCount(1);
		            	    user_layer.startAnimation(fadeInAnimation);
		            	    user_layer.setVisibility(View.GONE);            				                				
	            			
	            		}
						
					} else {
						
						actionBar.show();
						
	            		if (pictures.get(currentPosition).USER_ID.length() > 0) {
	            			
	            			user_layer.setVisibility(View.VISIBLE);
	            			Animation fadeInAnimation = AnimationUtils.loadAnimation(user_layer.getContext(), R.anim.bottom_to_top);
		            	    fadeInAnimation.setRepeatCount(1);
		            	    user_layer.startAnimation(fadeInAnimation);
	            			
	            		}
						
					}
					
				}
			});
			
			f.url = p.URL;
			
			return f;
			
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no saved page state to restore.
			return null;
		}

	}

	/**
	 * Every step sits in one try, so an exception such as a null avatar string stops the rest,
	 * leaving currentPosition, tracking and the menu unchanged.
	 */
	private void setGalleryTitle(int position) {

		try {
			
	    	Insights.trackView(PoiGalleryActivity.this, "picture"
                    , poi.Poi_country_id
                    , poi.Poi_zone_id
                    , poi.Poi_city_id
                    , poi_id);				

			
			int title_position = position + 1;			
			// The "%i" and "%y" markers get a 1-based index and the total, so position 2 of 7
			// pictures gives 3 and 7.
			setBarSubtitle(getResources().getString(R.string.FGalleryViewControllerTitle).replace("%i", "" + title_position).replace("%y", "" + pictures.size()));
			
			if (pictures.get(position).USER_AVATAR.length() > 0) {
			
				ImageWorker.getInstance().displayImage(pictures.get(position).USER_AVATAR, user_avatar);			
			
			} else {
				user_avatar.setImageDrawable(null);
			}

			if (pictures.get(position).USER_ID.length() > 0) {
			
				User u = new User();
				u.id = pictures.get(position).USER_ID;
				u.username = pictures.get(position).USER_NAME;
				u.name = pictures.get(position).USER_NAME;
				
				user_clicable.setTag(u);
				user_clicable.setClickable(true);
				user_name.setText(pictures.get(position).USER_NAME);
			
			} else {
				
				// A picture without a user hides the layer; it becomes visible again only through
				// the tap toggle.
				findViewById(R.id.user_layer).setVisibility(View.GONE);
				
			}
			
			// Set before invalidateOptionsMenu so the rebuilt share intent uses this picture.
			currentPosition = position;

			trackPictureView(position, pictures.get(position).ID, pictures.get(position).USER_ID);
			invalidateOptionsMenu();

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

}

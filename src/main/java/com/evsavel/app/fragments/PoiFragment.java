/*
 * Shows one point of interest inside a dialog. startBackgroundThread queues a worker task that
 * loads the full record through ApiCalls, fetches the likes and the original comment texts, and
 * builds the experiences adapter and the header holder. It then sends message 1 to a main-thread
 * Handler, which attaches the grid and fills the header, the hotel prices, the buttons and the
 * footer of nearby items. The worker, the handler and the click listeners share the poi, holder,
 * adapter, grid and likes fields, so each drawing step relies on the worker having set them first.
 * stopTasks sets a flag that makes the handler skip later drawing.
 */
package com.evsavel.app.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.StaggeredGridViewMargin;
import com.google.gson.Gson;
import com.evsavel.app.AddExperienceActivity;
import com.evsavel.app.ExperienceLikesActivity;
import com.evsavel.app.HotelReservationSelectDatesActivity;
import com.evsavel.app.LoginActivity;
import com.evsavel.app.PoiExperiencePopUp;
import com.evsavel.app.PoiGalleryActivity;
import com.evsavel.app.R;
import com.evsavel.app.SearchActivity;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.activities.MnDialogFragment;
import com.evsavel.app.adapters.ExperiencesPoiFragmentAdapter;
import com.evsavel.app.adapters.TripsListAdapterV2;
import com.evsavel.app.api.ApiPoisGetOriginalComments;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.components.TrackingComponent;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.User;
import com.evsavel.app.holders.PoiRowItemViewHolder;
import com.evsavel.app.holders.PoiViewHeaderViewHolder;
import com.evsavel.app.model.CommentModel;
import com.evsavel.app.model.FullComment;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Hotel;
import com.evsavel.app.model.Like;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetLodgesFetch;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.DateUtils;
import com.evsavel.app.utilities.GeoDegree;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Insights;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.StringUtils;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;

/**
 * Implements the adapter's event listener, so taps on likes, likers, share and experience frames
 * inside grid rows come back to this fragment.
 */
public class PoiFragment extends MnDialogFragment
		implements ExperiencesPoiFragmentAdapter.OnAdapterEventListener {

	private static final String TAG = "PoiFragment";

	/**
	 * Reads the video id from the tapped view's tag and puts it in place of "_VIDEO_ID_" in the
	 * video URL string resource. It does nothing while offline. The tag must be a String, or the
	 * cast throws ClassCastException.
	 */
	static View.OnClickListener vimeoVideoPlayerListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Network.haveInternetConnection(v.getContext())) {
				String video_path = v.getContext().getString(R.string.vimeo_video_url).replace("_VIDEO_ID_", (String) v.getTag());
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(video_path));
				v.getContext().startActivity(i);
			}
		}
	};

	/**
	 * Parsed from the bundle's "id" string. It stays 0 when parsing fails, and
	 * startBackgroundThread loads nothing unless it is above 0.
	 */
	public int mPoiId = 0;
	/**
	 * Reported back to the host through onFragmentDestroyed.
	 */
	public int adapterPosition = 0;
	public String preferred_user = "";
	public Boolean isVisible = false;
	/**
	 * Becomes true after the first full draw. From then on, startBackgroundThread only refreshes
	 * likes instead of loading the whole poi again.
	 */
	public Boolean isDrawed = false;
	/**
	 * "hotel_searcher" turns on the hotel price and opinion module. It defaults to "" so the
	 * from.equals calls in the worker cannot throw on null.
	 */
	public String from = "";
	/**
	 * Holds the thumbnail URL set by handlePictureRowItem. It is reused as the share picture for
	 * the menu share action and for experiences that have no picture.
	 */
	private String poi_image = "";
	private String hotelPicture = "";
	/**
	 * Root view inflated in onCreateDialog. The findViewById override searches only this tree, so
	 * no lookup can succeed before onCreateDialog has run.
	 */
	private View dialogLayout;
	private Context mContext;
	/**
	 * The last info or error dialog shown. onDestroy cancels it and dismissInfoDialog dismisses
	 * it.
	 */
	private AlertDialog mCurrentDialog;
	/**
	 * Built from the header view when the grid first receives it. onDestroy sets it to null, which
	 * also stops the opinion wheel timer.
	 */
	private PoiViewHeaderViewHolder holder;

	/**
	 * When set, onKeyDown clicks this view to collapse it and consumes the key.
	 */
	private RelativeLayout currentExpandedExperienceView;

	public ExperiencesPoiFragmentAdapter mPoiFragmentAdapter;

	public FullPoi poi;

	//VIEW ELEMENTS
	public StaggeredGridView mGridView;
	private ViewGroup footer;
	private ViewGroup header;
	private View report_poi;
	/**
	 * Set by stopTasks and cleared by startBackgroundThread. The handler skips all drawing while
	 * it is true.
	 */
	private Boolean stopped = false;
	private Boolean isTablet = false;

	/**
	 * Like data for each experience, in the same order as the comment list because getLikes builds
	 * its pairs in that order. getLikes replaces it, animateLike changes it in place, and the
	 * adapter and popups read it.
	 */
	private PoisGetLikes mPoisGetLikes = new PoisGetLikes();

	/**
	 * These start as colour resource ids. onActivityCreated replaces them with resolved colour
	 * values, so handleUiButtons must run after onActivityCreated.
	 */
	private int button_text_color_disabled          = R.color.button_text_color_disabled;
	private int button_image_disabled_tint          = R.color.button_image_disabled_tint;
	private int button_text_color                   = R.color.button_text_color;
	private int button_image_enabled_tint           = R.color.button_image_enabled_tint;

	/**
	 * Computed only on tablets by the worker task.
	 */
	private int windowHeight = 0;
	private int poiPictureHeight = 0;
	/**
	 * Empty until an "eat" poi's deeplink click copies TRANSACTION_URL into it. While it is empty,
	 * a "sleep" poi's deeplink click goes to date selection instead.
	 */
	private String transactionDeeplink = "";
	/**
	 * Stay dates from the bundle. They feed getPricePerNight and the YYYYMMDD strings passed to
	 * search tracking.
	 */
	private long firstDate = 0;
	private long lastDate = 0;

	/**
	 * Hotel search result decoded from JSON. It is only set in hotel-searcher mode.
	 */
	public GetLodgesFetch.ResultItem hotelInfo;

	/**
	 * Builds the fragment from bundle strings. Example: {"id":"123","from":"hotel_searcher",...}
	 * gives mPoiId 123, copies the stay dates and decodes hotelInfo. Any other "from" leaves the
	 * hotel fields at their defaults and from at "".
	 */
	public static PoiFragment newInstance(Bundle bundle) {

		PoiFragment frag = new PoiFragment();

		// parseInt throws on a null or non-numeric id. The catch logs the error and leaves mPoiId
		// at 0, so nothing loads later.
		try {
			frag.mPoiId = Integer.parseInt(bundle.getString("id"));
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// The null check comes first, so a bundle without "from" skips the hotel block instead of
		// throwing.
		if (bundle.getString("from") != null && bundle.getString("from").equals("hotel_searcher")) {
			Gson gson = new Gson();

			// Gson maps the "hotelInfo" JSON string onto the result item class. A missing string
			// gives null.
			GetLodgesFetch.ResultItem hotelInfo = gson.fromJson(bundle.getString("hotelInfo"), GetLodgesFetch.ResultItem.class);
			frag.from = bundle.getString("from");
			frag.firstDate = bundle.getLong("firstDate");
			frag.lastDate = bundle.getLong("lastDate");


			frag.hotelInfo = hotelInfo;
		}


		if (bundle.getString("hotelPicture") != null) {
			frag.hotelPicture = bundle.getString("hotelPicture");
			Utilities.log("ID DES POI " + frag.hotelPicture);
		}

		return frag;
	}


	/**
	 * Toggles the like on one experience. The tapped view's tag holds the list position, and the
	 * current state is read from whether like_button_selected is visible. The local likes data
	 * changes first and the animation runs next. The handler then pushes the data into the
	 * adapter, and the server call is queued last. Any exception, such as a bad tag or position,
	 * is printed and the like is dropped.
	 */
	public void animateLike(View v) {
		try {
			// When the user is not logged in, this opens login and nothing else happens.
			final Boolean logged = checkLoginAndOpenActivity();
			if (logged){
				// Passed to Effect.likeToAnimationVisual. When it receives a message, it hands the
				// changed likes to the adapter and redraws. It is created on the calling thread's
				// looper, which is the UI thread for a click.
				final Handler likeHandler = new Handler(){
					@Override
					public void handleMessage(Message msg) {
						try {
							mPoiFragmentAdapter.setPoisGetLikes(mPoisGetLikes);
							 mPoiFragmentAdapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				};

				// The tag must be a numeric string. It indexes mPoisGetLikes.response.LIKES.
				final Integer position = Integer.parseInt((String) v.getTag());
				final Boolean liked = v.findViewById(R.id.like_button_selected).getVisibility() == View.VISIBLE;
				final String my_user_id = User.getLoggedUserId(getSupportActivity());

				Utilities.log("ClickOnLike position " + position + " liked? " + liked + " my_user_id " + my_user_id);

				if (liked) {
					// The counter tracks the index so the first like by this user can be removed
					// by position. The break right after the removal stops the for-each before it
					// touches the changed list.
					int counter = 0;
					for (Like mLikeItem : mPoisGetLikes.response.LIKES.get(position).LIKES) {
						if (mLikeItem.user.ID.equals(my_user_id)) {
							Utilities.log("ClickOnLike position " + position + " SET LIKE FALSE");
							mPoisGetLikes.response.LIKES.get(position).LIKED = false;
							mPoisGetLikes.response.LIKES.get(position).LIKES.remove(counter);
							break;
						}
						counter++;
					}

				} else {
					// Adds a like for the logged user stamped with the current timestamp. A
					// failure here is logged and the state stays unliked.
					final Like litem = new Like();
					try {
						Utilities.log("ClickOnLike position " + position + " SET LIKE TRUE");
						litem.user = User.getLoggedjsonUser(mContext);
						litem.unixtime = "" + Utilities.getTimestamp();
						mPoisGetLikes.response.LIKES.get(position).LIKES.add(litem);
						mPoisGetLikes.response.LIKES.get(position).LIKED = true;
					} catch (Exception e) {
						e.printStackTrace();
						Utilities.log("ClickOnLike exception " + e.getLocalizedMessage());
					}
				}

                // Reports the new state (!liked) and the list size minus one, both taken after the
                // local change. For example, adding a third like sends "2".
                AmplitudeWorker.getInstance(getSupportActivity()).trackLike(getSupportActivity(), !liked, "PoiFragment", mPoisGetLikes.response.LIKES.get(position).USER.ID, mPoisGetLikes.response.LIKES.get(position).USER.NAME , "" + poi.POI.ID, "" + poi.POI.NAME, "" + position, "" + (mPoisGetLikes.response.LIKES.get(position).LIKES.size() - 1), "poi");
				Effect.likeToAnimationVisual(v, likeHandler);

				// Runs on the executor, off the main thread. liked was captured before the toggle,
				// so it sends 1 to like and 0 to unlike, with the experience owner's id and the
				// logged user's id.
				MnExecutorService.addTask(new Runnable() {
					@Override
					public void run() {

						Utilities.log("centro liked " + String.valueOf(liked) + " position " + String.valueOf(position) + " yo " + my_user_id);
						int like_value = liked ? 0 : 1;
						ApiCalls.likeExperience(mContext, "" + mPoiId, like_value, mPoisGetLikes.response.LIKES.get(position).USER.ID, my_user_id);

					}
				});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Reads the inherited logged flag. When it is false, this starts login with the like subtitle
     * and the login request code. Either way it returns the flag.
     */
    private Boolean checkLoginAndOpenActivity() {
        if (!logged){
            Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_like), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
        }
        return logged;
    }

    /**
     * Dispatches on the tapped view's tag string. The checks are independent ifs, so each tag runs
     * one branch. Only NullPointerException is caught, so a view without a tag, or a tap before
     * poi loads, ends without any action.
     */
    public void clickOnButton(View v) {
		try {
			if (v.getTag().equals("deeplink")) {
				// A "sleep" poi with no stored deeplink opens the date selection screen with the
				// transaction URL and hotel name.
				if (poi.POI.CATEGORY_GROUP.startsWith("sleep") && transactionDeeplink.length() == 0) {
					Intent i = new Intent(v.getContext(), HotelReservationSelectDatesActivity.class);
					i.putExtra("url", poi.POI.TRANSACTION_URL);
					i.putExtra("hotel_name", poi.POI.NAME);
					startActivity(i);
				} else {
					// An "eat" poi always takes its deeplink from TRANSACTION_URL. Other
					// categories open the web view only if transactionDeeplink was filled before.
					if (poi.POI.CATEGORY_GROUP.startsWith("eat")) {
						transactionDeeplink = poi.POI.TRANSACTION_URL;
					}

					if (transactionDeeplink.length() > 0) {
						Intent i = new Intent(v.getContext(), WebViewActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						i.putExtra("url", transactionDeeplink);
						startActivity(i);
					}
				}
			}

			if (v.getTag().equals("save_button")) {
				// Requires a connection. A logged-in user gets the save dialog. Otherwise login
				// opens with the save subtitle. The Insights save event is recorded in both cases.
				if (Network.haveInternetConnection(getActivity())) {
                    if (logged) {
						CustomDialogs.startSaveDialogActivity(getActivity(), "poi", "" + mPoiId, "", Picture.getHashCodeByUrl(poi.POI.THUMBNAIL), "" + poi.POI.CITY_NAME);
						// Dims this dialog to 0.7 while the save dialog is on top. onResume brings
						// alpha back to 1.0.
						WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
						params.alpha = 0.7f;
						getDialog().getWindow().setAttributes(params);
						Bundle b = new Bundle();
						b.putString("type", "poi");
						b.putString("location type", "city");
						b.putString("location id", poi.CITY.ID + "");
						b.putString("location name", "" + poi.CITY.NAME);
						b.putString("poi id", mPoiId + "");
						b.putString("poi name", "" + poi.POI.NAME);
						AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(TAG), getSupportActivity().getClass().getName(), "Click en guardar", b);
					} else {
						Router.startLoginActivity(getSupportActivity(), false, null, getString(R.string.login_subtitle_save_poi), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
					}

					Insights.trackEvent(mContext, "poi_events", mPoiId + "", "trips", "save");
				} else {
					CustomDialogs.noInternetConnectionToast(getActivity());
				}
			}

			// ACTION_DIAL only opens the dialer with the number filled in. It does not place the
			// call.
			if (v.getTag().equals("call_button")) {
				Insights.trackEvent(getActivity(), "poi_events", mPoiId + "", "phone", "show_phone");
				Insights.trackEvent(mContext, "poi_events", mPoiId + "", "phone", "call");
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + poi.POI.TELEPHONE)));
			}

			if (v.getTag().equals("web_button")) {
				if (!poi.POI.WEBSITE.startsWith("http://") && !poi.POI.WEBSITE.startsWith("https://")) {
					poi.POI.WEBSITE = "http://" + poi.POI.WEBSITE;
				}
				Uri poi_url = Uri.parse(poi.POI.WEBSITE);

				// ActivityNotFoundException is thrown when no app can open the URL. It is caught,
				// so the Insights open event is recorded only on success.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, poi_url));
					Insights.trackEvent(mContext, "poi_events", mPoiId + "", "web", "open");
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}

			// Opens the map for this poi through Router, then records the address event and the
			// map analytics event.
			if (v.getTag().equals("map_button")) {
				Router.startMapActivity(getSupportActivity(), mPoiId + "", "poi", "", "", "", null, null, null, null);

                Insights.trackEvent(mContext, "poi_events", mPoiId + "", "address", "get_address");
                Bundle b = new Bundle();
                b.putString("poi id", poi.POI.ID + "");
                b.putString("poi name", "" + poi.POI.NAME);
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(TAG), getSupportActivity().getClass().getName(), "Poi: Ir a mapa", b);
            }

			// A logged-in user goes to AddExperienceActivity for a result. Otherwise login opens
			// for a result under the write request code.
			if (v.getTag().equals("write_button")) {
				if (logged) {
                    Insights.trackEvent(mContext, "poi_events", mPoiId + "", "add_experience", "add_experience");
                    Intent i = new Intent(getActivity(), AddExperienceActivity.class);
                    i.putExtra("poi_id", mPoiId + "");
					startActivityForResult(i, Constants.ADD_EXPERIENCE_CODE);
				} else {
					Intent i = new Intent(v.getContext(), LoginActivity.class);
					startActivityForResult(i, Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE_WRITE);
				}
			}

		} catch (NullPointerException e) {
		}
	}

	/**
	 * Every lookup goes to dialogLayout. Header and footer views are searched on their own roots
	 * in the rest of the class.
	 */
	@Override
	public View findViewById(int id) {
		return dialogLayout.findViewById(id);
	}

	/**
	 * Builds one "userId-poiId" pair per comment, in comment order, and joins them with commas.
	 * Comments by users 7 and 9 on poi 42 give "7-42,9-42". With no comments the request is
	 * skipped and the old likes stay. It makes a network call, so callers run it on executor
	 * tasks.
	 */
	private void getLikes(Boolean fromCache) {
		ArrayList<String> user_pois = new ArrayList<>();

		for (FullComment mFullComment : poi.COMMENTS.COMMENTS) {
			user_pois.add(mFullComment.USER.ID + "-" + poi.POI.ID);
		}

		String user_pois_pairs = Utilities.arrayListToStringDelimited(user_pois, ",");

		if (user_pois.size() > 0) {
			mPoisGetLikes = new PoisGetLikes();
			mPoisGetLikes = ApiCalls.getLikes(getSupportActivity(), user_pois_pairs, fromCache, 0);

			// Used only for logging. The try covers an empty or null response.
			try {
				Utilities.log("onResume set mPoisGetLikes " + mPoisGetLikes.response.LIKES.get(0).LIKED);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds one half-width cell for a nearby poi. Width 0 with weight 1 lets two cells share a
	 * row equally. The inner edge gets the 8dp margin: the right side at even positions and the
	 * left side at odd positions.
	 */
	private LinearLayout getPoiView(final FullPoi Poi1, final int position){

		final int margin = ImageUtils.getPixels(getSupportActivity(),8);
		int elementHeight = Utilities.getPoiElementHeight(getSupportActivity());


		LinearLayout l = new LinearLayout(getSupportActivity());

		ViewGroup convertView = (ViewGroup) View.inflate(getSupportActivity(), R.layout.item_poi_trip_row, null);

		final PoiRowItemViewHolder holder = new PoiRowItemViewHolder();

		holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
		holder.PoiImage = (RoundedImageView) convertView.findViewById(R.id.poiImage);
		holder.poi1 = convertView.findViewById(R.id.RView);
		holder.PoiSelection1 = (TextView) convertView.findViewById(R.id.poiSelection);
		holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
		holder.linearview = (FrameLayout) convertView.findViewById(R.id.PoiMasterLayout);
		holder.rview = convertView.findViewById(R.id.rview);

		// Uses the same element height as the trip cells, so mixed rows line up.
		holder.rview.getLayoutParams().height = elementHeight;

		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		llParams.weight = 1;
		llParams.height = elementHeight;

		if (position % 2 == 0){
			llParams.leftMargin = 0;
			llParams.rightMargin = margin;
		}else{
			llParams.leftMargin = margin;
			llParams.rightMargin = 0;
		}

		l.setLayoutParams(llParams);

		holder.PoiName1.setText(Poi.removeStopwords(getSupportActivity(), Poi1.POI.NAME));
		holder.poi1.setTag(Poi1);

		holder.poi_name_black_bar_1.getLayoutParams().height = Utilities.getPoiElementBlackBarHeight(elementHeight);

		if (holder.PoiSelection1 != null) {
			holder.PoiSelection1.setVisibility(View.GONE);
		}

		// Uses the poi picture hashcode when it is present. Otherwise it falls back to the first
		// hotel picture whose hashcode is non-empty, and with neither the image is left unset.
		if (Poi1.PICTURE.HASHCODE != null && Poi1.PICTURE.HASHCODE.length() > 0) {
 			// setFooterView calls this from the main-thread handler, where runOnUiThread runs the
 			// block at once.
 			this.getSupportActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), Poi1.PICTURE.HASHCODE, 500), holder.PoiImage);
				}
			});

		} else {
			if (Poi1.HOTEL.PICTURES.size() > 0) {
				if (Poi1.HOTEL.PICTURES.get(0).PICTURE.HASHCODE.length() > 0) {
					ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), Poi1.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 1), holder.PoiImage);
				}
			}
		}

        l.addView(convertView);

		// Opens the tapped nearby poi as a new poi screen. It tracks the related poi, the current
		// poi and the cell position.
		holder.linearview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Bundle extraParams = new Bundle();
				extraParams.putString("id", "" + Poi1.POI.ID);
				Router.startPoiActivity(getSupportActivity(), extraParams, null);

                AmplitudeWorker.getInstance(getSupportActivity()).trackGoPoi(getSupportActivity(), "PoiViewActivity", "" + Poi1.POI.ID, Poi1.POI.NAME, "poi", "related pois", "" + poi.POI.ID, poi.POI.NAME, "" + position, "click related pois");
            }
		});

		return l;
	}

	/**
	 * Builds a cell for a nearby trip with the same size and margins as getPoiView. It hides the
	 * poi name bar and shows the black background with the upper-cased trip name.
	 */
	private LinearLayout getTripView(final FullTrip mTrip, final int position){

		final int margin = ImageUtils.getPixels(getSupportActivity(),8);
		final int marginTripLeftRight = ImageUtils.getPixels(getSupportActivity(),80);
		final int marginTripTopBottom = ImageUtils.getPixels(getSupportActivity(),60);
		int elementHeight = Utilities.getPoiElementHeight(getSupportActivity());


		LinearLayout l = new LinearLayout(getSupportActivity());

		ViewGroup convertView = (ViewGroup) View.inflate(getSupportActivity(), R.layout.item_poi_trip_row, null);

		final TripsListAdapterV2.TabletViewHolder holder = new TripsListAdapterV2.TabletViewHolder();

		holder.rview = convertView.findViewById(R.id.rview);
		holder.poi_name_black_bar_1 = convertView.findViewById(R.id.poiNameBlackBar);
		holder.poi1 = convertView.findViewById(R.id.PoiMasterLayout);
		holder.PoiName1 = (TextView) convertView.findViewById(R.id.poiName);
		holder.PoiRoundedImage = (RoundedImageView) convertView.findViewById(R.id.poiImage);
		holder.PoiCity = (TextView) convertView.findViewById(R.id.poiCity);

		holder.rview.getLayoutParams().height = elementHeight;

		holder.tripNameBlackBar1 = convertView.findViewById(R.id.tripNameBlackBar1);
		holder.tripNameBlackBar2 = convertView.findViewById(R.id.tripNameBlackBar2);

		holder.tripName1 = (TextView) convertView.findViewById(R.id.tripName1);
		holder.tripName2  = (TextView) convertView.findViewById(R.id.tripName2);
		holder.tripName = (TextView) convertView.findViewById(R.id.tripName);
		holder.tripBy = (TextView) convertView.findViewById(R.id.tripBy);
		holder.tripBlackBackground  = (RelativeLayout) convertView.findViewById(R.id.tripBlackBg);

		RelativeLayout.LayoutParams lBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		lBarParams.leftMargin = marginTripLeftRight;
		lBarParams.rightMargin = marginTripLeftRight;
		lBarParams.topMargin = marginTripTopBottom;
		lBarParams.bottomMargin = marginTripTopBottom;

		holder.tripNameBlackBar1.setLayoutParams(lBarParams);

		LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
		llParams.weight = 1;
		llParams.height = elementHeight;

		if (position % 2 == 0) {
			llParams.leftMargin = 0;
			llParams.rightMargin = margin;
		}else {
			llParams.leftMargin = margin;
			llParams.rightMargin = 0;
		}

		l.setLayoutParams(llParams);

		holder.tripNameBlackBar1.setVisibility(View.GONE);
		holder.tripBlackBackground.setVisibility(View.VISIBLE);
		holder.poi_name_black_bar_1.setVisibility(View.INVISIBLE);

        holder.tripName.setText(mTrip.TRIP.NAME.toUpperCase(Locale.getDefault()));
		// The author line appears only when the owner name has non-blank text. Its prefix comes
		// from a string resource with a capitalised first letter.
		if (mTrip.TRIP_OWNER.USER.NAME.trim().length() > 0) {
			holder.tripBy.setText(StringUtils.asUpperCaseFirstChar(mContext.getString(R.string.PoiListDetailViewControllerAuthorByLabel)) + " " + mTrip.TRIP_OWNER.USER.NAME.trim());
			holder.tripBy.setVisibility(View.VISIBLE);
		}

		// Shows the trip thumbnail when there is a hashcode. Otherwise it clears both the image
		// resource and the bitmap so the cell shows no picture.
		if (mTrip.THUMBNAIL != null && mTrip.THUMBNAIL.HASHCODE != null && mTrip.THUMBNAIL.HASHCODE.length() > 0) {
			this.getSupportActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), mTrip.THUMBNAIL.HASHCODE, 500), holder.PoiRoundedImage);
				}
			});

		} else {
			this.getSupportActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					holder.PoiRoundedImage.setImageResource(0);
					holder.PoiRoundedImage.setImageBitmap(null);
				}
			});
		}

		l.addView(convertView);

		// Opens the trip and tracks it with the current poi and the cell position.
		holder.rview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Router.startTripActivity(mContext, mTrip.TRIP.ID, "store");
                AmplitudeWorker.getInstance(getSupportActivity()).trackGoList(getSupportActivity(), "PoiViewActivity", "" + mTrip.TRIP.ID, "" + mTrip.TRIP.NAME, "poi", "related lists", "" + poi.POI.ID, "" + poi.POI.NAME, "" + position, "click related list");
			}
		});

		return l;
	}

	/**
	 * Handles popup menu items. Home goes back to the init activity with CLEAR_TOP, search opens
	 * the search screen, share opens the share chooser, and info and error each show a dialog kept
	 * in mCurrentDialog. Ids with no match are ignored.
	 */
	private void handleMenuClick(int itemId) {
		if (itemId == android.R.id.home) {
			Class<?> c  = Router.getInitActivityClass(getActivity());
			Intent intent = new Intent(getActivity(), c);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (itemId == R.id.search) {
			Intent i = new Intent(getActivity(), SearchActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
            Bundle b = new Bundle();
            b.putString("section", "pois");
            b.putString("subsection", poi.POI.ID + ": " + poi.POI.NAME);
            b.putString("with nearby", "false");
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(), "Abrir búsqueda", b);
		} else if (itemId == R.id.share) {
			CustomDialogs.startShareChooser(getActivity(), "poi", poi.POI.NAME, "", poi.POI.BASE_URI, poi.POI.ID + "", User.getLoggedUserId(getActivity()), poi_image);

            Bundle b = new Bundle();
            b.putString("location type", "");
            b.putString("location id", "");
            b.putString("poi id", poi.POI.ID + "");
            b.putString("section", "pois");
            // The tracked URL comes from the share URL resource with the _POIBASEURI_, _POIID_,
            // _USERID_ and _POINAME_ placeholders replaced by this poi's and user's values.
            b.putString("url", getString(R.string.SharePoiFacebookURL).replace("_POIBASEURI_", poi.POI.BASE_URI).replace("_POIID_", poi.POI.ID + "").replace("_USERID_", User.getLoggedUserId(getSupportActivity())).replace("_POINAME_", poi.POI.NAME));
            AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName(), "Click en compartir", b);
        } else if (itemId == R.id.info) {
			// A null city gives an empty city name in the info dialog.
			mCurrentDialog = CustomDialogs.poiInfoDialog(getActivity(),
					poi.POI.NAME,
					poi.POI.ADDRESS,
					poi.POI.TELEPHONE,
					poi.CITY != null ? poi.CITY.NAME : "");
			mCurrentDialog.show();
		} else if (itemId == R.id.error_poi) {
			mCurrentDialog = CustomDialogs.poiError(getActivity(), "" + poi.POI.ID);
			mCurrentDialog.show();
		}
	}

	/**
	 * Requires an info or error dialog to have been shown first. Otherwise mCurrentDialog is null
	 * and this throws.
	 */
	public void dismissInfoDialog() {
		mCurrentDialog.dismiss();
	}

	/**
	 * Fills the header picture area and does nothing once stopped. On tablets it also shows the
	 * upper-cased name, sets a 220 picture height and rebuilds the thumbnail URL from its
	 * hashcode. Phones use THUMBNAIL as it is. Any exception stops the remaining steps.
	 */
	void handlePictureRowItem() {
		if (!stopped) {
			try {
				if (isTablet) {
					holder.PoiItemPoiName.setText(poi.POI.NAME.toUpperCase(Locale.getDefault()));
					holder.PoiItemPicture.getLayoutParams().height = Utilities.getPx(getSupportActivity(), 220);
				}
				Boolean imageClickable = true;
				String thumbnailUrl = !isTablet ? poi.POI.THUMBNAIL :
						Picture.getFullUrl(getSupportActivity(), Picture.getHashCodeByUrl(poi.POI.THUMBNAIL), 0);
				// A non-empty URL is stored in poi_image for sharing, then displayed and made to
				// open the gallery.
				if (thumbnailUrl != null && thumbnailUrl.length() > 0) {
					poi_image = thumbnailUrl;
					ImageWorker.getInstance().displayImage(thumbnailUrl, holder.PoiItemPicture);
					if (imageClickable) {
						holder.PoiItemPicture.setOnClickListener(PictureGalleryListener);
					}
				}

				// Runs after the thumbnail step. When the poi has hotel pictures but no pictures
				// of its own, the first hotel picture replaces the thumbnail and the gallery click
				// is removed.
				if (poi.HOTEL.PICTURES.size() > 0 && poi.PICTURES.PICTURES.size() <= 0) {

					ImageWorker.getInstance().displayImage(Picture.getFullUrl(getSupportActivity(), poi.HOTEL.PICTURES.get(0).PICTURE.HASHCODE, 1), holder.PoiItemPicture);

					holder.PoiItemPicture.setOnClickListener(null);
				}

				// SELECTION "1" shows the selection logo. The play video icon is hidden in both
				// cases.
				if (poi.POI.SELECTION.equals("1")) {
					holder.selection_logo.setVisibility(View.VISIBLE);
					holder.play_video.setVisibility(View.GONE);

				} else {
					holder.selection_logo.setVisibility(View.GONE);
					holder.play_video.setVisibility(View.GONE);
				}
				// One picture uses the singular string and more use the plural, so 5 shows "5 "
				// plus the plural word. Zero makes the layer INVISIBLE, so it keeps its space.
				if (poi.POI.PICTURES_COUNT > 0) {
					String picturesLiteral = mContext.getString(R.string.pictures);
					if (poi.POI.PICTURES_COUNT == 1) {
						picturesLiteral = mContext.getString(R.string.picture);
					}
					holder.PoiPicturesCountLayer.setVisibility(View.VISIBLE);
					holder
							.PoiPicturesCount
							.setText(
									poi.POI.PICTURES_COUNT + " " + picturesLiteral
							);
				} else {
					holder.PoiPicturesCountLayer.setVisibility(View.INVISIBLE);
				}
				if (Picture.getHashCodeByUrl(poi.POI.THUMBNAIL).length() == 0 && hotelInfo != null && hotelInfo.IMAGEURL.length() > 0) {
					Picture.getBestPictureForHotelResult(getSupportActivity(), hotelInfo.IMAGEURL, 980);
					Boolean validPicture = false;
				}
				if (hotelPicture.length() > 0) {
					String bestPicture = hotelPicture;
					Utilities.log("ID DES poi thumb " + hotelPicture);
					Boolean validPicture = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Only runs in hotel-searcher mode with hotelInfo present. It drops "EvsavelSelection"
	 * providers (case-insensitive) and shows at most the first 4 that remain.
	 */
	void handlePoiHotelPrices() {
		if ((from != null && from.equals("hotel_searcher")) && hotelInfo != null) {
			int totalProviders;

			// After a removal, i-- makes the next element, which has shifted into slot i, get
			// checked too. For [sel, sel, other], both selection entries are removed and "other"
			// ends at index 0.
			for (int i = 0; i < hotelInfo.PROVIDERS.size(); i++) {
				if (hotelInfo.PROVIDERS.get(i).SHOP.equalsIgnoreCase("EvsavelSelection")) {
					hotelInfo.PROVIDERS.remove(i);
					i--;
				}
			}

			if (hotelInfo.PROVIDERS.size() >= 4) {
				totalProviders = 4;
			} else {
				totalProviders = hotelInfo.PROVIDERS.size();
			}

			// Fills %d from the fake_total_providers_number string resource, not from
			// totalProviders.
			holder.providersLabel.setText(getString(R.string.IPadPoiHotelModuleCollectionViewCellProvidersModulTitleVariousProviders).replace("%d", getString(R.string.fake_total_providers_number)));

			// Each case paints the first N providers and hides the remaining layers. With 0
			// providers no case matches and the layers keep their layout visibility.
			switch (totalProviders) {
				case 1:
					paintPriceModule(holder.provider1Layer, holder.provider1Name, holder.provider1Price, hotelInfo.PROVIDERS.get(0));
					holder.provider2Layer.setVisibility(View.GONE);
					holder.provider3Layer.setVisibility(View.GONE);
					holder.provider4Layer.setVisibility(View.GONE);
					break;
				case 2:
					paintPriceModule(holder.provider1Layer, holder.provider1Name, holder.provider1Price, hotelInfo.PROVIDERS.get(0));
					paintPriceModule(holder.provider2Layer, holder.provider2Name, holder.provider2Price, hotelInfo.PROVIDERS.get(1));
					holder.provider3Layer.setVisibility(View.GONE);
					holder.provider4Layer.setVisibility(View.GONE);
					break;
				case 3:
					paintPriceModule(holder.provider1Layer, holder.provider1Name, holder.provider1Price, hotelInfo.PROVIDERS.get(0));
					paintPriceModule(holder.provider2Layer, holder.provider2Name, holder.provider2Price, hotelInfo.PROVIDERS.get(1));
					paintPriceModule(holder.provider3Layer, holder.provider3Name, holder.provider3Price, hotelInfo.PROVIDERS.get(2));
					holder.provider4Layer.setVisibility(View.GONE);
					break;
				case 4:
					paintPriceModule(holder.provider1Layer, holder.provider1Name, holder.provider1Price, hotelInfo.PROVIDERS.get(0));
					paintPriceModule(holder.provider2Layer, holder.provider2Name, holder.provider2Price, hotelInfo.PROVIDERS.get(1));
					paintPriceModule(holder.provider3Layer, holder.provider3Name, holder.provider3Price, hotelInfo.PROVIDERS.get(2));
					paintPriceModule(holder.provider4Layer, holder.provider4Name, holder.provider4Price, hotelInfo.PROVIDERS.get(3));
					break;
			}
			Utilities.log("Total Providers " + totalProviders);
			// The headline price is the first remaining provider's per-night price for the stay
			// dates. Each space in the currency prefix and suffix is doubled, so "X " becomes "X
			// ". The Hotel button opens that provider's deeplink.
			if (totalProviders > 0) {
				String price1 = (hotelInfo.PROVIDERS.get(0).getPricePerNight(firstDate, lastDate) + "");
				holder.total_price.setText(price1);

				String prefix = mContext.getString(R.string.currency_prefix).replace(" ", "  ");
				holder.prefix.setText(prefix);
				holder.sufix.setText(mContext.getString(R.string.currency_sufix).replace(" ", "  "));


				holder.see_more.setText(hotelInfo.PROVIDERS.get(0).SHOP.toLowerCase(Locale.getDefault()));

				header.findViewById(R.id.Hotel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(v.getContext(), WebViewActivity.class);
						i.putExtra("url", hotelInfo.PROVIDERS.get(0).getDeeplink(getSupportActivity(), hotelInfo.POI_ID, "hotels-poi", "mobile:/poi" + hotelInfo.POI_ID));
						startActivity(i);
					}
				});

			} else {
				// With no providers left, the right and center columns and the Hotel button are
				// hidden. The bar's weight sum drops to 3 so the other buttons fill the space.
				holder.right.setVisibility(View.GONE);
				holder.center.setVisibility(View.GONE);
				((LinearLayout)header.findViewById(R.id.MasterBarLayout)).setWeightSum(3);
				header.findViewById(R.id.Hotel).setVisibility(View.GONE);
			}

			// The score is divided by 10 and shown with a decimal comma, so 85 becomes "8,5". The
			// wheel target is score × 360 / 100, so 85 gives 306.
			if (hotelInfo.OPINION_SCORE > 0.00) {
				double score = hotelInfo.OPINION_SCORE / 10.0;
				holder.valoration_score.setText(("" + score).replace(".", ","));
				String opinion_desc = StringUtils.asUpperCaseFirstChar(hotelInfo.MORE_INFO.HOTEL.OPINION_DESC);
				holder.valoration_score_name.setText(opinion_desc);
				if (hotelInfo.MORE_INFO.HOTEL.OPINION_COUNT > 0) {
					holder.total_opinions.setText(getString((hotelInfo.MORE_INFO.HOTEL.OPINION_COUNT == 1) ? R.string.IPadPoiViewControllerCollectionViewManagerOpinionsCountSingular : R.string.IPadPoiViewControllerCollectionViewManagerOpinionsCountPlural).replace("%d", hotelInfo.MORE_INFO.HOTEL.OPINION_COUNT + ""));
				}
				final int maxWheelProgress;
				maxWheelProgress = (int) ((hotelInfo.OPINION_SCORE * 360.0) / 100.0);

				Time nowTime = new Time(Time.getCurrentTimezone());
				nowTime.setToNow();
				nowTime.normalize(true);

				// Each tick increments the wheel and adds 6 to its percent until it reaches the
				// target. A 306 target takes 51 steps from zero. The timer also stops when
				// onDestroy has cleared holder.
				new CountDownTimer(6 * 1000, 1) {

					public void onTick(long millisUntilFinished) {
						if (holder != null && holder.progressWheel != null) {
							if (holder.progressWheel.percent < maxWheelProgress) {
								holder.progressWheel.incrementProgress();
								holder.progressWheel.percent += 6;
							} else {
								// cancel stops later ticks. onFinish is empty, so calling it has
								// no effect here.
								cancel();
								onFinish();
							}
						} else {
							cancel();
							onFinish();
						}
					}

					public void onFinish() {}
				}.start();

				int totalModules;

				// Shows at most 4 opinion bars. The switch paints the first N and hides the rest,
				// and 0 hides all four.
				if (hotelInfo.MORE_INFO.HOTEL.OPINIONS.size() >= 4) {
					totalModules = 4;
				} else {
					totalModules = hotelInfo.MORE_INFO.HOTEL.OPINIONS.size();
				}

				switch (totalModules) {
					case 0:
						holder.bar1Layer.setVisibility(View.GONE);
						holder.bar2Layer.setVisibility(View.GONE);
						holder.bar3Layer.setVisibility(View.GONE);
						holder.bar4Layer.setVisibility(View.GONE);
						break;
					case 1:
						paintScoreModule(holder.bar1Layer, holder.facilityType1Bar, holder.facilityType1, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(0).OPINION);
						holder.bar2Layer.setVisibility(View.GONE);
						holder.bar3Layer.setVisibility(View.GONE);
						holder.bar4Layer.setVisibility(View.GONE);
						break;
					case 2:
						paintScoreModule(holder.bar1Layer, holder.facilityType1Bar, holder.facilityType1, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(0).OPINION);
						paintScoreModule(holder.bar2Layer, holder.facilityType2Bar, holder.facilityType2, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(1).OPINION);
						holder.bar3Layer.setVisibility(View.GONE);
						holder.bar4Layer.setVisibility(View.GONE);
						break;
					case 3:
						paintScoreModule(holder.bar1Layer, holder.facilityType1Bar, holder.facilityType1, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(0).OPINION);
						paintScoreModule(holder.bar2Layer, holder.facilityType2Bar, holder.facilityType2, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(1).OPINION);
						paintScoreModule(holder.bar3Layer, holder.facilityType3Bar, holder.facilityType3, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(2).OPINION);
						holder.bar4Layer.setVisibility(View.GONE);
						break;
					case 4:
						paintScoreModule(holder.bar1Layer, holder.facilityType1Bar, holder.facilityType1, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(0).OPINION);
						paintScoreModule(holder.bar2Layer, holder.facilityType2Bar, holder.facilityType2, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(1).OPINION);
						paintScoreModule(holder.bar3Layer, holder.facilityType3Bar, holder.facilityType3, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(2).OPINION);
						paintScoreModule(holder.bar4Layer, holder.facilityType4Bar, holder.facilityType4, hotelInfo.MORE_INFO.HOTEL.OPINIONS.get(3).OPINION);
						break;
				}

			} else {
				// With no score, the left and center columns are hidden. With fewer than 4
				// providers, the columns shrink to quarters of 350dp times (providers + 1). Where
				// 350dp is 1050 px, 2 providers give 1050/4 = 262, times 3 = 786 px.
				holder.left.setVisibility(View.GONE);
				holder.center.setVisibility(View.GONE);

				if (totalProviders < 4) {
					int newHeight = ((ImageUtils.getPixels(getSupportActivity(), 350)) / 4) * (totalProviders + 1);
					holder.left.getLayoutParams().height = newHeight;
					holder.right.getLayoutParams().height = newHeight;
					holder.center.getLayoutParams().height = newHeight;
				}
			}
		}
	}
	/**
	 * Sets up the action bar buttons. areButtonsEnabled is always true here, so each button's
	 * state depends only on the other conditions. Enabled views are routed to clickOnButton, which
	 * dispatches on each view's tag. Disabled views get a normal-state background, the disabled
	 * tint and colour, and no listener.
	 */
	void handleUiButtons() {
		Boolean areButtonsEnabled = true;
		Boolean fromHotelSearcher = ((from != null && from.equals("hotel_searcher")) && hotelInfo != null);

		holder.SaveButton.setClickable(areButtonsEnabled);
		holder.SaveButtonImg.setClickable(areButtonsEnabled);

        holder.SaveButtonTxt.setClickable(areButtonsEnabled);

        // In hotel-searcher mode the save button gets a green background. Otherwise the save icon
        // is tinted white. Both cases use white text.
        if (fromHotelSearcher) {
            holder.SaveButton.setBackgroundResource(R.drawable.green_buttons);
            holder.SaveButtonTxt.setTextColor(getResources().getColor(R.color.evsavel__white));
        } else {
            holder.SaveButtonImg.setColorFilter(getResources().getColor(R.color.white));
            holder.SaveButtonTxt.setTextColor(getResources().getColor(R.color.evsavel__white));
        }

		setClickListener(holder.SaveButton);
		setClickListener(holder.SaveButtonImg);
		setClickListener(holder.SaveButtonTxt);

		if (areButtonsEnabled && poi != null && poi.POI.WEBSITE != null && poi.POI.WEBSITE.length() != 0 && !poi.POI.WEBSITE.equals("http://") && !poi.POI.WEBSITE.equals("no se") && Network.haveInternetConnection(getActivity())) {
			holder.WebButton.setClickable(true);
			holder.WebButtonImg.setClickable(true);

            // Dims the host activity window to 0.2 behind the dialog. onDestroy sets it back to
            // 1.0.
            WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();
            params.alpha = 0.2f;
            getSupportActivity().getWindow().setAttributes(params);

			holder.WebButtonTxt.setClickable(true);
			holder.WebButton.setBackgroundResource(R.drawable.transactional_bar_buttons_square);
			holder.WebButtonImg.setTint(button_image_enabled_tint);
			holder.WebButtonTxt.setTextColor(button_text_color);

			setClickListener(holder.WebButton);
			setClickListener(holder.WebButtonTxt);
			setClickListener(holder.WebButtonImg);
		} else {
			holder.WebButton.setClickable(false);
			holder.WebButtonImg.setClickable(false);
			holder.WebButtonTxt.setClickable(false);
			holder.WebButton.setBackgroundResource(R.drawable.transactional_bar_buttons_square_normal_state);
			holder.WebButtonImg.setTint(button_image_disabled_tint);
			holder.WebButtonTxt.setTextColor(button_text_color_disabled);
			holder.WebButton.setOnClickListener(null);
			holder.WebButtonImg.setOnClickListener(null);
			holder.WebButtonTxt.setOnClickListener(null);
		}

		// The map button needs coordinates that GeoDegree accepts as a valid latitude and
		// longitude.
		if (areButtonsEnabled && GeoDegree.isValidLatitudeLongitude(poi.GEOCODE.LATITUDE, poi.GEOCODE.LONGITUDE)) {
			holder.MapButton.setClickable(true);
			holder.MapButtonTxt.setClickable(true);
			holder.MapButtonImg.setClickable(true);
			holder.MapButton.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_left);
			holder.MapButtonTxt.setTextColor(button_text_color);
			holder.MapButtonImg.setTint(button_image_enabled_tint);

			setClickListener(holder.MapButton);
			setClickListener(holder.MapButtonTxt);
			setClickListener(holder.MapButtonImg);
		} else {
			holder.MapButton.setClickable(false);
			holder.MapButtonTxt.setClickable(false);
			holder.MapButtonImg.setClickable(false);
			holder.MapButton.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_left_normal_state);
			holder.MapButtonTxt.setTextColor(button_text_color_disabled);
			holder.MapButtonImg.setTint(button_image_disabled_tint);
			holder.MapButton.setOnClickListener(null);
			holder.MapButtonImg.setOnClickListener(null);
			holder.MapButtonTxt.setOnClickListener(null);
		}

		// The write and call buttons are set up only on phones.
		if (!isTablet){
			holder.WriteButton.setClickable(true);
			holder.WriteButtonImg.setClickable(true);
			holder.WriteButtonTxt.setClickable(true);

            WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();
            params.alpha = 0.2f;
            getSupportActivity().getWindow().setAttributes(params);

            holder.WriteButton.setBackgroundResource(R.drawable.poi_view_buttons);
		}

		if (!isTablet) {
			// An empty telephone disables the call button. Otherwise the call button alone gets a
			// listener, which always passes CallButton itself so its tag picks the call branch.
			if (poi.POI.TELEPHONE.length() == 0) {
				holder.CallButton.setClickable(false);
				holder.CallButtonTxt.setClickable(false);
				holder.CallButtonImg.setClickable(false);
				holder.CallButton.setBackgroundResource(R.color.boxes_color);
				holder.CallButtonImg.setTint(button_image_disabled_tint);
				holder.CallButtonTxt.setTextColor(button_text_color_disabled);
				holder.CallButton.setOnClickListener(null);
			} else {
				holder.CallButton.setClickable(true);
				holder.CallButtonImg.setClickable(true);
				holder.CallButtonTxt.setClickable(true);
				holder.CallButton.setBackgroundResource(R.drawable.poi_view_buttons);
				holder.CallButtonImg.setTint(button_image_enabled_tint);
				holder.CallButtonTxt.setTextColor(button_text_color);
				holder.CallButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						clickOnButton(holder.CallButton);
					}
				});
			}
		}
	}

	/**
	 * Inflates the header and footer that the worker adds to the grid. With hotel-searcher data
	 * that has at least one provider, it shows the hotel header and sets the bar weight to 4 to
	 * fit the extra Hotel button.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		header = (ViewGroup) View.inflate(getSupportActivity(), R.layout.item_poiview_header, null);
		footer = (ViewGroup) View.inflate(getSupportActivity(), R.layout.layout_poiview_footer, null);

		if ((from != null && from.equals("hotel_searcher")) && hotelInfo != null && hotelInfo.PROVIDERS != null && hotelInfo.PROVIDERS.size() > 0) {
			header.findViewById(R.id.hotel_header).setVisibility(View.VISIBLE);
			((LinearLayout)header.findViewById(R.id.MasterBarLayout)).setWeightSum(4);
			header.findViewById(R.id.Hotel).setVisibility(View.VISIBLE);
		}


		// Must be set before startBackgroundThread, which loads nothing while mContext is null.
		mContext = getSupportActivity();
		isTablet = Utilities.isTablet(mContext);

		// Replaces the resource ids in these fields with resolved colours for handleUiButtons.
		button_text_color_disabled = getResources().getColor(R.color.button_text_color_disabled);
		button_image_disabled_tint = getResources().getColor(R.color.button_image_disabled_tint);
		button_text_color = getResources().getColor(R.color.icon_bar_text_color);
		button_image_enabled_tint = getResources().getColor(R.color.icon_bar_icon_tint);

		startBackgroundThread();
	}


	/**
	 * Builds a borderless dialog with no title around layout_poiview. It starts at 600 by 600 px,
	 * and calculateScreenSize can resize it. DialogFragment creates the dialog before
	 * onActivityCreated, so dialogLayout exists when the worker looks up the grid.
	 */
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = new Dialog(getActivity(), R.style.Dialog_No_Border);
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);

	    dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.layout_poiview, null);

		((RelativeLayout) dialogLayout.findViewById(R.id.poiViewRoot)).setBackgroundResource(R.drawable.btn_style_roundcorner);

	    d.setContentView( dialogLayout );

		d.getWindow().setLayout(600, 600);
		return d;
	}

	/**
	 * Cancels any open dialog and tells the host which adapter position is gone. It then drops the
	 * holder, likes, grid adapter and adapter, and restores the activity window alpha to 1.0 after
	 * the dims applied in handleUiButtons and onLikersClick.
	 */
	@Override
	public void onDestroy() {

		if (mCurrentDialog != null) {
			mCurrentDialog.cancel();
			mCurrentDialog = null;
		}

		if (mPoiFragmentInterface != null) {
			mPoiFragmentInterface.onFragmentDestroyed(adapterPosition);
		}

		super.onDestroy();
		Utilities.log("DestroyItem from fragment position " + adapterPosition );

		mPoiFragmentInterface = null;
		holder = null;
		mPoisGetLikes = null;

		if (mGridView != null){
			mGridView.setAdapter(null);
			mGridView = null;
		}

		mPoiFragmentAdapter = null;

		WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();
		params.alpha = 1.0f;
		getSupportActivity().getWindow().setAttributes(params);
	}

	/**
	 * Returns true after collapsing an expanded experience with a simulated click. Otherwise it
	 * returns false so the caller handles the key.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		Utilities.log("KeyDown fragment ");

		if (currentExpandedExperienceView != null) {
			Utilities.log("KeyDown currentExpandedExperienceView ");
			currentExpandedExperienceView.performClick();
			return true;
		}else{
			Utilities.log("KeyDown return false");
			return false;
		}

	}


	/**
	 * Implemented by the host activity. The worker casts the activity to it, and a
	 * ClassCastException leaves the reference null, which makes every callback skip.
	 */
	public interface PoiFragmentInterface {
		void onFullPoiLoaded(FullPoi poi);
		void onFragmentDestroyed(int adapterPosition);
		void onPoiTitleReceived(String name, String address);
	}

	private PoiFragmentInterface mPoiFragmentInterface;

	@Override
	public void onLikeClick(View v) {
		animateLike(v);
	}

	/**
	 * Dims the activity to 0.2 and the dialog to 0.3, then opens the likers list. The tag must be
	 * a LikesItem. Its user and poi ids form the same "userId-poiId" pair format as getLikes.
	 */
	@Override
	public void onLikersClick(View v) {
		WindowManager.LayoutParams paramsActivity = getSupportActivity().getWindow().getAttributes();
		paramsActivity.alpha = 0.2f;
		getSupportActivity().getWindow().setAttributes(paramsActivity);

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.alpha = 0.3f;
		getDialog().getWindow().setAttributes(params);
		PoisGetLikes.LikesItem mLikesItem = (PoisGetLikes.LikesItem) v.getTag();
		final Intent i = new Intent(v.getContext(), ExperienceLikesActivity.class);
		i.putExtra("poi_id", "" + mPoiId);
		i.putExtra("thumbnail", poi.POI.THUMBNAIL);
		i.putExtra("poi_name", poi.POI.NAME);
		i.putExtra("poi_creator", mLikesItem.USER.NAME);
		i.putExtra("user_poi_pairs", mLikesItem.USER.ID + "-" + mLikesItem.POI.ID);
		startActivity(i);
	}



	/**
	 * In portrait the dialog is the window minus 100dp in each dimension. In landscape it uses the
	 * poi window width and the poi window height minus 75dp. It then moves up by a sixth of the
	 * leftover height: a 1920 px window with a 1620 px dialog gives y = -50.
	 */
	public void calculateScreenSize() {

		if (Utilities.isPortrait(getSupportActivity())) {
			int margin = (ImageUtils.getPixels(getSupportActivity(), 100));

			getDialog().getWindow().setLayout(
					Utilities.getWindowWidth(getSupportActivity()) - margin,
					Utilities.getWindowHeight(getSupportActivity()) - margin );


		} else {
			int margin = (ImageUtils.getPixels(getSupportActivity(), 75));
			getDialog().getWindow().setLayout(
					Utilities.getPoiWindowWidth(getSupportActivity()),
					Utilities.getPoiWindowHeight(getSupportActivity()) - margin );
		}

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.y = -((Utilities.getWindowHeight(getSupportActivity())-params.height)/6);
		getDialog().getWindow().setAttributes(params);

		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.poi_rounded_bg);
		getDialog().setCanceledOnTouchOutside(true);
	}

	/**
	 * Restores full dialog opacity when returning from the save or likers screens, which dim it.
	 */
	@Override
	public void onResume() {

		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		if (getDialog().getWindow().getAttributes().alpha < 1.0f) {

			params.alpha = 1.0f;
			getDialog().getWindow().setAttributes(params);
		}

		super.onResume();
	}

	/**
	 * Fills one provider row. A "EvsavelSelection" shop shows the selection label with the price
	 * hidden, and other shops show their lower-cased name and the price per night. Tapping the row
	 * opens that provider's deeplink in the web view.
	 */
	private void paintPriceModule(View providerLayer, TextView providerName, TextView providerPrice, final GetLodgesFetch.Provider hotelResult) {
		providerLayer.setVisibility(View.VISIBLE);

		if (hotelResult.SHOP.equals("EvsavelSelection")) {
			providerPrice.setText(R.string.TrDestinationSelectionLabel);
		} else {
			providerPrice.setText(R.string.TrDestinationSelectionLabel);
		}

		// The price is computed for every shop but shown only for non-selection shops. A prefix "A
		// ", a price of 80 and a suffix " B" give "A  80  B".
		String pricep = "" + hotelResult.getPricePerNight(firstDate, lastDate);

		String priceLabel = mContext.getString(R.string.currency_prefix).replace(" ", "  ") + pricep + mContext.getString(R.string.currency_sufix).replace(" ", "  ");

		if (hotelResult.SHOP.equals("EvsavelSelection")) {
			providerPrice.setVisibility(View.INVISIBLE);
			providerName.setText(getString(R.string.TrDestinationSelectionLabel));
		} else {
			providerPrice.setVisibility(View.VISIBLE);
			providerPrice.setText(priceLabel);
			providerName.setText(hotelResult.SHOP.toLowerCase(Locale.getDefault()));
		}

		providerLayer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(v.getContext(), WebViewActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				// The deeplink uses hotelInfo's POI_ID, so this listener relies on hotelInfo still
				// being set when tapped.
				i.putExtra("url", hotelResult.getDeeplink(getSupportActivity(), hotelInfo.POI_ID, "hotels-poi", "mobile:/poi" + hotelInfo.POI_ID));
				startActivity(i);
			}
		});
	}

	/**
	 * Fills one opinion bar: a label with a trailing space and a bar from 0 to 100. The timer
	 * raises the bar by 2 per tick until it reaches the opinion value. A value of 75 stops at 76
	 * after 38 steps, and a value of 0 or less stops on the first tick.
	 */
	private void paintScoreModule(View barLayer, final ProgressBar facilityTypeBar, TextView facilityType, final Hotel.Opinion opinion) {
		barLayer.setVisibility(View.VISIBLE);
		facilityTypeBar.setMax(100);
		facilityType.setText(opinion.NAME + " ");
		final int maxWheelProgress;
		maxWheelProgress = opinion.VALUE;
		facilityTypeBar.setProgress(0);
		new CountDownTimer(6 * 1000, 1) {
			public void onTick(long millisUntilFinished) {
				if (facilityTypeBar.getProgress() < maxWheelProgress) {
					facilityTypeBar.setProgress(facilityTypeBar.getProgress() + 2);
				} else {
					cancel();
					onFinish();
				}
			}

			public void onFinish() {
			}
		}.start();
	}

	/**
	 * Sends taps to clickOnButton with the tapped view, whose tag chooses the action.
	 */
	void setClickListener(View v) {
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickOnButton(v);
			}
		});
	}
	/**
	 * Makes deLaPunta open the contextual popup menu.
	 */
	private void setClickListeners(){
			holder.deLaPunta.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showPopupMenu(v);
				}
			});
	}
    /**
     * Sets up the footer. The report link opens the error dialog. Nearby pois and trips are merged
     * and shuffled with a nanoTime seed, so their order changes on each draw, then placed in pairs
     * into four rows. It does this only when at least one item exists and the device is online.
     * Any exception is printed and the footer stays as it was.
     */
    private void setFooterView(){
        report_poi = footer.findViewById(R.id.report_poi);
        report_poi.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                mCurrentDialog = CustomDialogs.poiError(getActivity(), "" + poi.POI.ID);
                mCurrentDialog.show();
            }
        });

        ArrayList<Object> mTripPoisElements = new ArrayList<>();

        try {

            int tam = poi.NEARBY_POIS.size();
            if (tam > 0){
                for (int i=0; i<tam; i++){
                    mTripPoisElements.add(poi.NEARBY_POIS.get(i));
                }
            }
            tam = poi.NEARBY_TRIPS.size();

            if (tam > 0){
                for (int i=0; i<tam; i++){
                    mTripPoisElements.add(poi.NEARBY_TRIPS.get(i));
                }
            }

            long seed = System.nanoTime();
            Collections.shuffle(mTripPoisElements, new Random(seed));

            tam = mTripPoisElements.size();

            Utilities.log("NearbyPois Total Size " + tam);

            if (tam > 0 && Network.haveInternetConnection(getSupportActivity())){

                footer.findViewById(R.id.nearby_root_container).setVisibility(View.VISIBLE);

                ViewGroup nearby_container = (ViewGroup) footer.findViewById(R.id.nearby_container_1);
                // Clears all four rows first, so a second draw does not add duplicate cells.
                nearby_container.removeAllViews();
                ViewGroup nearby_container2 = (ViewGroup) footer.findViewById(R.id.nearby_container_2);
                nearby_container2.removeAllViews();
                ViewGroup nearby_container3 = (ViewGroup) footer.findViewById(R.id.nearby_container_3);
                nearby_container3.removeAllViews();
                ViewGroup nearby_container4 = (ViewGroup) footer.findViewById(R.id.nearby_container_4);
                nearby_container4.removeAllViews();

                LinearLayout l;
                // Indices 0–1 go to row 1, 2–3 to row 2, 4–5 to row 3 and 6–7 to row 4. An
                // unpaired last item in rows 2–4 is removed again, so with 5 items index 4 is
                // added to row 3 and then taken out. A single item still shows alone in row 1.
                for (int i=0; i<tam; i++){
                    if (mTripPoisElements.get(i) instanceof FullPoi){
                        l = getPoiView((FullPoi) mTripPoisElements.get(i), i);
                    } else {
                        l = getTripView((FullTrip) mTripPoisElements.get(i), i);
                    }
                    if (i < 9) {
                        if (i < 2) {
                            nearby_container.addView(l);
						} else if (i < 4) {
							nearby_container2.addView(l);
							if (i == (tam - 1)) {
								if (((i + 1) % 2) != 0) {
									nearby_container2.removeView(l);
								}
							}
						} else if (i < 6) {
							nearby_container3.addView(l);
							if (i == (tam - 1)) {
								if (((i + 1) % 2) != 0) {
									nearby_container3.removeView(l);
								}
							}
						} else if (i < 8) {
							nearby_container4.addView(l);
							if (i == (tam - 1)) {
								if (((i + 1) % 2) != 0) {
									nearby_container4.removeView(l);
								}
							}
						}
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Mirrors the visibility hint into the public isVisible field.
		isVisible = isVisibleToUser;
	}

	@SuppressLint("NewApi")
	public void showPopupMenu(View v) {
		// The popup is anchored to the pictures count layer inside dialogLayout, not to the tapped
		// view.
		PopupMenu popup = new PopupMenu(getActivity(), findViewById(R.id.PoiPicturesCountLayer));
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_poi_contextual, popup.getMenu());

		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				handleMenuClick(item.getItemId());
				return true;
			}
		});
		popup.show();
	}

	/**
	 * Loads or refreshes the poi. Handler message -1 shows an error toast and closes the dialog, 1
	 * runs the full draw, and 2 only shows the grid and hides the loader. The first call with a
	 * context and an id above 0 does the full load. Later calls after isDrawed only reload likes
	 * with fromCache true.
	 */
	public void startBackgroundThread() {
		stopped = false;

		// Created on the calling thread, which is the main thread when called from
		// onActivityCreated. handleMessage can therefore touch views.
		final Handler PoisGetPoiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				try {
					if (msg.what == -1){
						CustomDialogs.errorConectingToEvsavelToast(getSupportActivity());
						getDialog().dismiss();
					} else if (!stopped) {
						Utilities.log("stopped " + String.valueOf(stopped));

						// While the adapter is not yet set, the loader fades out over 300 ms on
						// SDK 11 and above. Otherwise it is hidden at once.
						if (!stopped && (CoreSDK.getSdkVersion() >= 11) && (mGridView.getAdapter() == null)) {
							mGridView.setVisibility(View.VISIBLE);
							Effect.disappear(findViewById(R.id.FragmentLoader), 300);
						} else if (!stopped) {
							mGridView.setVisibility(View.VISIBLE);
							findViewById(R.id.FragmentLoader).setVisibility(View.GONE);
						}

						if (msg.what == 1 && !stopped) {
							mPoiFragmentAdapter.setOnAdapterEventListener(PoiFragment.this);

							if (poi.COMMENTS.COMMENTS.size() == 1) {
								mGridView.setColumnCount(1);
							}
							// Portrait always uses one column. Landscape uses one column when the
							// screen_size integer resource is 7, and two otherwise, with 16dp
							// between items.
							if (mGridView != null) {
								if (Utilities.isPortrait(getSupportActivity())) {
									mGridView.setColumnCount(1);
								} else {
									if (getResources().getInteger(R.integer.screen_size) == 7) {
										mGridView.setColumnCount(1);
									} else {
										mGridView.setColumnCount(2);
									}
								}

								int spacing = ImageUtils.getPixels(getSupportActivity(), 16);
								StaggeredGridViewMargin.setItemMargin(mGridView, spacing);
							}
							mGridView.setAdapter(mPoiFragmentAdapter);


							mPoiFragmentAdapter.notifyDataSetChanged();
							// These run in this order after the adapter is attached. They need the
							// holder built by the worker and the colours resolved in
							// onActivityCreated.
							handlePictureRowItem();
							handlePoiHotelPrices();
							handleUiButtons();

							if (mPoiFragmentInterface != null) {
								mPoiFragmentInterface.onFullPoiLoaded(poi);
							}
							// From now on, startBackgroundThread only refreshes likes.
							isDrawed = true;

							setClickListeners();
							Utilities.log("stopped !!!!!!" + String.valueOf(stopped));
							setFooterView();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// Runs the first full load on the executor, off the main thread, so the network calls do
		// not block the UI.
		if ((mContext != null) && (!isDrawed) && (mPoiId > 0)) {

			MnExecutorService.addTask(new Runnable() {
				@Override
				public void run() {
					try {
						mPoiFragmentInterface = (PoiFragmentInterface) getSupportActivity();
					} catch (ClassCastException e) {

					}

					try {
						// Reads from cache when offline. An empty name means the load failed, and
						// message -1 closes the dialog.
						poi = ApiCalls.getPoi(getSupportActivity(), "" + mPoiId, "4", !Network.haveInternetConnection(getSupportActivity()),0);
						if (poi.POI.NAME.length() == 0) {
							PoisGetPoiHandler.sendEmptyMessage(-1);
						} else {

							if (from.equals("hotel_searcher")) {
								TrackingComponent.trackSearch(getSupportActivity(), "mobile:/poi/" + mPoiId, "c", poi.POI.CITY_ID + "", mPoiId + "", "1", DateUtils.getYYYYMMDD(firstDate), DateUtils.getYYYYMMDD(lastDate),"app-hotel-poi");
							}

							Utilities.log("Poi onresume draw " + poi.POI.NAME);
							Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(PoiFragment.this) +  " " + poi.POI.NAME);

							// Fetches likes before the adapter is built, so the adapter receives
							// them.
							getLikes(false);

							// Tablet picture height is half the window minus a twentieth, so a
							// 1200 px window gives 600 − 60 = 540. In hotel-searcher mode it is a
							// third, which gives 400.
							if (isTablet) {
								try {
									windowHeight = Utilities.getWindowHeight( getSupportActivity() );
									poiPictureHeight = (windowHeight/2)  - (windowHeight / 20);
									if (from.equals("hotel_searcher")) {
										poiPictureHeight = windowHeight / 3;
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							mGridView = (StaggeredGridView) dialogLayout.findViewById(R.id.waterfall);
							// The adapter, the header and the item listener are set up only once.
							// A later full load with an adapter already built just sends message 1
							// again.
							if (mPoiFragmentAdapter == null){
								// Collects the ids of comments with a language flag and sends them
								// as a Gson JSON array, so ids 5 and 8 give "ids=[\"5\",\"8\"]".
								ArrayList<String> idsCommentsToTranslate = new ArrayList<>();

									for (int i = 0; i < poi.COMMENTS.COMMENTS.size(); i++) {
										CommentModel comment = poi.COMMENTS.COMMENTS.get(i).COMMENT;

										if (comment.LANG_FLAG != null && comment.LANG_FLAG.length() > 0) {
											idsCommentsToTranslate.add(comment.ID + "");
										}
									}

									String idsJson = new Gson().toJson(idsCommentsToTranslate);

									String[] params = {"ids=" + idsJson};

									ApiPoisGetOriginalComments api = new ApiPoisGetOriginalComments(mContext);

									ArrayList<FullComment> originalComments = api.getData(params, true);

									// drop comments without pictures or text
									for(int i=0; i<poi.COMMENTS.COMMENTS.size(); i++){

										// Drops comments with no pictures, no translated text, no
										// language flag and no content. After a removal, i-- makes
										// the shifted next comment get checked too.
										if (poi.COMMENTS.COMMENTS.get(i).PICTURES.size()<=0 && poi.COMMENTS.COMMENTS.get(i).TRANSLATED_TEXT.length()<=0 && (poi.COMMENTS.COMMENTS.get(i).COMMENT.LANG_FLAG == null || poi.COMMENTS.COMMENTS.get(i).COMMENT.LANG_FLAG.length()<=0) && poi.COMMENTS.COMMENTS.get(i).COMMENT.CONTENT.length()<=0){
											poi.COMMENTS.COMMENTS.remove(i);
											i--;
										}
									}

									mPoiFragmentAdapter = new ExperiencesPoiFragmentAdapter(mContext, poi, mPoisGetLikes,originalComments, false);

								mPoiFragmentAdapter.isFragmentVisible = true;
								// The header count guard keeps the header and footer from being
								// added twice. The holder is made here from the header, so the
								// handler's header-filling methods depend on this step.
								if (mGridView.getHeaderViewsCount() == 0) {
									mGridView.addHeaderView(header);
									mGridView.addFooterView(footer);
									holder = new PoiViewHeaderViewHolder(header, from);
								}


								mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
										// Grid positions count the header as 0, so
										// openDetailExperience subtracts one to get the comment
										// index. A failed open, such as a tap on the header or
										// footer, clears mSelectedExperience.
										Utilities.log("Click en " + position + " pero poi.COMMENTS.COMMENTS tiene " + poi.COMMENTS.COMMENTS.size() + " y el adapter tiene " + mPoiFragmentAdapter.getCount());
										try {
											openDetailExperience(position, null, false);
										} catch (Exception e) {
											Utilities.log("Click en " + position + " pero poi.COMMENTS.COMMENTS tiene " + poi.COMMENTS.COMMENTS.size() + " y el adapter tiene " + mPoiFragmentAdapter.getCount());
											mSelectedExperience = null;
										}
									}
								});
							}

							PoisGetPoiHandler.sendEmptyMessage(1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		} else if ((mContext != null) && (isDrawed) && (mPoiId > 0)) {

			MnExecutorService.addTask(new Runnable() {
				@Override
				public void run() {
					Utilities.log("onResume getLikes");
					getLikes(true);
					PoisGetPoiHandler.sendEmptyMessage(2);
				}
			});

		}
	}


	public void stopTasks(){
		// Makes the handler and handlePictureRowItem skip their drawing until
		// startBackgroundThread runs again.
		stopped = true;
	}


	/**
	 * Acts only on tablets. The tag must be the FullComment. The share uses its first picture, or
	 * the poi thumbnail when it has none.
	 */
	@Override
	public void onShareClick(View v) {
		if (Utilities.isTablet(mContext)){
			FullComment mFullComment = (FullComment) v.getTag();
			String user_id = mFullComment.USER.ID;

			String picture = "";

			if (mFullComment.PICTURES != null && mFullComment.PICTURES.size()>0){
				picture = Picture.getFullUrl(mContext, mFullComment.PICTURES.get(0).HASHCODE, 500);
			} else {
				picture = poi_image;
			}

			CustomDialogs.startShareChooser(getSupportActivity(), "experience", poi.POI.NAME, poi.POI.ADDRESS, poi.POI.BASE_URI, poi.POI.ID + "", user_id, picture);
		}
	}


	/**
	 * Clears every checkbox in the adapter and redraws. It requires the adapter to exist.
	 */
	public void calculateWidthLikesTextLayer(){
		mPoiFragmentAdapter.disableAllCheckBox();
		mPoiFragmentAdapter.notifyDataSetChanged();
	}


	/**
	 * Popup for the last opened experience. It is set to null when opening fails from a grid
	 * click.
	 */
	public PoiExperiencePopUp mSelectedExperience = null;

	/**
	 * Adapter positions do not count the header, so adding 1 matches the grid positions that
	 * openDetailExperience expects. The experience text is read from the tapped frame.
	 */
	@Override
	public void onFrameExperienceClick(View v, int position, boolean isOnlyPhotoView) {
		final String commentText = ((TextView) v.findViewById(R.id.experience_text)).getText().toString();
		openDetailExperience(position + 1, commentText, isOnlyPhotoView);
	}

	/**
	 * The comment index is position − 1, so position 0 would index −1 and throw. Both paths build
	 * the popup with the comment, the likes data and the poi's id, thumbnail and name.
	 */
	private void openDetailExperience(int position, String commentText, boolean isOnlyPhotoView) {

		Utilities.log("AdapterClickOnPosition " + position);

		if (position != 0 && poi.COMMENTS.COMMENTS.get(position - 1).COMMENT.CONTENT.length() > 50) {
			Utilities.log("AdapterClickOnPosition open PopUp");
			mSelectedExperience = new PoiExperiencePopUp(getSupportActivity(), poi.COMMENTS.COMMENTS.get(position -1), mPoisGetLikes, poi.POI.ID + "", poi.POI.THUMBNAIL, poi.POI.NAME, position - 1, commentText, isOnlyPhotoView);
		} else {
			mSelectedExperience = new PoiExperiencePopUp(getSupportActivity(), poi.COMMENTS.COMMENTS.get(position -1), mPoisGetLikes, poi.POI.ID + "", poi.POI.THUMBNAIL, poi.POI.NAME, position - 1, commentText, isOnlyPhotoView);
		}
	}

    /**
     * Works only while online. It opens the gallery with the poi id as an int extra and tracks the
     * picture count.
     */
    View.OnClickListener PictureGalleryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (Network.haveInternetConnection(v.getContext())) {
				Intent i = new Intent(v.getContext(), PoiGalleryActivity.class);
				i.putExtra("poi_id", poi.POI.ID);
				v.getContext().startActivity(i);

                Bundle b = new Bundle();
                b.putString("poi id", poi.POI.ID + "");
                b.putString("poi name", "" + poi.POI.NAME);
                b.putString("pictures count", poi.PICTURES.PICTURES.size() + "");
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath(TAG), getSupportActivity().getClass().getName(), "Poi: Ir a galeria de fotos", b);
            }
		}
	};

    /**
     * Loads the original comment texts in the background. doInBackground sends the same "ids="
     * request as the worker task. onPostExecute runs on the main thread, rebuilds the adapter,
     * then does the grid setup and header, button and footer drawing that handler message 1 does.
     */
    private class GetOriginalComments extends AsyncTask<Void, Integer, ArrayList<FullComment>> {

		@Override
		protected ArrayList<FullComment> doInBackground(Void... voids) {
			ArrayList<String> idsCommentsToTranslate = new ArrayList<>();

				for (int i = 0; i < poi.COMMENTS.COMMENTS.size(); i++) {
					CommentModel comment = poi.COMMENTS.COMMENTS.get(i).COMMENT;

					if (comment.LANG_FLAG != null && comment.LANG_FLAG.length() > 0) {
						idsCommentsToTranslate.add(comment.ID + "");
					}
				}

				String idsJson = new Gson().toJson(idsCommentsToTranslate);

				String[] params = {"ids=" + idsJson};

				ApiPoisGetOriginalComments api = new ApiPoisGetOriginalComments(getSupportActivity());

				ArrayList<FullComment> originalComments = api.getData(params, true);

				return originalComments;
		}

		@Override
		protected void onPostExecute(ArrayList<FullComment> comments) {
			super.onPostExecute(comments);

			mPoiFragmentAdapter = new ExperiencesPoiFragmentAdapter(mContext, poi, mPoisGetLikes, comments, false);

			mPoiFragmentAdapter.isFragmentVisible = true;
			mPoiFragmentAdapter.notifyDataSetChanged();

			if (mGridView.getHeaderViewsCount() == 0) {
				mGridView.addHeaderView(header);
				mGridView.addFooterView(footer);
				holder = new PoiViewHeaderViewHolder(header, from);
			}

			mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
					Utilities.log("Click en " + position + " pero poi.COMMENTS.COMMENTS tiene " + poi.COMMENTS.COMMENTS.size() + " y el adapter tiene " + mPoiFragmentAdapter.getCount());
					try {
						openDetailExperience(position, null, false);
					} catch (Exception e) {
						Utilities.log("Click en " + position + " pero poi.COMMENTS.COMMENTS tiene " + poi.COMMENTS.COMMENTS.size() + " y el adapter tiene " + mPoiFragmentAdapter.getCount());
						mSelectedExperience = null;
					}
				}
			});

			mPoiFragmentAdapter.setOnAdapterEventListener(PoiFragment.this);

			if (poi.COMMENTS.COMMENTS.size() == 1) {
				mGridView.setColumnCount(1);
			}

			if (mGridView != null) {
				if (Utilities.isPortrait(getSupportActivity())) {
					mGridView.setColumnCount(1);
				} else {
					if (getResources().getInteger(R.integer.screen_size) == 7) {
						mGridView.setColumnCount(1);
					} else {
						mGridView.setColumnCount(2);
					}
				}


				int spacing = ImageUtils.getPixels(getSupportActivity(), 16);
				StaggeredGridViewMargin.setItemMargin(mGridView, spacing);
			}

			mGridView.setAdapter(mPoiFragmentAdapter);

			mPoiFragmentAdapter.notifyDataSetChanged();
			handlePictureRowItem();
			handlePoiHotelPrices();
			handleUiButtons();

			if (mPoiFragmentInterface != null) {
				mPoiFragmentInterface.onFullPoiLoaded(poi);
			}
			isDrawed = true;

			setClickListeners();
			Utilities.log("stopped !!!!!!" + String.valueOf(stopped));
			setFooterView();
		}
	}
}

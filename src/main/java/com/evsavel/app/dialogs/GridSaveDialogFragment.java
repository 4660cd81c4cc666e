/*
 * Lists the user's trip lists in a grid so that the place or destination named in the host
 * activity's intent extras can be saved into one of them. A background thread fetches the lists
 * and passes each result to a main-thread handler that builds or refreshes the adapter. A tap
 * opens the create-list dialog, creates a suggested list and saves into it, or adds the element to
 * an existing list. The save paths end by finishing the activity. The suggested-cell positions and
 * the extra-cell count are shared fields that manageCustomCells adjusts before the adapter is
 * first built.
 */
package com.evsavel.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.SaveDialogFragmentAdapter;
import com.evsavel.app.api.ApiTripsAddPoiDestination;
import com.evsavel.app.api.ApiTripsCreateTrip;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.Picture;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.utilities.ResizeAnimation;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class GridSaveDialogFragment extends MnLoaderFragment {

	private SaveDialogFragmentAdapter adapter;
	private GridView mGrid;
	private ArrayList<FullTrip> trips;
	private Context mContext;
	private String element_name;
	private String element_type = "";
	private String element_id = "";
	private String user_id;
	private String destination_element_type = "";
	private View loading;
	private int mCustomItemSelectedType = 1;
	private String image_hash_destination_poi;

	private int bottomMargin = 0;
	/**
	 * Grid positions of the three suggested-list cells. When manageCustomCells hides a cell, it
	 * sets that cell's position to -1 and shifts the later cells down by one.
	 */
	public int TYPE_DREAMED_TRIP = 1;
	public int TYPE_MY_NEXT_TRIP = 2;
	public int TYPE_NO_WANT_FORGET = 3;
	/**
	 * Number of cells placed before the first trip, so the trip at grid position p is adapter item
	 * p - total_extra_views.
	 */
	public int total_extra_views = 4;
	private String mSuggestedText;
	private Trip mObtainedTrip;

	/**
	 * Each flag stays true until its suggested cell is tapped or is found to exist already, so the
	 * preference write and text choice for that cell happen at most once.
	 */
	private boolean mMustAnimateMyDreamedTripCell = true;
	private boolean mMustAnimateNextTripCell = true;
	private boolean mMustAnimateNotWantForgetCell = true;
	/**
	 * Set by startCreateSuggestedList's handler; onPause reads it together with mObtainedTrip.
	 */
	private boolean mShowSuccesToast = false;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentView(R.layout.layout_dialog_save_poi);
		mContext = getSupportActivity();

		Bundle b = getSupportActivity().getIntent().getExtras();

		if (b != null) {
			element_type = b.getString("element_type");
			element_id = b.getString("element_id");
			destination_element_type = b.getString("destination_element_type");
			image_hash_destination_poi = b.getString("image_hash_destination_poi");
			element_name = b.getString("destination_name");
		}

		loading = findViewById(R.id.loading);
		Effect.appear(loading, 300);

		mGrid = (GridView) getView().findViewById(R.id.list);
		mGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// Phones get a single column; tablets keep the column count from the layout.
		if (!Utilities.isTablet(getSupportActivity())) {
			mGrid.setNumColumns(1);
		}

		// Created on the main thread, so handleMessage runs there and may touch views.
		Handler redrawHandler = new Handler() {
			@Override
			public void handleMessage(Message m) {
				Utilities.log("SaveLogRowan 7 handler");
				// the ArrayList is sent here from the other thread
				trips = (ArrayList<FullTrip>) m.obj;
				Utilities.log("SaveLogRowan 8 cast");

				// The first result builds the adapter, after manageCustomCells has fixed the cell
				// positions. Later results replace the data in place.
				if (adapter == null) {
					Utilities.log("SaveLogRowan 9 adapter null");
					manageCustomCells();
					Utilities.log("SaveLogRowan 10 manage");
					adapter = new SaveDialogFragmentAdapter(mContext, trips, false, total_extra_views, TYPE_DREAMED_TRIP, TYPE_MY_NEXT_TRIP, TYPE_NO_WANT_FORGET, image_hash_destination_poi);
					Utilities.log("SaveLogRowan 11 new adapter");

					mGrid.setAdapter(adapter);
					Utilities.log("SaveLogRowan 12 set adapter");

				} else {
					Utilities.log("SaveLogRowan 13");
					// Saving the grid state before the data changes and restoring it afterwards
					// keeps the scroll position across the refresh.
					Parcelable mListSavedState = mGrid.onSaveInstanceState();
					Utilities.log("SaveLogRowan 14 save instance");
					adapter.setData(trips, total_extra_views, TYPE_DREAMED_TRIP, TYPE_MY_NEXT_TRIP, TYPE_NO_WANT_FORGET);
					Utilities.log("SaveLogRowan 15 set data");
					adapter.notifyDataSetChanged();
					Utilities.log("SaveLogRowan 16 change");
					mGrid.onRestoreInstanceState(mListSavedState);
					Utilities.log("SaveLogRowan 17 restore");
				}

				Effect.disappear(loading, 300);
			}
		};

		new Thread() {
			public void run() {
				try {
					Utilities.log("SaveLogRowan 1");
					user_id = User.getLoggedUserId(mContext);
					Utilities.log("SaveLogRowan 2 " + user_id);
					// The thread never touches views, so any failure here is logged and the
					// loading indicator is hidden through the handler.
					ArrayList<FullTrip> mTrips = ApiCalls.getUserTripsV2(mContext, user_id, element_id, true);
					// The list from the first call is sent only when it is non-empty. The second
					// call's result is always sent, so the grid can be redrawn twice.
					if (mTrips.size() > 0) {
						Utilities.log("SaveLogRowan 3 > 0 ");
						Message m = redrawHandler.obtainMessage(1, mTrips);
						redrawHandler.sendMessage(m);
					} else {
						Utilities.log("SaveLogRowan 4 ");

					}
					Message newM = redrawHandler.obtainMessage(1, ApiCalls.getUserTripsV2(mContext, user_id, element_id, false));
					Utilities.log("SaveLogRowan 5");
					redrawHandler.sendMessage(newM);
					Utilities.log("SaveLogRowan 6");
				} catch (Exception e) {
					Utilities.log("SaveLogRowan exception " + e.getMessage());
					e.printStackTrace();
					// Posted so that the view is hidden on the main thread.
					redrawHandler.post(new Runnable() {
						@Override
						public void run() {
							Effect.disappear(loading, 300);
						}
					});
				}

			}
		}.start();

		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

				// The create-new cell is checked before the suggested-cell range.
				if (position == adapter.TYPE_CREATE_NEW) {
					startCreateList();
				} else if ((position > 0) && (position < total_extra_views)) {

					// Disabling the grid keeps further taps out while the suggested list is being
					// created and animated.
					mGrid.setEnabled(false);
					// For example, with all three suggestions shown, tapping position 2 picks the
					// next-trip text. The stored preference makes manageCustomCells hide that cell
					// the next time the dialog opens.
					if ((position == TYPE_DREAMED_TRIP) && (mMustAnimateMyDreamedTripCell)) {
						Functions.writeSharedPreference(mContext, mContext.getString(R.string.key_dreamed_trip_already_exists), true);
						mMustAnimateMyDreamedTripCell = false;
						mSuggestedText = mContext.getString(R.string.candem_my_trip_dreamed);
					} else if ((position == TYPE_MY_NEXT_TRIP) && (mMustAnimateNextTripCell)) {
						Functions.writeSharedPreference(mContext, mContext.getString(R.string.key_next_trip_already_exists), true);
						mMustAnimateNextTripCell = false;
						mSuggestedText = mContext.getString(R.string.candem_my_next_trip);
					} else if ((position == TYPE_NO_WANT_FORGET) && (mMustAnimateNotWantForgetCell)) {
						Functions.writeSharedPreference(mContext, mContext.getString(R.string.key_no_want_forget_already_exists), true);
						mMustAnimateNotWantForgetCell = false;
						mSuggestedText = mContext.getString(R.string.candem_no_want_forget);
					}

					// After one second, the suggested list is created on a background thread using
					// mSuggestedText.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							startCreateSuggestedList();
						}
					}, 1000);


					// Phones resize the cell and then cross-fade it; tablets cross-fade at once.
					// Both paths reach fadeAnimation, which finishes the activity.
					if (!Utilities.isTablet(mContext)) {
						toggleAnimation(view.findViewById(R.id.full_item), position, Utilities.getPx(mContext, 120), Utilities.getPx(mContext, 250), false);
					} else {
						adapter.setSuggestedTripsView(view, position, true, null);
						fadeAnimation(view.findViewById(R.id.full_item));
					}
				} else if ((position >= total_extra_views) && (!adapter.getItem(position - total_extra_views).POI_SETTED.isSet)) {

					view.findViewById(R.id.layer_loader).setVisibility(View.VISIBLE);

					mGrid.setEnabled(false);
					mGrid.setClickable(false);
					// Looked up in the adapter while still on the main thread, then used by both
					// the thread and the handler below.
					final FullTrip trip = adapter.getItem(position - total_extra_views);

					final Handler handler = new Handler() {

						@Override
						public void handleMessage(Message msg) {

							try {
								SaveDialogAnimateView.start(getSupportActivity(), element_id, "" + trip.TRIP.ID, trip.TRIP.NAME, false);

								// One is added for the element being saved. For example, 2 POIs
								// and 1 destination give 4, so the share chooser opens if the
								// thread fetched the visual trip.
								int mEstimatedDestinations = trip.TRIP.POI_COUNT + trip.TRIP.DESTINATIONS_COUNT + 1;
								if (mEstimatedDestinations >= 4 && msg.obj != null) {
									shareTrip(getSupportActivity(), "new_trip", (GetVisualTrip) msg.obj);
									// Recording that the share was shown for this trip makes the
									// thread's check skip the fetch and the chooser on later
									// saves.
									Functions.writeSharedPreference(getSupportActivity(), "list_share_showed_" + trip.TRIP.ID, true);
								}

								getSupportActivity().finish();
							} catch (Exception e) {
								e.printStackTrace();
								if (getSupportActivity() != null)
									getSupportActivity().finish();
							}
						}
					};

					new Thread() {
						public void run() {

							String element_type_value;

							// POIs are sent as poi_id; any other element type is sent as id.
							if (element_type.equals("poi"))
								element_type_value = "poi_id=" + element_id;
							else
								element_type_value = "id=" + element_id;

							String[] params = new String[]{"user_id=" + user_id, element_type_value, "trip_id=" + trip.TRIP.ID, "type=" + destination_element_type};

							ApiTripsAddPoiDestination api = new ApiTripsAddPoiDestination(mContext);
							api.addToList(params, element_type);
							int mEstimatedDestinations = trip.TRIP.POI_COUNT + trip.TRIP.DESTINATIONS_COUNT + 1;
							// The visual trip is fetched only at the threshold and only when
							// sharing has not been shown yet. Otherwise msg.obj is null and the
							// handler skips sharing.
							if ((mEstimatedDestinations >= 4) && (!Functions.readSharedPreference(getSupportActivity(), "list_share_showed_" + trip.TRIP.ID, false))) {
								Message msg = new Message();
								GetVisualTrip vt = ApiCalls.getVisualTrip(getSupportActivity(), trip.TRIP.ID, user_id, false, "");
								msg.obj = vt;
								msg.what = 1;
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(1);
							}

							// The result is discarded; this call runs after the handler has
							// already been messaged.
							ApiCalls.getUserTripsV2(mContext, user_id, element_id, false);
						}
					}.start();

					// Analytics payload: exactly one of "location id" and "poi id" is filled,
					// depending on the element type.
					Bundle b = new Bundle();
					b.putString("name", "" + trip.TRIP.NAME);
					b.putString("id", "" + trip.TRIP.ID);
					b.putString("type", element_type.equals("poi") ? "poi" : "destination");
					b.putString("location id", !element_type.equals("poi") ? "" + element_id : "");
					b.putString("poi id", element_type.equals("poi") ? "" + element_id : "");
					AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SaveDialogActivity"), getSupportActivity().getClass().getName(), "Guardar en lista existente", b);

				} else {
					// The tapped trip already holds this element.
					CustomDialogs.getCustomToast(getSupportActivity(), -1, getString(R.string.already_in_list), "", 0).show();
				}
			}

		});
	}

	/**
	 * Opens the dialog for a new list with the element's details and records the click. Both steps
	 * are skipped while the fragment has no activity.
	 */
	private void startCreateList() {
		if (getSupportActivity() != null)
			CustomDialogs.startCreateListDialogActivity(getSupportActivity(), element_type, element_id, destination_element_type, element_name);

		if (getSupportActivity() != null && getSupportActivity().getClass() != null && getSupportActivity().getClass().getName() != null)
			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SaveDialogActivity"), getSupportActivity().getClass().getName(), "Click en crear una nueva lista", null);
	}

	/**
	 * Hides the suggested cells whose lists already exist. For example, if only the dreamed trip
	 * exists, total_extra_views goes from 4 to 3, dreamed becomes -1, next trip goes from 2 to 1
	 * and the third cell from 3 to 2. Each hidden cell decrements the shared fields, so this runs
	 * only once, before the adapter is first created.
	 */
	private void manageCustomCells() {
		if (Functions.readSharedPreference(mContext, mContext.getString(R.string.key_dreamed_trip_already_exists), false)) {
			total_extra_views--;
			TYPE_DREAMED_TRIP = -1;
			TYPE_MY_NEXT_TRIP--;
			TYPE_NO_WANT_FORGET--;
			mMustAnimateMyDreamedTripCell = false;
		}

		if (Functions.readSharedPreference(mContext, mContext.getString(R.string.key_next_trip_already_exists), false)) {
			total_extra_views--;
			TYPE_NO_WANT_FORGET--;
			TYPE_MY_NEXT_TRIP = -1;
			mMustAnimateNextTripCell = false;
		}

		if (Functions.readSharedPreference(mContext, mContext.getString(R.string.key_no_want_forget_already_exists), false)) {
			total_extra_views--;
			TYPE_NO_WANT_FORGET = -1;
			mMustAnimateNotWantForgetCell = false;
		}

	}

	/**
	 * Grows the cell's create-new layer to 250 dp over 600 ms. When the animation starts, the
	 * adapter switches the cell to its suggested-list view; when it ends, the cross-fade runs.
	 */
	private void toggleAnimation(final View view, final int position, int fromHeight, final int toHeight, final boolean goToItem) {
		ResizeAnimation resizeAnimation = new ResizeAnimation(view.findViewById(R.id.layer_create_new_list), Utilities.getPx(mContext, 250), 600);

		resizeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				adapter.setSuggestedTripsView(view, position, true, null);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				fadeAnimation(view);
			}
		});

		view.startAnimation(resizeAnimation);
	}

	/**
	 * Cross-fades from the create-new layer to the extended list view, then finishes the activity
	 * two seconds later.
	 */
	private void fadeAnimation(final View view) {
		Effect.disappear(view.findViewById(R.id.layer_create_new_list), 600);
		Effect.appear(view.findViewById(R.id.extended_list_grid_item), 600);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				getSupportActivity().finish();
			}
		}, 2000);
	}

	private void startCreateSuggestedList() {

		// Runs on the main thread. It keeps the created trip only while the activity is alive and
		// not finishing, for onPause to report.
		Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (getSupportActivity() != null && !getSupportActivity().isFinishing()) {
					try {
						mShowSuccesToast = true;
						mObtainedTrip = (Trip) msg.obj;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};

		new Thread() {
			public void run() {
				Trip newtrip = new Trip();
				// Created as a non-private list named with the suggested text; the API's returned
				// id becomes the new trip's id.
				String[] params = new String[]{"private=0", "user_id=" + user_id, "name=" + mSuggestedText};
				ApiTripsCreateTrip api = new ApiTripsCreateTrip(mContext);
				String trip_id = api.getData(params, false);
				newtrip.id = trip_id;
				newtrip.Trip_name = mSuggestedText;

				// The handler is notified before the element is saved, so it can hear of the trip
				// before the save request finishes.
				Message msg = handler.obtainMessage(1, newtrip);
				handler.sendMessage(msg);

				String element_type_value;

				if (element_type.equals("poi"))
					element_type_value = "poi_id=" + element_id;
				else
					element_type_value = "id=" + element_id;

				// The element is then saved into the new list, using the same poi_id or id rule as
				// a tap on an existing list.
				String[] savePoiDestinationParams = new String[]{"user_id=" + user_id, element_type_value, "trip_id=" + trip_id, "type=" + destination_element_type};

				ApiTripsAddPoiDestination apiSave = new ApiTripsAddPoiDestination(mContext);
				apiSave.addToList(savePoiDestinationParams, element_type);

			}
		}.start();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Once a suggested list has been created, pausing (as when the activity finishes) sends
		// the confirmation toast and broadcast for it.
		if (mShowSuccesToast) {
			mGrid.setEnabled(true);
			SaveDialogAnimateView.start(getSupportActivity(), element_id, mObtainedTrip.id, mObtainedTrip.Trip_name, true);
		}
	}

	/**
	 * The share chooser for a list, headed by its picture (its own, or its places') and its dates.
	 */
	public static void shareTrip(Activity mContext, String type, GetVisualTrip vt) {
		String picture = "";

		// The list's own thumbnail is used when it has a non-empty hash. Otherwise a picture is
		// taken from the list's POIs.
		if (vt.response.data.THUMBNAIL != null && vt.response.data.THUMBNAIL.HASHCODE != null && vt.response.data.THUMBNAIL.HASHCODE.length() > 0) {
			picture = Picture.getFullUrl(mContext, vt.response.data.THUMBNAIL.HASHCODE, 500);
		} else if (vt.response.data.CONTENT.size() > 0) {
			try {
				// The loop does not stop at the first match, so the last POI that has a picture
				// wins. An exception keeps whatever picture was already found.
				for (VisualFullTrip.Content mItem : vt.response.data.CONTENT) {
					if (mItem.TYPE.equals("Poi")) {
						if (mItem.DATA.selected_pic_hashcode != null && mItem.DATA.selected_pic_hashcode.length() > 0) {
							picture = Picture.getFullUrl(mContext, mItem.DATA.selected_pic_hashcode, 500);
						} else if (mItem.DATA.PoiData.THUMBNAIL.SIZE_500.length() > 0) {
							picture = mItem.DATA.PoiData.THUMBNAIL.SIZE_500;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String subtitle = "";
		// The subtitle is "start - end", a single date when both are equal, and empty when the
		// list has no dates.
		if (vt.response.data.HAVE_DATES) {
			String date1 = vt.response.data.TRIP.TRIP_DATE_START.FORMATTED;
			String date2 = vt.response.data.TRIP.TRIP_DATE_END.FORMATTED;
			subtitle = date1 + " " + "-" + " " + date2;
			if (date1.equals(date2))
				subtitle = date1;
		}

		CustomDialogs.startShareChooser(mContext, type, vt.response.data.TRIP.NAME, subtitle, vt.response.data.TRIP.URL, "" + vt.response.data.TRIP.ID, User.getLoggedUserId(mContext), picture);
	}
}

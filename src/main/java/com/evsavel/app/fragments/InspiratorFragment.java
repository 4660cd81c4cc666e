/*
 * Drives the "inspirator" screen, which turns a chosen colour, distance, travel time, trip type or
 * continent into a list of destinations. On phones, three seek bars launch a list activity through
 * startInspiration. The colour bar samples a pixel from a hidden gradient bitmap to show a preview
 * swatch, and a timer hides the preview through a Handler. On tablets, a looping ViewPager of
 * control fragments reports choices through an OnExpandButtonListener. drawInspirationForTablet
 * then loads the results on a background thread, or from the cached typology list, and a Handler
 * fills the grid. Each UI is built in onResume, and the phone views are released in onPause.
 */
package com.evsavel.app.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.evsavel.app.InspiratorListActivity;
import com.evsavel.app.InspiratorTypologyListActivity;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.adapters.HomeInspiratorAdapter;
import com.evsavel.app.adapters.InspiratorAdapter;
import com.evsavel.app.adapters.TypologyAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.PagerContainerInspirator;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.model.InspiratorHomeTripElement;
import com.evsavel.app.model.api.response.GetInspiratorHome;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InspiratorFragment extends MnLoaderFragment {

	/**
	 * Result grid for tablets; only onActivityCreated assigns it, on the tablet path, and
	 * drawInspirationForTablet's handler fills it.
	 */
	public GridView gridView;

	private SeekBar colorBar;
	private SeekBar distanceBar;
	private SeekBar timeBar;

	private View preview_bar;
	private View preview_color;
	private View bitmap_view;

	private GradientDrawable mHueGradient;
	private ShapeDrawable shape;
	private GradientDrawable timeGradient;
	private GradientDrawable distanceGradient;

	/**
	 * Snapshot of bitmap_view taken on the first showPicker call; the preview colour is read from
	 * its pixels and onDestroy recycles it.
	 */
	private Bitmap b = null;

	/**
	 * The pending task that hides the colour preview; showPicker replaces it and onDestroy cancels
	 * it.
	 */
	private TimerTask timerTask;

	/**
	 * showPicker cancels and replaces it on every call, because a cancelled Timer cannot schedule
	 * again.
	 */
	private Timer myTimer = new Timer();

	/**
	 * Set true by onDrawerClosed and false by onDrawerOpened, then read by onPrepareOptionsMenu.
	 */
	private boolean showMenu;

	/**
	 * Last bar x position that scheduled an auto-hide; moves of one pixel or less from it do not
	 * schedule a new one.
	 */
	private int last_position = 0;

	/**
	 * Static, so it outlives a single fragment instance; it holds "#" plus the hex ARGB of the
	 * last sampled colour, and an empty string means nothing has been picked yet.
	 */
	private static String selected_color = "";

	EvsavelSpinner spinner;

	private Context mContext;
	private ShowcaseView mShowcaseView;

	PagerContainerInspirator mPageContainer;
	private InspiratorControlsAdapter mInspiratorControlsAdapter;
	private ViewPager mViewPager;
	InspiratorControlFragment.OnExpandButtonListener mOnExpandButtonListener;

	/**
	 * Flipped to true by onTypologyContentLoaded; until then, opening the typology layer shows a
	 * progress bar instead of the list.
	 */
	Boolean typologyContentLoaded = false;
	/**
	 * Starts as an empty object and is replaced by onTypologyContentLoaded;
	 * startBackgroundThreadTablet and the typology list both read their trip types from it.
	 */
	GetInspiratorHome mInspiratorTypologyList = new GetInspiratorHome();

	/**
	 * A Handler built without a Looper binds to the thread that creates the fragment, so the timer
	 * thread's message runs hidePicker there instead of on the Timer thread.
	 */
	final Handler hidePickerHandler = new Handler() {
		@Override
		public void handleMessage(final Message mesg) {
			hidePicker();
		}
	};

	/**
	 * Builds the hue strip drawn as the colour bar's progress drawable, with the same ten stops as
	 * getColorShapeDrawable. The two arrays must stay equal, or the swatch sampled from the bitmap
	 * will not match the colour under the thumb.
	 */
	public static GradientDrawable getColorGradientDrawable() {
		GradientDrawable mHueGradient = new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.WHITE,
				-121321, -117121, -46852, -14533381, -14942722, -16713686,
				-132559, -93663,
				Color.BLACK});
		mHueGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		mHueGradient.setCornerRadius(12);

		return mHueGradient;
	}

	/**
	 * Builds the same gradient as a shader over an explicit pixel width. With null positions the
	 * stops spread evenly from 0 to width, and CLAMP repeats the edge colours beyond it.
	 * bitmap_view draws this so that a pixel column maps directly to a colour.
	 */
	public static ShapeDrawable getColorShapeDrawable(float width) {
		LinearGradient gradientColor = new LinearGradient(0, 0, width, 0,
				new int[]{Color.WHITE,
				-121321, -117121, -46852, -14533381, -14942722, -16713686,
				-132559, -93663,
				Color.BLACK}, null, Shader.TileMode.CLAMP);
		ShapeDrawable shape = new ShapeDrawable(new RectShape());
		shape.getPaint().setShader(gradientColor);

		return shape;
	}

	/**
	 * Each call returns a new instance, so the time and distance bars get separate drawables. A
	 * single Drawable's bounds and callback belong to one view.
	 */
	public static GradientDrawable getSeekBarBackgroundDrawable() {
		GradientDrawable backgroundBlackGradient = new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
				-16250353,
				-15789028});

		backgroundBlackGradient
				.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		backgroundBlackGradient.setCornerRadius(12);

		return backgroundBlackGradient;
	}

	/**
	 * Shows results in this fragment's grid on tablets. It resolves the query range and action-bar
	 * title for the given type, then passes them to startBackgroundThreadTablet. The Handler
	 * created here runs on the calling thread and consumes the result message.
	 */
	public void drawInspirationForTablet(final String type, String mValue,
										 String title) {

		String value = "";
		String min_value = "";
		String max_value = "";

		if (spinner == null) {
			// Created lazily and reused on later calls; mContext must be an Activity here.
			spinner = new EvsavelSpinner((Activity) mContext,
					mContext.getString(R.string.HomeViewControllerLoadingPois), "", true);
		}

		spinner.makeVisible();

		if (!Functions.readSharedPreference(getSupportActivity(),
				"inspirator_learned", false)) {
			spinner.makeVisible();
		}

		// Distance and time turn the slider value into min/max bounds and a title through
		// InspiratorListActivity helpers. Typology, continent and colour pass mValue through
		// unchanged and leave the bounds empty.
		if (type.equals("distance")) {
			HashMap<String, String> mStringStringHashMap = InspiratorListActivity
					.getValuesForDistanceInspirator(
							getSupportActivity(), mValue);
			min_value = mStringStringHashMap.get("min_value");
			max_value = mStringStringHashMap.get("max_value");
			value = mStringStringHashMap.get("value");
			String actionBarTitle = mStringStringHashMap.get("actionBarTitle");

			setBarTitle(actionBarTitle);
		}

		if (type.equals("time")) {
			HashMap<String, String> mStringStringHashMap = InspiratorListActivity
					.getValuesForTimeInspirator(getSupportActivity(),
							mValue);
			min_value = mStringStringHashMap.get("min_value");
			max_value = mStringStringHashMap.get("max_value");
			value = mStringStringHashMap.get("value");
			String actionBarTitle = mStringStringHashMap.get("actionBarTitle");

			setBarTitle(actionBarTitle);
		}

		if (type.equals("typology")) {
			// An empty title falls back to the generic trip-type caption.
			if (title.length() == 0) {

				setBarTitle(getString(R.string.InspiratorViewControllerButtonTypeOfTrip));
			} else {

				setBarTitle(title);
			}

			value = mValue;
		}
		if (type.equals("continent")) {

			// The continent title resource carries a "%@" placeholder that is replaced by the
			// button text.
			setBarTitle(getResources().getString(
					R.string.InspiratorViewControllerContinentTitle)
					.replace("%@", title));

			value = mValue;
		}
		if (type.equals("color")) {

			setBarTitle(getResources().getString(
					R.string.InspiratorViewControllerColorTitle));
			value = mValue;
		}

		// "-1" for both coordinates is the default when no location was stored; the result handler
		// checks for it to show the geolocation toast.
		String latitude = Functions.readSharedPreference(
				getSupportActivity(), "latitude", "-1");
		String longitude = Functions.readSharedPreference(
				getSupportActivity(), "longitude", "-1");

		final String finalValue = value;
		// Non-typology messages carry an ArrayList of Destination, while typology messages carry
		// the selected trip type's element list or what == -1. The unchecked casts rely on
		// startBackgroundThreadTablet keeping that contract.
		Handler drawInspiratorHandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				try {
					if (!type.equals("typology")) {
						ArrayList<Destination> destinations = (ArrayList<Destination>) msg.obj;
						Utilities.log("Inspirator destinations size "
								+ destinations.size());

						/**
						 * Tracking Events
						 * ****************************************
						 */
						for (Destination d : destinations) {
							// Only destinations with a non-empty promoted field send a tracking
							// event. For example, promoted "abc", type "time" and value "3" give
							// action "abc_view" and label "time_3".
							if (d.promoted != null && d.promoted.length() > 0) {

								Utilities
										.log("Tracking event inspirator "
												+ d.promoted
												+ "_view "
												+ type
												+ "_"
												+ finalValue);
								Tracking.trackEvent(getActivity(),
										"inspirator", d.promoted + "_view",
										type + "_" + finalValue,
										Long.parseLong("0"));

							}
						}

						InspiratorAdapter adapter = new InspiratorAdapter(
								getSupportActivity(), destinations);
						gridView.setAdapter(adapter);
						spinner.hide();

						// A time or distance query without stored coordinates shows the
						// geolocation toast instead of the empty-result check.
						if ((type.equals("time") || type.equals("distance"))
								&& (latitude.equals("-1") && longitude
								.equals("-1"))) {
							// Informamos de que no este la geo

							CustomDialogs
									.errorGeoToast(getSupportActivity());

						} else {
							if (destinations.size() == 0) {
								// Informamos de que no hay pois
								CustomDialogs
										.errorConectingToEvsavelToast(getSupportActivity());
							} else if (destinations.size() > 0
									&& type.equals("color")) {
								// For colour queries the title becomes the string resource named
								// by the first destination's colour field.
								setBarTitle(Utilities
										.getStringResourceByName(
												getSupportActivity(),
												destinations.get(0).color));
							}
						}
					} else {
						// -1 is the code startBackgroundThreadTablet sends when no typology list
						// is cached.
						if (msg.what == -1) {
							CustomDialogs
									.errorConectingToEvsavelToast(getSupportActivity());
						} else {
							List<InspiratorHomeTripElement.Elements> elements = (List<InspiratorHomeTripElement.Elements>) msg.obj;
							HomeInspiratorAdapter adapter = new HomeInspiratorAdapter(
									getSupportActivity(), elements);
							gridView.setAdapter(adapter);
						}
						if (spinner != null) {
							spinner.hide();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();

				}
			}
		};

		// The result limit is passed as the string "42".
		startBackgroundThreadTablet(getSupportActivity(), type, min_value,
				max_value, latitude, longitude, value, "42", drawInspiratorHandler);

	}

	/**
	 * Binds the phone widgets and their listeners. Each view is looked up only while its field is
	 * null; unDrawMobileUI nulls them in onPause, so every resume looks them up again and
	 * re-attaches everything.
	 */
	@SuppressLint("NewApi")
	private void drawMobileUI() {
		try {

			Utilities.log("Drawing UI");

			if (colorBar == null) {
				colorBar = (SeekBar) getView().findViewById(R.id.color_bar);
			}
			if (distanceBar == null) {
				distanceBar = (SeekBar) getView()
						.findViewById(R.id.distance_bar);
				distanceBar.setProgressDrawable(distanceGradient);
			}
			if (timeBar == null) {
				timeBar = (SeekBar) getView().findViewById(R.id.time_bar);
				timeBar.setProgressDrawable(timeGradient);
			}
			if (preview_bar == null) {
				preview_bar = getView().findViewById(R.id.preview_bar);
			}
			if (preview_color == null) {
				preview_color = getView().findViewById(R.id.preview_color);
			}
			if (bitmap_view == null) {
				bitmap_view = getView().findViewById(R.id.bitmap_view);
			}

			// setBackground exists only from API 16, so JELLY_BEAN_MR1 and older take the
			// deprecated setter.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				bitmap_view.setBackgroundDrawable(shape);
			} else {
				bitmap_view.setBackground(shape);

			}

			colorBar.setProgressDrawable(mHueGradient);

			// INVISIBLE rather than GONE keeps the view laid out, so it still has the width that
			// showPicker snapshots and uses as the bar maximum.
			bitmap_view.setVisibility(View.INVISIBLE);

			colorBar.setOnTouchListener(new View.OnTouchListener() {

				@Override
				@SuppressLint("ClickableViewAccessibility")
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves the event to the SeekBar, so dragging still moves the
					// thumb while the preview follows the raw touch x.
					showPicker((int) event.getX());
					return false;
				}
			});

			// Time and distance act only when the drag ends, sending for example "time_2" into
			// handleInspiratorButton.
			timeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					handleInspiratorButton("time_" + seekBar.getProgress(),
							null);
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
											  boolean fromUser) {
				}
			});

			distanceBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							handleInspiratorButton("distance_"
									+ seekBar.getProgress(), null);
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
													  int progress, boolean fromUser) {
						}
					});

			Utilities.log("Color bar " + colorBar.getProgress());

			// Releasing the colour bar hides the preview, and hidePicker then launches the colour
			// search with the sampled value.
			colorBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

					hidePicker();

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					if (colorBar != null) {
						showPicker(colorBar.getProgress());
					}

				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
											  boolean fromUser) {
					if (colorBar != null) {
						// While the bar moves, the thumb swaps to the slider_pot_tr drawable;
						// hidePicker restores slider_pot.
						colorBar.setThumb(getResources().getDrawable(
								R.drawable.slider_pot_tr));
					}
				}
			});

			showInspiratorHelp(false);

		} catch (Exception e) {

		}

	}

	/**
	 * Redoes the tablet pager and shadow sizing from the current window width without rebuilding
	 * the adapter. It needs mViewPager, so drawTabletUI must have run first.
	 */
	public void recalculateScreenSizes() {

		int margin = 5;

		// A third of the window, or the window divided by 1.5 on a portrait 7-inch screen. For
		// example, 1200 px gives 400, so the pager is 390, each shadow is 400/10 + 400 = 440, and
		// the button container is 385.
		int width = Utilities.getWindowWidth(getSupportActivity()) / 3;
		if (Utilities.isPortrait(getSupportActivity()) && getResources().getInteger(R.integer.screen_size) == 7) {

			width = (int) (Utilities.getWindowWidth(getSupportActivity()) / 1.5);
		}
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setPageMargin(margin);
		mViewPager.setClipChildren(false);

		mViewPager.getLayoutParams().width = width - 10;

		if (Utilities.isPortrait(getSupportActivity()) && getResources().getInteger(R.integer.screen_size) == 7) {
			// With a portrait 7-inch width of 800, width is 533 and each shadow is (int)(533 /
			// 2.5) = 213.
			findViewById(R.id.left_shadow).getLayoutParams().width = (int) (width / 2.5);
			findViewById(R.id.right_shadow).getLayoutParams().width = (int) (width / 2.5);
		} else {
			findViewById(R.id.left_shadow).getLayoutParams().width = width
					/ 10 + width;
			findViewById(R.id.right_shadow).getLayoutParams().width = width
					/ 10 + width;
		}

		findViewById(R.id.special_buttons_container)
				.getLayoutParams().width = width - 15;
	}

	/**
	 * Builds the tablet pager only once per fragment, because the whole body is guarded by
	 * mPageContainer being null.
	 */
	private void drawTabletUI() {
		if (mPageContainer == null) {
			Utilities.log("InspiratorLog drawTablet");

			// Must run before the adapter is set, because getItem hands mOnExpandButtonListener to
			// every control fragment it creates.
			setExpandButtonListener();

			int margin = 5;

			int width = Utilities.getWindowWidth(getSupportActivity()) / 3;

			if (Utilities.isPortrait(getSupportActivity()) && getResources().getInteger(R.integer.screen_size) == 7) {

				width = (int) (Utilities.getWindowWidth(getSupportActivity()) / 1.5);
			}

			mPageContainer = (PagerContainerInspirator) findViewById(R.id.pager_container);
			mViewPager = mPageContainer.getViewPager();
			mInspiratorControlsAdapter = new InspiratorControlsAdapter(
					getSupportActivity().getSupportFragmentManager());
			mViewPager.setOffscreenPageLimit(4);
			mViewPager.setPageMargin(margin);
			mViewPager.setClipChildren(false);

			mViewPager.getLayoutParams().width = width - 10;

			// Set before setCurrentItem, because the pager needs an adapter to move to an item.
			mViewPager.setAdapter(mInspiratorControlsAdapter);

			if (Utilities.isPortrait(getSupportActivity()) && getResources().getInteger(R.integer.screen_size) == 7) {
				// Portrait 7-inch screens narrow the pager by 10 more pixels than the width set
				// above.
				mViewPager.getLayoutParams().width = width - 20;

				findViewById(R.id.left_shadow).getLayoutParams().width = (int) (width / 2.5);
				findViewById(R.id.right_shadow).getLayoutParams().width = (int) (width / 2.5);
			} else {
				findViewById(R.id.left_shadow).getLayoutParams().width = width
						/ 10 + width;
				findViewById(R.id.right_shadow).getLayoutParams().width = width
						/ 10 + width;
			}

			if (Utilities.isTablet(mContext)) {
				findViewById(R.id.special_buttons_container)
						.getLayoutParams().width = width - 40;
			}

			// Start in the middle of the endless pager
			mViewPager.setCurrentItem(5002, false);
			showInspiratorHelp(false);
		}
	}

	/**
	 * Parses a "type_value" string and starts that search. Only the "continent" type reads a title
	 * from v, which must then be a TextView. For example, "distance_4" gives type "distance",
	 * value "4" and an empty title. Errors, such as a string without "_", are caught and printed.
	 */
	public void handleInspiratorButton(String type, Object v) {
		try {
			String[] tmp = type.split("_");
			String s = tmp[0];
			String value = tmp[1];
			String title = "";
			if (s.equals("continent")) {
				title = ((TextView) v).getText() + "";
			}
			startInspiration(mContext, s, value, title);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Changes backgrounds only on tablets; on API 16 and later it uses setBackground, and
	 * otherwise the deprecated setter.
	 */
	private void changeDrawable(View v, int drawable_resource) {
		if (Utilities.isTablet(getSupportActivity())) {
			if (CoreSDK.getSdkVersion() >= 16) {
				v.setBackground(getResources()
						.getDrawable(drawable_resource));
			} else {
				v.setBackgroundDrawable(getResources().getDrawable(drawable_resource));
			}

		}
	}

	/**
	 * Handles a continent button whose tag is "type_value" (for example "continent_3") and whose
	 * text is the title. It starts the search, collapses the open button layer and moves the
	 * highlight to v.
	 */
	public void handleInspiratorButton(View v) {
		String[] tmp = ((String) v.getTag()).split("_");
		String type = tmp[0];
		String value = tmp[1];
		String title = ((TextView) v).getText() + "";
		startInspiration(v.getContext(), type, value, title);
		if (mOnExpandButtonListener != null) {
			// The height matches finalSizeContinent in landscape, general_height times 3 plus
			// getPixels(3), so the collapse starts from the expanded size.
			mOnExpandButtonListener
					.hideButtonLayer((int) (getResources()
							.getDimension(R.dimen.general_height) * 3 + ImageUtils.getPixels(mContext, 3)));
		}

		if (type.equals("continent")) {
			// Resets the six tagged continent buttons to the normal background, then marks v as
			// pressed.
			changeDrawable(
					((ViewGroup)

							getView()).findViewWithTag("continent_1"),
					R.drawable.poi_view_buttons);
			changeDrawable(((ViewGroup) getView())
					.findViewWithTag("continent_2"), R.drawable.poi_view_buttons);
			changeDrawable(((ViewGroup) getView())
					.findViewWithTag("continent_8"), R.drawable.poi_view_buttons);
			changeDrawable(((ViewGroup) getView())
					.findViewWithTag("continent_7"), R.drawable.poi_view_buttons);
			changeDrawable(((ViewGroup) getView())
					.findViewWithTag("continent_4"), R.drawable.poi_view_buttons);
			changeDrawable(((ViewGroup) getView())
					.findViewWithTag("continent_3"), R.drawable.poi_view_buttons);

			changeDrawable(v, R.drawable.list_pressed_minubetheme);

		}

	}

	/**
	 * Closes the colour preview and, if a colour was sampled, starts a colour search. Both the
	 * release listener and the timer's Handler call it.
	 */
	private void hidePicker() {
		try {
			if (colorBar != null) {
				if (!getSupportActivity().isFinishing()) {
					// setProgress(0) comes before setThumb, because the progress listener would
					// otherwise set the slider_pot_tr thumb again after the plain one was applied.
					colorBar.setProgress(0);
					Utilities.log("Set Thumb to slider pot");
					Drawable d = getResources().getDrawable(
							R.drawable.slider_pot);
					d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()));
					colorBar.setThumb(d);
				}
			}
			preview_bar.setVisibility(View.INVISIBLE);
			// For example "#ff12ab34" is upper-cased to "#FF12AB34" and "#FF" is stripped, giving
			// "color_12AB34". selected_color is not cleared, so each later call repeats the last
			// colour.
			if (!selected_color.equals("")) {
				handleInspiratorButton("color_"
						+ selected_color.toUpperCase().replace("#FF", ""),
						null);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sets the content GUI
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Only phones get the options menu. The gradients are built here, before onResume's
		// drawMobileUI uses them.
		super.onActivityCreated(savedInstanceState);

		if (!Utilities.isTablet(getActivity())) {
			setHasOptionsMenu(true);
		}

		setContentView(R.layout.layout_inspirator);

		// The int is turned into a string such as "1000.f", and Float.parseFloat accepts the
		// trailing f suffix, so this yields 1000.0.
		float width = Float.parseFloat((Utilities.getWindowWidth(getActivity()) - ImageUtils.getPixels(
				getActivity(), 80)) + ".f");

		shape = getColorShapeDrawable(width);

		mHueGradient = getColorGradientDrawable();

		timeGradient = getSeekBarBackgroundDrawable();

		distanceGradient = getSeekBarBackgroundDrawable();

		mContext = getActivity();

		if (!Utilities.isTablet(getSupportActivity())) {
			View menulayout = findViewById(R.id.toplayout);

			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menulayout
					.getLayoutParams();

			params.topMargin = ImageUtils.getPixels(
					getSupportActivity(), 45);
			menulayout.setLayoutParams(params);

			String unit = Functions.readSharedPreference(mContext,
					"distance_unit", mContext.getString(R.string.distanceUnit));

			String[] units;

			// The five distance labels come from the km or mi array chosen by the stored unit, and
			// unit defaults to the distanceUnit resource. Indexes 0 to 4 are read, so each array
			// needs at least five entries.
			if (unit.equals("km")) {
				units = ((Activity) getActivity()).getResources()
						.getStringArray(R.array.inspirator_distance_km_array_values);
			} else {
				units = ((Activity) getActivity()).getResources()
						.getStringArray(R.array.inspirator_distance_mi_array_values);
			}

			((com.evsavel.app.components.TextView) menulayout.findViewById(R.id.initial_km_values))
					.setText(units[0] + " " + unit);
			((com.evsavel.app.components.TextView) menulayout
					.findViewById(R.id.second_distance_value))
					.setText(units[1]);
			((com.evsavel.app.components.TextView) menulayout.findViewById(R.id.third_distance_value))
					.setText(units[2]);
			((com.evsavel.app.components.TextView) menulayout
					.findViewById(R.id.fourth_distance_value))
					.setText(units[3]);
			((com.evsavel.app.components.TextView) menulayout.findViewById(R.id.fifth_distance_value))
					.setText(units[4]);
		} else {
			gridView = (GridView) findViewById(R.id.gridView);

			// En vertical cambiamos el numero de columnas
			if (Utilities.isPortrait(getSupportActivity())) {
				// Portrait tablets show two columns; other orientations keep the layout's column
				// count.
				gridView.setNumColumns(2);
			}
		}

	}

	/**
	 * Shows the one-time help overlay, pointed at the pager on tablets and at the distance bar on
	 * phones. force shows it again even after the learned flag is set.
	 */
	public void showInspiratorHelp(Boolean force) {
		if (force
				|| !Functions.readSharedPreference(getSupportActivity(),
				"inspirator_learned", false)) {
			int element = 0;
			if (Utilities.isTablet(getSupportActivity())) {
				element = R.id.pager_container;
			} else {
				element = R.id.distance_bar_layout;
			}

			int showcaseTheme = (Utilities.isTablet(getSupportActivity()) ? R.style.TabletInspiratorShowcaseTheme
					: R.style.MobileHomeShowcaseTheme);

			ShowcaseView.Builder builderSingle_4 = new ShowcaseView.Builder(getSupportActivity(), true)
					.setTarget(new ViewTarget(element, getSupportActivity()))
					.setContentTitle(
							getString(R.string.inspirator_tablet_help_title))
					.setContentText(
							getString(R.string.inspirator_tablet_help_subtitle))
					.hideOnTouchOutside().setStyle(showcaseTheme)
					.setExternalPadding(20).setInternalPadding(10);

			mShowcaseView = builderSingle_4.build();

			// Writing the flag right after building the overlay means a later call without force
			// does nothing.
			Functions.writeSharedPreference(getSupportActivity(),
					"inspirator_learned", true);
		}
	}

	/**
	 * Returns true only when it dismissed an overlay that was showing; it also drops the reference
	 * so a second call returns false.
	 */
	public Boolean hideInspiratorHelp() {
		Boolean b = false;
		if (mShowcaseView != null && mShowcaseView.isShowing()) {
			mShowcaseView.hide();
			mShowcaseView = null;
			b = true;
		}

		return b;

	}

	public void onDrawerClosed() {
		showMenu = true;

	}

	public void onDrawerOpened(Boolean show_settings) {
		showMenu = false;

	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		boolean drawerOpen = showMenu;

		// All items take the showMenu value, then settings takes the opposite: with the drawer
		// closed everything but settings shows, and with it open only settings shows.
		hideMenuItems(menu, drawerOpen);

		if (!showMenu) {
			menu.findItem(R.id.settings).setVisible(true);

		} else {
			menu.findItem(R.id.settings).setVisible(false);
		}
	}

	/* Hide all the menu items if drawer is open */
	private void hideMenuItems(Menu menu, boolean visible) {

		// Shows or hides every item according to visible; the name says hide, but true makes them
		// visible.
		for (int i = 0; i < menu.size(); i++) {
			menu.getItem(i).setVisible(visible);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_settings, menu);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Opens settings and logs an analytics event, then still defers to the superclass, whose
		// result is returned.
		if (item.getItemId() == R.id.settings) {
			Router.startSettingsActivity(getSupportActivity());
			AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(
					"Descubre V2", this.getClass().getName(),
					"Click en settings", null);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Utilities.log("onDestroy Inspirator Fragment");
		try {

			if (shape != null) {
				shape = null;
				mHueGradient = null;
				timeGradient = null;
				distanceGradient = null;
			}

			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}

			if (myTimer != null) {
				// purge then cancel removes queued tasks. myTimer is null afterwards, so
				// showPicker must not run after this.
				myTimer.purge();
				myTimer.cancel();

				myTimer = null;
			}

			if (colorBar != null) {
				colorBar = null;
			}
			if (distanceBar != null) {
				distanceBar = null;
			}
			if (timeBar != null) {
				timeBar = null;
			}

			if (b != null) {
				b.recycle();
				b = null;
			}

			if (mContext != null) {
				mContext = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Phones release their view references here; onResume's drawMobileUI finds them again.
		if (!Utilities.isTablet(getSupportActivity())) {
			unDrawMobileUI();
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		Tracking.trackView(getActivity(),
				ScreenStack.getInstance().getFriendlyScreenName(this));

		if (Utilities.isTablet(getSupportActivity())) {
			Utilities.log("InspiratorLog onResume");
			drawTabletUI();
		} else {
			drawMobileUI();
		}

		// distanceBar is set only by drawMobileUI, so this reset to 0 runs on phones after each
		// resume.
		if (distanceBar != null) {
			distanceBar.setProgress(0);
			timeBar.setProgress(0);
		}

	}

	/**
	 * Creates the listener once. Its view fields are looked up when it is built, so drawTabletUI
	 * must have inflated the layout first.
	 */
	private void setExpandButtonListener() {
		if (mOnExpandButtonListener == null) {
			mOnExpandButtonListener = new InspiratorControlFragment.OnExpandButtonListener() {

				final View specialButtonContentContainer = findViewById(R.id.special_buttons_container);
				final View continent_special_buttons = specialButtonContentContainer
						.findViewById(R.id.continent_special_buttons);
				final ListView typology_list = (ListView) specialButtonContentContainer
						.findViewById(R.id.typology_list);
				final View typology_progress_bar = specialButtonContentContainer
						.findViewById(R.id.typology_progress_bar);
				// The typology layer is five general heights tall. The continent layer matches it
				// in portrait, and in landscape it is three heights plus getPixels(3).
				final int finalSizeTypology = (int) (getResources()
						.getDimension(R.dimen.general_height) * 5);
				public final int finalSizeContinent = (Utilities
						.isPortrait(getSupportActivity()) ? finalSizeTypology
						: ((int) (getResources()
						.getDimension(R.dimen.general_height) * 3 + ImageUtils.getPixels(mContext, 3))));
				final static int animationDuration = 300;

				@Override
				public void hideButtonLayer(int finalSizeLayer) {
					Utilities.log("Inspiratorlog hideButtonLayer");

					// Animates the container height from the given size down to 0 over 300 ms,
					// then hides it and both content views when the animation ends.
					ValueAnimator collapseAnimation = ValueAnimator.ofInt(
							finalSizeLayer, 0);

					collapseAnimation.addListener(new Animator.AnimatorListener() {

						@Override
						public void onAnimationStart(Animator animation) {
						}

						@Override
						public void onAnimationRepeat(Animator animation) {
						}

						@Override
						public void onAnimationEnd(Animator animation) {
							specialButtonContentContainer
									.setVisibility(View.INVISIBLE);
							continent_special_buttons
									.setVisibility(View.GONE);
							typology_list.setVisibility(View.GONE);
						}

						@Override
						public void onAnimationCancel(Animator animation) {
						}
					});

					collapseAnimation
							.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@SuppressLint("NewApi")
								@Override
								public void onAnimationUpdate(
										ValueAnimator valueAnimator) {
									int val = (Integer) valueAnimator
											.getAnimatedValue();
									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) specialButtonContentContainer
											.getLayoutParams();
									layoutParams.height = val;
									specialButtonContentContainer
											.setLayoutParams(layoutParams);
								}
							});

					collapseAnimation.setDuration(animationDuration);
					collapseAnimation.start();
				}

				@SuppressLint("NewApi")
				@Override
				public void onButtonClick(final String buttonType) {
					Utilities.log("Inspiratorlog onButtonClick");
					int visibilityState = specialButtonContentContainer
							.getVisibility();
					final int finalSizeLayer;
					// The same button toggles the layer: a visible container collapses, and a
					// hidden one is filled with the matching content and expands.
					if (buttonType.equals("continent")) {
						finalSizeLayer = finalSizeContinent;
					} else {
						finalSizeLayer = finalSizeTypology;
					}
					if (visibilityState == View.VISIBLE) {
						hideButtonLayer(finalSizeLayer);
					} else {
						if (buttonType.equals("continent")) {
							continent_special_buttons
									.setVisibility(View.VISIBLE);
							typology_list.setVisibility(View.GONE);
							typology_progress_bar.setVisibility(View.GONE);

						} else {
							continent_special_buttons
									.setVisibility(View.GONE);
							typology_list.setVisibility(View.VISIBLE);
							// Before onTypologyContentLoaded runs, only the progress bar shows;
							// the list is filled on a later click once loading has finished.
							if (typologyContentLoaded == false) {
								typology_progress_bar
										.setVisibility(View.VISIBLE);

							} else {
								typology_progress_bar.setVisibility(View.GONE);
								if (mInspiratorTypologyList != null) {
									TypologyAdapter mTypologyAdapter = new TypologyAdapter(
											mContext,
											mInspiratorTypologyList);
									typology_list
											.setAdapter(mTypologyAdapter);
									final int layerSize = finalSizeLayer;
									typology_list
											.setOnItemClickListener(new AdapterView.OnItemClickListener() {
												@Override
												public void onItemClick(
														AdapterView<?> parent,
														View view,
														int position, long id) {
													// Collapses first, then starts the search and stores
													// the chosen key under "saved_state_typology".
													hideButtonLayer(layerSize);
													startInspiration(
															view.getContext(),
															"typology",
															mInspiratorTypologyList.response.data
																	.get(position).KEY,
															mInspiratorTypologyList.response.data
																	.get(position).NAME);
													Functions
															.writeSharedPreference(
																	getSupportActivity(),
																	"saved_state_typology",
																	mInspiratorTypologyList.response.data
																			.get(position).KEY);
												}
											});
								} else {
									CustomDialogs
											.errorConectingToEvsavelToast(getSupportActivity());
								}
							}
						}
						showButtonLayer(finalSizeLayer);
					}

				}

				@Override
				public void onFragmentVisibilityChanged(String buttonType,
														boolean isVisible) {
					Utilities.log("Inspiratorlog onFragmentVisibilityChanged");
					// Collapses an open layer when the control fragment reporting it goes out of
					// view, using the height for its button type.
					if (!isVisible
							&& specialButtonContentContainer.getVisibility() == View.VISIBLE) {
						Utilities
								.log("Inspiratorlog onFragmentVisibilityChanged condition");
						int finalSize = buttonType.equals("continent") ? finalSizeContinent
								: finalSizeTypology;
						hideButtonLayer(finalSize);
					}
				}

				@Override
				public void onTypologyContentLoaded(
						GetInspiratorHome mmInspiratorTypologyList) {
					Utilities.log("Inspiratorlog onTypologyContentLoaded");
					// Caches the list read by both the typology layer and
					// startBackgroundThreadTablet's typology branch.
					typologyContentLoaded = true;
					mInspiratorTypologyList = mmInspiratorTypologyList;
				}

				@Override
				public void onTypologySelected(String key, String name) {
					Utilities.log("Inspiratorlog onTypologySelected " + name
							+ " - " + key);
					startInspiration(getSupportActivity(), "typology", key,
							name);
				}

				@SuppressLint("NewApi")
				private void showButtonLayer(int finalSizeLayer) {
					Utilities.log("Inspiratorlog showButtonLayer");
					// The container is made visible before the height animates from 0, so the
					// growth is shown.
					specialButtonContentContainer.setVisibility(View.VISIBLE);
					ValueAnimator expandAnimation = ValueAnimator.ofInt(0,
							finalSizeLayer);
					expandAnimation
							.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

								@Override
								public void onAnimationUpdate(
										ValueAnimator valueAnimator) {
									int val = (Integer) valueAnimator
											.getAnimatedValue();
									RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) specialButtonContentContainer
											.getLayoutParams();
									layoutParams.height = val;
									specialButtonContentContainer
											.setLayoutParams(layoutParams);
								}
							});
					expandAnimation.setDuration(animationDuration);
					expandAnimation.start();
				}

				@Override
				public void startInspirationTask(String type, String value,
												 String title) {
					Utilities.log("Inspiratorlog startInspirationTask");
					startInspiration(getSupportActivity(), type, value, title);
					// Colour choices are not stored as a saved position; other types save their
					// value under "saved_position_" plus the type.
					if (!type.equals("color")) {
						Functions.writeSharedPreference(getSupportActivity(),
								"saved_position_" + type, ""
										+ value);
					}

				}

				@Override
				public void onContinentSelected(String key) {
					// Routes through the View overload, so the view with tag "continent_" plus the
					// key must exist and be a TextView.
					handleInspiratorButton(((ViewGroup) getView())
							.findViewWithTag("continent_" + key));
				}

			};
		}
	}

	/**
	 * Samples the colour under the bar at x position pos, paints the swatch with it, and moves the
	 * preview above the thumb. It then sets a timer that hides the preview a second later.
	 */
	@SuppressLint("NewApi")
	private void showPicker(int pos) {
		try {

			// The first call snapshots the gradient view and sets the bar's max to its width minus
			// 1, so progress maps one-to-one onto pixel columns.
			if (b == null) {
				b = ImageUtils.loadBitmapFromView(bitmap_view);
				colorBar.setMax(bitmap_view.getWidth() - 1);
			}

			// The preview is placed to the left of the touch by the pixel value of getPixels(20).
			// For example, if that returns 40, pos 100 gives left 60.
			int left = pos - ImageUtils.getPixels(getSupportActivity(), 20);
			int position = pos;

			// Near the right end the preview stops at 18 px inside the bitmap view's width.
			if (left > colorBar.getMax() - 18) {
				left = bitmap_view.getWidth() - 18;
			}

			// Near the left edge the preview is pinned in place
			if (pos < 22) {
				left = -14;
			}
			Utilities.log("Position: " + position + " Max: " + colorBar.getMax());

			// The sampled column is 19 px left of the touch, bounded to 0 and to the bitmap's last
			// column. For example, pos 10 samples column 0.
			int pixelPos = pos - 19;
			if (pixelPos < 0) {
				pixelPos = 0;
			}

			while (pixelPos >= b.getWidth()) {
				pixelPos = b.getWidth() - 1;
			}

			// Row 1 is read, so the bitmap must be at least two pixels tall.
			int color = b.getPixel(pixelPos, 1);

			ShapeDrawable footerBackground = new ShapeDrawable();

			// Eight radii give each of the four corners equal x and y rounding.
			float[] radii = new float[8];
			radii[0] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[1] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[2] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[3] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[3] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[4] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[5] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[6] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);
			radii[7] = getResources().getDimension(
					R.dimen.inspirator_preview_color_corners);

			footerBackground
					.setShape(new RoundRectShape(radii, null, null));
			footerBackground.getPaint().setColor(color);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				preview_color.setBackground(footerBackground);
			} else {
				preview_color.setBackgroundDrawable(footerBackground);
			}

			// toHexString of an opaque colour gives eight digits starting with "ff", which
			// hidePicker strips off.
			selected_color = "#" + Integer.toHexString(color);

			preview_bar.setVisibility(View.VISIBLE);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview_bar.getLayoutParams();
			params.leftMargin = left;
			preview_bar.setLayoutParams(params);

			Utilities.log("SetProgress at: " + position);

			colorBar.setProgress(position);

			// A cancelled Timer cannot schedule again, so a new one replaces it on every call, and
			// the old pending hide is dropped.
			myTimer.cancel();

			myTimer = new Timer();

			int diff = last_position - pos;

			// A new hide is scheduled only when pos differs from last_position by more than 1; a
			// smaller move leaves no hide pending after the cancel above.
			if (diff < -1 || diff > 1) {
				last_position = pos;

				timerTask = new TimerTask() {

					@Override
					public void run() {
						// Runs on the Timer thread, so the hide is posted to hidePickerHandler
						// rather than touching views here.
						Message message = hidePickerHandler.obtainMessage(1,
								null);
						hidePickerHandler.sendMessage(message);
					}
				};

				myTimer.schedule(timerTask, 1000);

			}

		} catch (Exception e) {

		}

	}

	/**
	 * Delivers the results for one inspirator query to mHandler as a what-1 message. Non-typology
	 * types fetch on a new thread, while typology reads from the cached list on the calling
	 * thread.
	 */
	void startBackgroundThreadTablet(final Context mContext,
									 final String type, final String min_value, final String max_value,
									 final String latitude, final String longitude, final String value,
									 final String limit, final Handler mHandler) {

		Thread thread = new Thread() {
			@Override
			public void run() {
				// The fetch uses getSupportActivity() rather than the mContext argument.
				ArrayList<Destination> mDestinations = InspiratorListActivity.getDestinationsList(
						getSupportActivity(), type, min_value, max_value, latitude, longitude,
						value, limit);
				Message message = mHandler.obtainMessage(1, mDestinations);
				mHandler.sendMessage(message);
			}
		};
		Utilities.log("InspiratorHome startBackgroundThread");

		if (!type.equals("typology")) {
			thread.start();
		} else {
			Utilities.log("InspiratorHome startBackgroundThread Loop " + value);
			// The reply is the ELEMENTS list of each cached trip type whose KEY equals value.
			// Without a cached response, the reply is an empty message with what -1.
			if (mInspiratorTypologyList != null &&
					mInspiratorTypologyList.response != null && mInspiratorTypologyList.response.data != null) {
				for (InspiratorHomeTripElement elements : mInspiratorTypologyList.response.data) {
					if (elements.KEY.equals(value)) {
						Utilities
								.log("InspiratorHome startBackgroun4dThread Loop EQUALS "
										+ value);
						Message msg = mHandler.obtainMessage(1,
								elements.ELEMENTS);
						mHandler.sendMessage(msg);
					}
				}
			} else {
				mHandler.sendEmptyMessage(-1);
			}
		}
	}

	/**
	 * Does nothing when mContext is null. Tablets draw results in place and store the value and
	 * title under "saved_state_" and "saved_title_" plus the type. Phones open a list activity
	 * instead.
	 */
	public void startInspiration(Context mContext, final String type,
								 final String value, String title) {

		if (mContext != null) {

			if (Utilities.isTablet(mContext)) {
				Utilities.log("InspiratorLog " + type + " " + value + " "
						+ title);
				drawInspirationForTablet(type, value, title);
				Functions.writeSharedPreference(getSupportActivity(),
						"saved_state_" + type, value);
				Functions.writeSharedPreference(getSupportActivity(),
						"saved_title_" + type, title);
			} else {
				Intent Window = new Intent();
				// The typology activity is started without extras; other types pass type and
				// value, and continent also passes title.
				if (type.equals("typology")) {
					Window.setClass(mContext,
							InspiratorTypologyListActivity.class);
				} else {
					Window.setClass(mContext, InspiratorListActivity.class);

					Window.putExtra("type", type);
					Window.putExtra("value", value);

					if (type.equals("continent")) {
						Window.putExtra("title", title);
					}
				}

				mContext.startActivity(Window);
			}

		}
	}

	/**
	 * Releases the phone view references so they are looked up again on the next drawMobileUI.
	 * Listeners stay attached to the views themselves.
	 */
	public void unDrawMobileUI() {
		try {

			Utilities.log("UNDrawing UI");

			bitmap_view = null;
			distanceBar = null;
			timeBar = null;

			preview_bar = null;
			preview_color = null;

			if (colorBar != null) {
				colorBar = null;
			}

		} catch (Exception e) {

		}
	}

	/**
	 * Feeds the tablet pager with control fragments in a repeating cycle of five types.
	 */
	class InspiratorControlsAdapter extends FragmentPagerAdapter {

		public InspiratorControlsAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// An effectively unbounded count lets the pager scroll in both directions from its
			// middle start item.
			return Integer.MAX_VALUE;
		}

		@Override
		public Fragment getItem(int position) {
			// The position modulo 5 picks the type, so start item 5002 gives 2, "typology", and
			// its neighbours 5001 and 5003 give "distance" and "continent".
			int realPosition = position % 5;
			String controlType = "color";
			switch (realPosition) {
				case 0:
					controlType = "color";
					break;
				case 1:
					controlType = "distance";
					break;
				case 2:
					controlType = "typology";
					break;
				case 3:
					controlType = "continent";
					break;
				case 4:
					controlType = "time";
					break;

				default:
					break;
			}
			InspiratorControlFragment mInspiratorControlFragment = new InspiratorControlFragment();
			mInspiratorControlFragment.controlType = controlType;
			mInspiratorControlFragment.position = position;
			// Every control fragment gets the listener; it is null unless setExpandButtonListener
			// ran before the adapter was created.
			mInspiratorControlFragment
					.setOnExpandButtonListener(mOnExpandButtonListener);
			return mInspiratorControlFragment;
		}
	}

}

/*
 * Shows one inspirator control, picked by controlType: a color slider, a distance or time slider,
 * or a typology or continent expand button. onCreateView inflates the layout for that type and
 * keeps its views. onActivityCreated then attaches the listeners. setUserVisibleHint enables or
 * disables the control and restores saved state from shared preferences. Each user choice reaches
 * the host through OnExpandButtonListener. For the color slider, a touch samples a pixel from a
 * bitmap of the gradient view, moves a preview bubble, and after a 300 ms timer hidePicker sends
 * the chosen hex color to startInspirationTask.
 */
package com.evsavel.app.fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetInspiratorHome;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.util.Timer;
import java.util.TimerTask;

public class InspiratorControlFragment extends MnFragment {
	/**
	 * Must be set before onCreateView, because it selects the layout. Only "color", "distance",
	 * "time", "typology" and "continent" are matched anywhere in this class.
	 */
	public String controlType = "color";
	/**
	 * The value 5002 tells onActivityCreated to restore the last control position from
	 * preferences.
	 */
	public int position = 0;
	/**
	 * Captured lazily from bitmap_view on the first showPicker call, then sampled for each touch
	 * position.
	 */
	private Bitmap colorBitmap = null;
	/**
	 * Replaced by a fresh Timer on every showPicker call and cancelled in onDestroy, so at most
	 * one hide task is pending from this timer.
	 */
	private Timer myTimer = new Timer();
	/**
	 * Holds "#" plus the hex of the sampled pixel. While it is empty, hidePicker sends no color
	 * task.
	 */
	private String selected_color = "";
	/**
	 * Touch position that last scheduled a hide. Moves of one pixel or less from it schedule
	 * nothing new.
	 */
	private int last_position = 0;
	/**
	 * Set at the end of onCreateView. Until then setUserVisibleHint only records visibility,
	 * because the views do not exist yet.
	 */
	private boolean painted = false;
	private boolean fragmentIsVisibleToUser = false;
	private SeekBar currentBar;
	private View preview_bar;
	private View bitmap_view;
	private View visible_status_layer;
	private ShapeDrawable shape;
	private GradientDrawable mHueGradient;
	private TimerTask timerTask;

	private ViewGroup expandButton;

	/**
	 * Restores a stored position when asked, then wires the controls for the current type. For the
	 * color type, touches show the picker and a release hides it and sends the color. Distance and
	 * time send their progress on release. Typology loads its content on a background executor.
	 * Expand buttons forward clicks through expandButtonClickListener. Needs the views found in
	 * onCreateView.
	 */
	@SuppressLint("NewApi")
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		/*
		 * SPECIAL POSITION: RESTORE THE LAST CONTROL POSITION
		 */
		if (position == 5002) {
			// The stored long is cast to int and negated. With nothing stored, the 5002 default
			// gives -5002.
			position = -(int) Functions.readSharedPreference(
					getSupportActivity(), "last_inspirator_control_position",
					5002L);
			// Paints the status layer green and gives the expand button its active background,
			// marking the control as active.
			visible_status_layer
					.setBackgroundColor(getResources().getColor(
							R.color.holo_green));
			expandButton
					.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_all);
		}

		if (controlType.equals("color")) {
			// setBackgroundDrawable is used on API 17 and below, setBackground above.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				// Up to 17
				bitmap_view.setBackgroundDrawable(shape);

			} else {
				// After 17
				bitmap_view.setBackground(shape);
			}
			// INVISIBLE keeps the view in layout, so its width and bitmap capture stay usable for
			// showPicker while the gradient itself is not drawn there.
			bitmap_view.setVisibility(View.INVISIBLE);
			currentBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
					if (currentBar != null) {
						showPicker(currentBar.getProgress());
					}
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					hidePicker();
				}
			});
			// The raw x of each touch goes to showPicker. Returning false leaves the event
			// unconsumed, so the SeekBar still handles its own dragging.
			currentBar.setOnTouchListener(new View.OnTouchListener() {
				@SuppressLint("ClickableViewAccessibility")
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					showPicker((int) event.getX());
					return false;
				}
			});

		}

		if (controlType.equals("distance")) {

			currentBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

							if (mOnExpandButtonListener != null) {
								// Progress is sent as a decimal string, for example progress 25
								// sends "25".
								mOnExpandButtonListener.startInspirationTask(
										"distance", seekBar.getProgress() + "",
										"");
							}
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
							Utilities.log("InspiratorDistanceFragment "
									+ progress);
						}
					});
		}

		if (controlType.equals("time")) {

			currentBar
					.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {

							if (mOnExpandButtonListener != null) {
								mOnExpandButtonListener.startInspirationTask(
										"time", seekBar.getProgress() + "", "");
							}
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {
						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
						}
					});
		}

		if (controlType.equals("typology")) {
			// Runs off the main thread, because getInspiratorHome is called synchronously here. If
			// the first (true) call returns a response whose data list is empty, a second call
			// with false replaces it. The result is handed to typologyHandler as message 1.
			Runnable mTypologyRunnable = new Runnable() {
				@Override
				public void run() {

					GetInspiratorHome typos = ApiCalls.getInspiratorHome(
							getSupportActivity(), true);
					if (typos != null && typos.response != null
							&& typos.response.data != null
							&& typos.response.data.size() == 0) {
						typos = ApiCalls.getInspiratorHome(
								getSupportActivity(), false);

					}
					Message msg = typologyHandler.obtainMessage(1, typos);
					typologyHandler.sendMessage(msg);

					ApiCalls.getInspiratorHome(getSupportActivity(), false);

				}

			};

			MnExecutorService.addTask(mTypologyRunnable);

		}

		// The listener is attached to the container and to three of its children, so a tap on any
		// of them triggers onButtonClick.
		if (expandButton != null) {
			expandButton.setOnClickListener(expandButtonClickListener);
			expandButton.findViewById(R.id.bar_layout_content)
					.setOnClickListener(expandButtonClickListener);
			expandButton.findViewById(R.id.debug_layer).setOnClickListener(
					expandButtonClickListener);
			expandButton.findViewById(R.id.image_expand).setOnClickListener(
					expandButtonClickListener);
		}
		// For color this is the hue gradient; for distance and time it is the seek bar background
		// from InspiratorFragment.
		if (currentBar != null && mHueGradient != null) {
			currentBar.setProgressDrawable(mHueGradient);
		}

	}

	/**
	 * Created with the no-argument Handler constructor, so messages run on the looper of the
	 * thread that built the fragment. It passes the loaded typologies to the listener. If this
	 * typology control is visible, it then re-applies the saved selection: state defaults to
	 * "all", title to "".
	 */
	final Handler typologyHandler = new Handler() {

		public void handleMessage(Message msg) {

			GetInspiratorHome typos = (GetInspiratorHome) msg.obj;
			if (mOnExpandButtonListener != null) {

				mOnExpandButtonListener.onTypologyContentLoaded(typos);
				if (fragmentIsVisibleToUser && controlType.equals("typology")) {

					Utilities.log("InspiratorLog onTypologySelected 2!");

					mOnExpandButtonListener.onTypologySelected(Functions.readSharedPreference(
							getSupportActivity(), "saved_state_" + controlType,
							"all"), Functions.readSharedPreference(
									getSupportActivity(), "saved_title_" + controlType,
									""));

				}

			}

		}

	};

	/**
	 * Inflates the layout for controlType and stores its views in fields used by the other
	 * methods. The slider is disabled and the status layer grey until setUserVisibleHint(true).
	 * For other type values no layout is inflated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View inspirator = null;

		if (controlType.equals("color")) {
			inspirator = inflater.inflate(
					R.layout.layout_inspirator_control_colors, container, false);

			float ff;

			// Sets the width passed to getColorShapeDrawable. In portrait with screen_size 7 it is
			// the window width / 1.5 minus getPixels(95); otherwise width / 3 minus getPixels(96).
			// For example, width 1200 with getPixels returning 200 gives 200.
			if (Utilities.isPortrait(getSupportActivity())
					&& getResources().getInteger(R.integer.screen_size) == 7) {

				ff = (float) (Utilities
						.getWindowWidth(getActivity()) / 1.5 - ImageUtils
						.getPixels(getActivity(), 95 * 1));

			} else {

				// The expression is turned into a string ending in ".f" and parsed;
				// Float.parseFloat accepts such a trailing f suffix.
				ff = Float.parseFloat(Utilities.getWindowWidth(getActivity())
						/ 3 - ImageUtils.getPixels(getActivity(), 96 * 1)
						+ ".f");
			}

			shape = InspiratorFragment.getColorShapeDrawable(ff);
			mHueGradient = InspiratorFragment.getColorGradientDrawable();

			currentBar = (SeekBar) inspirator.findViewById(R.id.color_bar);
			bitmap_view = inspirator.findViewById(R.id.bitmap_view);
			preview_bar = inspirator.findViewById(R.id.preview_bar);
			preview_color = (RoundedImageView) inspirator
					.findViewById(R.id.preview_color);
		}
		if (controlType.equals("distance")) {
			inspirator = inflater.inflate(
					R.layout.layout_inspirator_control_distance, container,
					false);
			mHueGradient = InspiratorFragment.getSeekBarBackgroundDrawable();
			currentBar = (SeekBar) inspirator.findViewById(R.id.distance_bar);

			TextView initial_km_values = (TextView) inspirator
					.findViewById(R.id.initial_km_values);

			// Any stored unit other than "km" uses the miles string. The "%@" placeholder is
			// replaced with the level-50 label.
			if (Functions.readSharedPreference(getActivity(), "distance_unit",
					"km").equals("km")) {
				initial_km_values
						.setText(getString(R.string.PoiDistanceKilometers)
								.replace(
										"%@",
										getString(R.string.inspirator_poi_distance_level_50)));
			} else {
				initial_km_values.setText(getString(R.string.PoiDistanceMiles)
						.replace("%@",
								getString(R.string.inspirator_poi_distance_level_50)));
			}
		}

		if (controlType.equals("time")) {
			inspirator = inflater.inflate(
					R.layout.layout_inspirator_control_time, container, false);
			mHueGradient = InspiratorFragment.getSeekBarBackgroundDrawable();
			currentBar = (SeekBar) inspirator.findViewById(R.id.time_bar);
		}

		if (controlType.equals("typology")) {
			inspirator = inflater.inflate(
					R.layout.layout_inspirator_control_typology, container,
					false);
			expandButton = (ViewGroup) inspirator
					.findViewById(R.id.typology_bar_layout);
		}
		if (controlType.equals("continent")) {
			inspirator = inflater.inflate(
					R.layout.layout_inspirator_control_continent, container,
					false);
			expandButton = (ViewGroup) inspirator
					.findViewById(R.id.continent_bar_layout);
		}

		// Disabled until setUserVisibleHint(true) enables it.
		if (currentBar != null) {
			currentBar.setEnabled(false);
		}
		// The lookup of visible_status_layer runs for every type, so each layout must contain it.
		// It starts grey until the control becomes visible.
		visible_status_layer = inspirator
				.findViewById(R.id.visible_status_layer);
		visible_status_layer.setBackgroundColor(getResources().getColor(
				R.color.holo_gray));
		painted = true;

		return inspirator;
	}

	/**
	 * Cancelling the timer stops a pending hide task from firing after destruction. The click
	 * listeners on the expand button and its children are cleared too.
	 */
	public void onDestroy() {
		super.onDestroy();
		myTimer.cancel();

		if (expandButton != null) {
			expandButton.setOnClickListener(null);

			expandButton.findViewById(R.id.bar_layout_content)
					.setOnClickListener(null);
			expandButton.findViewById(R.id.debug_layer).setOnClickListener(
					null);
			expandButton.findViewById(R.id.image_expand).setOnClickListener(
					null);
		}
	}

	public void onResume() {
		super.onResume();
	}

	public interface OnExpandButtonListener {

		/**
		 * Interface fields are implicitly public static final, so this is the constant 0.
		 */
		public int finalSizeContinent = 0;

		public void hideButtonLayer(int finalSizeContinent);

		public void startInspirationTask(String callType,
				String color_priority, String locations);

		public void onTypologySelected(String typology_state, String typology_title);

		public void onButtonClick(String controlType);

		public void onContinentSelected(String continent_state);

		public void onTypologyContentLoaded(GetInspiratorHome typologies);

		public void onFragmentVisibilityChanged(String controlType,
				boolean isVisibleToUser);

	}

	/**
	 * Receives every user choice and load result. Each use either checks it for null or runs
	 * inside a try block whose exceptions are swallowed.
	 */
	public OnExpandButtonListener mOnExpandButtonListener;
	private RoundedImageView preview_color;

	public void setOnExpandButtonListener(OnExpandButtonListener listener) {
		mOnExpandButtonListener = listener;
	}

	/**
	 * Calls before the view exists (painted in onCreateView) only record fragmentIsVisibleToUser,
	 * which the typology handler reads once loaded. From then on, visibility is applied.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		fragmentIsVisibleToUser = isVisibleToUser;
		if (painted) {

			if (currentBar != null) {
				currentBar.setEnabled(isVisibleToUser);
			}

			if (visible_status_layer != null) {
				visible_status_layer
						.setBackgroundColor(getResources().getColor(
								isVisibleToUser ? R.color.holo_green
										: R.color.holo_gray));
			}
			if (mOnExpandButtonListener != null) {

				mOnExpandButtonListener.onFragmentVisibilityChanged(
						controlType, isVisibleToUser);

				// When shown, the saved selection is re-sent: typology state defaults to "all" and
				// its title to "", continent state to "2".
				if (fragmentIsVisibleToUser) {
					if (controlType.equals("typology")) {
						mOnExpandButtonListener.onTypologySelected(Functions.readSharedPreference(
								getSupportActivity(), "saved_state_" + controlType,
								"all"), Functions.readSharedPreference(
										getSupportActivity(), "saved_title_" + controlType,
										""));
					}
					if (controlType.equals("continent")) {
						mOnExpandButtonListener.onContinentSelected(Functions
								.readSharedPreference(getSupportActivity(),
										"saved_state_" + controlType, "2"));
					}
				}
			}

			// Clickability, click listeners and background all follow visibility, so a hidden
			// button neither reacts nor looks active.
			if (expandButton != null) {

				expandButton.setClickable(isVisibleToUser);

				if (isVisibleToUser) {
					expandButton.setOnClickListener(expandButtonClickListener);
					expandButton
							.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_all);

					expandButton
							.findViewById(R.id.bar_layout_content)
							.setOnClickListener(expandButtonClickListener);
					expandButton.findViewById(R.id.debug_layer)
							.setOnClickListener(expandButtonClickListener);
					expandButton.findViewById(R.id.image_expand)
							.setOnClickListener(expandButtonClickListener);
				} else {
					expandButton.setOnClickListener(null);
					expandButton
							.setBackgroundResource(R.drawable.transactional_bar_buttons_corned_all_normal_state);

					expandButton.findViewById(R.id.bar_layout_content)
							.setOnClickListener(null);
					expandButton.findViewById(R.id.debug_layer)
							.setOnClickListener(null);
					expandButton.findViewById(R.id.image_expand)
							.setOnClickListener(null);
				}
			}

			// For slider types, hiding resets progress to 0. Showing restores the saved position
			// and re-runs the saved search.
			if (controlType.equals("time") || controlType.equals("distance")
					|| controlType.equals("color")) {
				if (!isVisibleToUser) {
					currentBar.setProgress(0);
					if (controlType.equals("color")) {
						hidePickerLayer();
					}
				} else {
					/*
					 * RESTORE THE SAVED POSITION AND STATE
					 */
					try {
						if (controlType.equals("color")) {
							// Max equals the last pixel column of bitmap_view, so progress maps
							// one to one onto the pixel x that showPicker samples.
							currentBar.setMax(bitmap_view.getWidth() - 1);
							currentBar.setProgress(Integer
									.parseInt(Functions.readSharedPreference(
											getSupportActivity(),
											"saved_position_" + controlType,
											"0")));
							// A missing saved color state falls back to "FFFFFF". For distance and
							// time the saved state defaults to "0".
							mOnExpandButtonListener
									.startInspirationTask(
											"color",
											Functions
													.readSharedPreference(
															getSupportActivity(),
															"saved_state_"
																	+ controlType,
															"FFFFFF"), "");
							hidePickerLayer();
						} else {
							currentBar.setProgress(Integer
									.parseInt(Functions.readSharedPreference(
											getSupportActivity(),
											"saved_position_" + controlType,
											"0")));
							mOnExpandButtonListener.startInspirationTask(
									controlType, Functions
											.readSharedPreference(
													getSupportActivity(),
													"saved_state_"
															+ controlType, "0"),
									"");

						}

					} catch (Exception e) {
					}

				}
			}
		}
	}

	// change color taking touch event position
	private void showPicker(int position) {
		// Stores the raw position before any clamping. A failure later in the method is caught and
		// printed, so this write still happens.
		Functions.writeSharedPreference(getSupportActivity(),
				"inspirator_by_color_last_position", position);

		try {
			if (colorBitmap == null) {
				try {
					colorBitmap = ImageUtils.loadBitmapFromView(bitmap_view);
					currentBar.setMax(bitmap_view.getWidth() - 1);
				} catch (Exception e) {
				}

				// On the first call, -5000 selects 70 percent of max with integer steps. For
				// example, max 499 gives 499 / 10 * 7 = 343.
				if (position == -5000) {
					position = currentBar.getMax() / 10 * 7;
				}
			}

			// pos is the preview bubble's left margin. It is clamped to bitmap width minus 34 near
			// the right end and set to -14 when position is under 22.
			int pos = position - ImageUtils.getPixels(getSupportActivity(), 20);
			int real_position = position;

			if (pos > currentBar.getMax() - 34) {
				pos = bitmap_view.getWidth() - 34;
			}
			if (position < 22) {
				pos = -14;
			}
			Utilities.log("Position: " + real_position + " Max: "
					+ currentBar.getMax());

			// The sampled column is position - 19, clamped to 0 and to the bitmap's last column,
			// taken from row 1. For example, position 10 samples column 0, and position 200
			// samples column 181.
			int pixelPosition = position - 19 < 0 ? 0 : position - 19;
			if (pixelPosition >= colorBitmap.getWidth()) {
				pixelPosition = colorBitmap.getWidth() - 1;
			}
			int pixel = colorBitmap.getPixel(pixelPosition, 1);

			ShapeDrawable footerBackground = new ShapeDrawable();
			float[] radii = { getResources().getDimension(
					R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners),
					getResources().getDimension(
							R.dimen.inspirator_preview_color_corners), };

			footerBackground.setShape(new RoundRectShape(radii, null, null));
			footerBackground.getPaint().setColor(pixel);
			// toHexString of an opaque ARGB pixel keeps the alpha byte. For example, opaque red
			// becomes "#ffff0000", which Color.parseColor reads as AARRGGBB.
			selected_color = "#" + Integer.toHexString(pixel);

			// The preview image is a 1x1 bitmap filled with the chosen color.
			Bitmap pix = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			pix.eraseColor(Color.parseColor(selected_color));
			preview_color.setImageBitmap(pix);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview_bar
					.getLayoutParams();

			params.leftMargin = pos;
			preview_bar.setLayoutParams(params);

			Utilities.log("SetProgress at: " + real_position);

			// The position is stored as a string under "saved_position_color", which
			// setUserVisibleHint parses back.
			currentBar.setProgress(real_position);
			Functions.writeSharedPreference(getSupportActivity(),
					"saved_position_" + controlType, "" + real_position);

			// Cancelling drops any pending hide. A new 300 ms hide is scheduled only if the
			// position moved more than one pixel. For example, last_position 100 and position 101
			// cancels the hide without scheduling another.
			myTimer.cancel();
			myTimer = new Timer();
			if (last_position - position < -1 || last_position - position > 1) {
				last_position = position;

				timerTask = new TimerTask() {
					@Override
					public void run() {

						// The TimerTask runs on the Timer's own thread, so the hide is posted
						// through hidePickerHandler rather than touching views directly.
						Message message = hidePickerHandler.obtainMessage(1,
								null);
						hidePickerHandler.sendMessage(message);

					}
				};
				myTimer.schedule(timerTask, 300);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	View.OnClickListener expandButtonClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			if (mOnExpandButtonListener != null && fragmentIsVisibleToUser) {
				Utilities.log("Inspirator control fragment " + controlType
						+ " click visible " + fragmentIsVisibleToUser);

				mOnExpandButtonListener.onButtonClick(controlType);
			}

		}

	};

	final Handler hidePickerHandler = new Handler() {
		public void handleMessage(Message message) {
			hidePicker();
		}
	};


	// hide the bubble over the seekbar
	private void hidePicker() {

		// Hides the preview, resets the action bar background (failures ignored), then sends the
		// color. The upper-cased value has "#FF" removed, so "#ffff0000" is sent as "FF0000".
		try {
			hidePickerLayer();
			try {
				getSupportActivity().getActionBar().setBackgroundDrawable(
						getResources().getDrawable(R.color.action_bar_color));
			} catch (Exception e) {

			}
			if (!selected_color.equals("") && mOnExpandButtonListener != null) {
				mOnExpandButtonListener.startInspirationTask("color", selected_color.toUpperCase().replace("#FF", ""),"");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Puts the standard slider_pot thumb back with bounds set to its intrinsic size, unless the
	 * activity is finishing. The preview bubble is hidden in either case.
	 */
	private void hidePickerLayer() {

		if (currentBar != null && !getSupportActivity().isFinishing()) {
			Utilities.log("Set Thumb to slider pot");
			Drawable d = getResources().getDrawable(R.drawable.slider_pot);
			d.setBounds(new Rect(0, 0, d.getIntrinsicWidth(), d
					.getIntrinsicHeight()));

			currentBar.setThumb(d);

		}

		preview_bar.setVisibility(View.INVISIBLE);
	}

}

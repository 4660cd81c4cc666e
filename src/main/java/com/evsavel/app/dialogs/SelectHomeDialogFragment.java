/*
 * Shows a dialog that offers the user's most visited city as home, or a way to pick another one.
 * When the view is built, onCreateView loads the visited cities, labels the suggested button with
 * the first entry's zone name (or hides it) and sends a tracking event. Each dismiss while the
 * fragment is added goes through onDismiss to dismissAndSave. That call stores entry 0 as JSON
 * under "myCityLocationJson" if nothing is stored yet, then asks the listener to close its
 * activity. onResume sizes the window and closes the dialog at once when a city is already stored.
 */
package com.evsavel.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.model.Location;
import com.evsavel.app.model.MyVisitedCities;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.ChangeHomeActivity;

import java.util.ArrayList;
import java.util.Locale;

public class SelectHomeDialogFragment extends DialogFragment implements
		View.OnClickListener {

	private TextView mButtonIsOtherCity;
	private TextView mButtonSuggestedCity;
	/**
	 * Set by newInstance, then replaced by the activity in onAttach; used for the preference reads
	 * and writes, the city lookup and tracking.
	 */
	private Context mContext;
	/**
	 * Filled in onCreateView; entry 0 is both the suggested city and the one saved on dismiss.
	 */
	ArrayList<Location> myLocations;

	/**
	 * The context is held in a field, not in arguments, so it does not survive re-creation;
	 * onAttach covers that.
	 */
	public static SelectHomeDialogFragment newInstance(Context context) {
		SelectHomeDialogFragment f = new SelectHomeDialogFragment();
		f.mContext = context;
		return f;
	}

	/**
	 * Told after each dismiss that happens while the fragment is added, whether or not a city was
	 * saved just then.
	 */
	public static interface OnSelectHomeDialogFragmentEventsListener {
		public void onNeedToCloseActivity();

	}

	private OnSelectHomeDialogFragmentEventsListener mOnSelectHomeDialogFragmentEventsListener;

	public void setOnSelectHomeDialogFragmentEventsListener(
			OnSelectHomeDialogFragmentEventsListener onRequestHomeDialogFragmentEventsListener) {
		this.mOnSelectHomeDialogFragmentEventsListener = onRequestHomeDialogFragmentEventsListener;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Made anew by the system after a turn, the dialog has neither what newInstance gave nor its
		// listener, so both are taken from its activity.
		mContext = activity;
		if (mOnSelectHomeDialogFragmentEventsListener == null && activity instanceof OnSelectHomeDialogFragmentEventsListener)
			mOnSelectHomeDialogFragmentEventsListener = (OnSelectHomeDialogFragmentEventsListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.dialog_request_home,
				container, false);
		mButtonSuggestedCity = (TextView) rootView
				.findViewById(R.id.suggested_city);
		mButtonIsOtherCity = (TextView) rootView.findViewById(R.id.other_city);

		myLocations = MyVisitedCities.getMyVisitedCities(mContext);

		// The button hides when the list is null or empty, or entry 0 has no zone or a null or
		// empty zone name. With an empty zone name the button hides, but dismissAndSave still
		// saves entry 0, since it only checks the list size.
		if (myLocations == null || myLocations.size() <= 0
				|| myLocations.get(0).ZONE == null
				|| myLocations.get(0).ZONE.NAME == null
				|| myLocations.get(0).ZONE.NAME.length() <= 0) {
			mButtonSuggestedCity.setVisibility(View.GONE);
		} else {
			mButtonSuggestedCity.setText(myLocations.get(0).ZONE.NAME
					.toUpperCase(Locale.getDefault()));

			// Values are stored as strings by concatenation, so three visited cities give "3" and
			// a null city name gives "null".
			final Bundle b = new Bundle();
			b.putString("my city id", "" + myLocations.get(0).CITY.ID);
			b.putString("my city in text", "" + myLocations.get(0).CITY.NAME);
			b.putString("alternatives count", "" + myLocations.size());
			AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SelectHomeDialogFragment"),
					SelectHomeDialogFragment.this.getClass()
							.getName(), "Alerta de elegir mi ciudad", b);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Listeners are attached here, after onCreateView has found both buttons.
		mButtonIsOtherCity.setOnClickListener(this);
		mButtonSuggestedCity.setOnClickListener(this);
	}

	/**
	 * Static so callers can log a city choice without a dialog instance; nothing is sent when the
	 * activity is null.
	 */
	public static void trackSelectCityEvent(Activity mContext,
			String action_key, String my_city_id,
			String my_city_in_text, String position) {
		if (mContext != null) {
			if (mContext.getClass() != null) {
				if (mContext.getClass().getName() != null) {
					Bundle b = new Bundle();
					b.putString("type", action_key);
					b.putString("my city id", my_city_id);
					b.putString("my city in text", my_city_in_text);
					b.putString("position", position);
					AmplitudeWorker.getInstance(mContext).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SelectHomeDialogFragment"), mContext.getClass().getName(),
							"Elección de ciudad", b);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		/* Modify window params */
		int margin = ImageUtils.getPixels(getActivity(), 32);
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = Utilities.getWindowWidth(getActivity()) - (margin);
		params.height = Utilities.getWindowHeight(getActivity()) - (margin);
		getDialog().getWindow().setAttributes(params);
		
		// A non-blank stored value means a home city is already chosen. The dismiss still runs
		// dismissAndSave, which keeps that value but still calls the listener.
		if(Functions.readSharedPreference(mContext, "myCityLocationJson","").trim().length() > 0){
			SelectHomeDialogFragment.this.getDialog().dismiss();
		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Every way of closing ends here: the suggested-city button, back, outside touch and the
		// early dismiss in onResume. A turn also dismisses the old dialog once its fragment is
		// gone; that is no answer, since the dialog made anew still asks.
		if (isAdded())
			dismissAndSave();
		super.onDismiss(dialog);
	}

	private void dismissAndSave() {
		// A value that is only spaces counts as empty and is overwritten. Nothing is written when
		// no cities were found.
		if (Functions.readSharedPreference(mContext, "myCityLocationJson","").trim().length() == 0 &&
				myLocations !=null && myLocations.size()>0) {
			Location l = myLocations.get(0);
			Functions.writeSharedPreference(mContext, "myCityLocationJson", new Gson().toJson(l));
			// Position is "0" because the saved city is always entry 0.
			trackSelectCityEvent(getActivity(), "first", ""
					+ l.CITY.ID, l.CITY.NAME, "0");
		}
		if (mOnSelectHomeDialogFragmentEventsListener != null) {
			mOnSelectHomeDialogFragmentEventsListener.onNeedToCloseActivity();
		}
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.suggested_city) {
			// Confirming the suggestion only dismisses; the save happens in onDismiss.
			dismiss();
		} else {
			// The other-city button leaves the dialog open. The guard avoids calling getActivity
			// on a detached fragment or starting from a finishing activity.
			if (this.isAdded() && !getActivity().isFinishing()) {
				startActivity(new Intent(getActivity(),
						ChangeHomeActivity.class));
			}
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// requestFeature must run before the dialog gets its content, which happens after
		// onCreateDialog returns.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}
}

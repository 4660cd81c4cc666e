/*
 * Base dialog fragment that keeps the host activity as its context and takes its action bar in
 * onCreate. On each resume it rereads the logged state from the "is_user_logged" preference and
 * checks whether the language changed.
 */
package com.evsavel.app.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.evsavel.app.core.Functions;
import com.evsavel.app.utilities.Utilities;

public class MnDialogFragment extends DialogFragment {

	public Context			mContext;
	public ActionBar		actionBar;

	public Boolean			logged							= false;

	public MnDialogFragment() {
	}

	/**
	 * Searches the dialog's window, so this works only while a dialog exists.
	 */
	public View findViewById(int id) {
		return getDialog().getWindow().findViewById(id);
	}

	public Activity getSupportActivity() {
		return getActivity();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Read before super.onCreate; it is null if the fragment is not yet attached.
		mContext = getSupportActivity();
		super.onCreate(savedInstanceState);

		actionBar = getActivity().getActionBar();

	}

	public void playTripVideo(View v){}
	
	/**
	 * Default answer for key presses; returning false means the press was not handled here.
	 */
	public Boolean onKeyPress() {

		return false;
	}

	@Override
	public void onResume() {
		// Read before super.onResume, so subclasses see the current value in their own resume
		// logic.
		logged = Functions.readSharedPreference(mContext, "is_user_logged", false);
		super.onResume();

		Functions.languageChangedCheck(this.getActivity());

		Utilities.log("FragmentName " + MnDialogFragment.this.getClass().getName());
	}

}

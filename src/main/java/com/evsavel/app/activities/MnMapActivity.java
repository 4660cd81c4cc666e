/*
 * Map fragment base class for map screens, built on SupportMapFragment, that exposes the host
 * activity's action bar and fragment manager. onResume recomputes logged from the stored user id,
 * sets the window alpha back to full (undoing a dim such as lightsOff), and runs the
 * language-change check, all before super.onResume.
 */
package com.evsavel.app.activities;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.maps.SupportMapFragment;
import com.evsavel.app.core.Functions;
import com.evsavel.app.entities.User;

public class MnMapActivity extends SupportMapFragment {

	public ActionBar actionBar;
	public Context mContext;
	public Boolean logged = false;
	
	public ActionBar getSupportActionBar() {
		return getActivity().getActionBar();
    }
	
	public FragmentManager getSupportFragmentManager() {
		return getActivity().getSupportFragmentManager();
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// mContext stays null until the activity has been created.
		mContext = getActivity();
		
	}
	
	@Override
	public void onResume() {
		// Logged in means a non-empty user id; an empty id gives false.
		logged = User.getLoggedUserId(getActivity()).length() > 0 ? true : false;
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = 1.0f;
		getActivity().getWindow().setAttributes(lp);
		Functions.languageChangedCheck(getActivity());
		super.onResume();
	}
	
	public void playTripVideo(View v) {
		
	}
	
}

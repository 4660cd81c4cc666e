/*
 * Base fragment that supplies subclasses with helpers tied to the hosting activity: action bar
 * title and subtitle drawn with a TypefaceSpan, dimming the window, and a startActivityForResult
 * that swallows launch failures. onCreate stores the activity as mContext and caches its action
 * bar. onResume registers this fragment's friendly name on the ScreenStack singleton and reloads
 * logged from the "is_user_logged" shared preference. Because onResume reads mContext, it depends
 * on onCreate having run first, and logged is only current after the first resume.
 */
package com.evsavel.app.activities;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.WindowManager;

import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.TypefaceSpan;
import com.evsavel.app.utilities.Utilities;

public class MnFragment extends Fragment {

	public ActionBar actionBar;
	/**
	 * Assigned in onCreate before super.onCreate and used by onResume as the context for the
	 * preference lookup.
	 */
	public Context mContext;
	/**
	 * Boxed flag that stays false until the first onResume reads the stored login state.
	 */
	public Boolean logged = false;

	public View findViewById(int id) {
		// Only works while the fragment has a view, because getView returns null before the view
		// is created or after it is destroyed.
		return getView().findViewById(id);
	}

	public void setBarTitle(int titleResource) {
		setBarTitle(getString(titleResource));

	}

	public void setBarTitle(String title) {
		if (title != null) {
			SpannableString s = new SpannableString(title);
			// The span runs from 0 to the string length, so every character gets the typeface. A
			// null title leaves the current title unchanged.
			s.setSpan(new TypefaceSpan(getSupportActivity()), 0, s.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Update the action bar title with the TypefaceSpan instance
			if (getSupportActivity().getActionBar() != null) {
				getSupportActivity().getActionBar().setTitle(s);
			}
		}
	}

	public void setBarSubtitle(int titleResource) {
		setBarSubtitle(getString(titleResource));

	}

	public void setBarSubtitle(String title) {
		if (title != null) {
			SpannableString s = new SpannableString(title);
			s.setSpan(new TypefaceSpan(getSupportActivity()), 0, s.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			// Update the action bar subtitle with the TypefaceSpan instance
			if (getSupportActivity().getActionBar() != null) {
				getSupportActivity().getActionBar().setSubtitle(s);
			}
		} else {
			// A null subtitle is passed straight to the action bar, which clears it, whereas
			// setBarTitle ignores null.
			if (getSupportActivity().getActionBar() != null) {
				getSupportActivity().getActionBar().setSubtitle(title);
			}
		}
	}

	public void lightsOff() {
		WindowManager.LayoutParams lp = getSupportActivity().getWindow().getAttributes();
		// Lowers the whole window's opacity to 0.2. Nothing in this class restores it;
		// MnMapActivity.onResume sets alpha back to 1.0.
		lp.alpha = 0.2f;
		getSupportActivity().getWindow().setAttributes(lp);
	}

	public ActionBar getSupportActionBar() {
		return getActivity().getActionBar();
	}

	public FragmentActivity getSupportActivity() {
		return getActivity();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == newConfig.ORIENTATION_LANDSCAPE) {
		} else if (newConfig.orientation == newConfig.ORIENTATION_PORTRAIT) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		mContext = getSupportActivity();
		super.onCreate(savedInstanceState);
		
		actionBar = getSupportActivity().getActionBar();

	}

	public Boolean onKeyPress() {
		return false;
	}

	@Override
	public void onResume() {
		// Runs on every resume, before super.onResume, so the stack always holds the screen that
		// was resumed last.
		ScreenStack.getInstance().setOnScreenStack(
				ScreenStack.getInstance().getFriendlyScreenName(this));
		logged = Functions.readSharedPreference(mContext,
				"is_user_logged", false);
		super.onResume();
		Utilities.log("onResume " + this.getClass().getName());
	}

	public void playTripVideo(View v) {

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Any exception from starting the activity is logged and not rethrown, so the caller gets
		// no result.
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Utilities.log("startActivityForResult failed " + this.getClass().getName() + ": " + e);
		}
	}

}

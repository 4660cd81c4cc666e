/*
 * Base fragment that wraps each subclass layout in a fixed loader layout holding a content
 * container, a full progress view, a bottom progress view and an error panel. The final
 * onCreateView inflates that wrapper and caches its parts. Subclasses then call setContentView to
 * add their own layout into content_container, and getView returns that subclass layout rather
 * than the wrapper. The loader and error helpers act on the cached views through Effect and drop
 * any exception. Resume also registers the screen, refreshes the login flag and runs a
 * language-change check.
 */
package com.evsavel.app.activities;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.evsavel.app.R;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.TypefaceSpan;
import com.evsavel.app.utilities.Utilities;

public class MnLoaderFragment extends Fragment {

	public ActionBar actionBar;
	public Boolean logged = false;
	/**
	 * The subclass layout, not the wrapper. It stays null until setContentView runs, so getView
	 * and findViewById return null before then.
	 */
	private View rootView;
	/**
	 * The parent that setContentView adds the subclass layout to. It is assigned only in
	 * onCreateView.
	 */
	private ViewGroup content_container;
	private View progress_container;
	private View bottom_progress;
	private View error_container;
	private ImageView error_container_icon;
	private TextView error_container_message;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The method is final, so subclasses cannot replace the wrapper and must supply their
		// content through setContentView instead.
		View v = inflater.inflate(R.layout.layout_mn_fragment_loader, null);

		progress_container = v.findViewById(R.id.progress_container);
		bottom_progress = v.findViewById(R.id.bottom_progress);

		content_container = (ViewGroup) v.findViewById(R.id.content_container);

		error_container = v.findViewById(R.id.error_container);
		error_container_icon = (ImageView) v
				.findViewById(R.id.error_container_icon);
		error_container_message = (TextView) v
				.findViewById(R.id.error_container_message);

		return v;
	}

	public void setBarTitle(int titleResource) {
		setBarTitle(getString(titleResource));

	}

	public void setBarTitle(String title) {
		if (title != null) {
			SpannableString s = new SpannableString(title);
			s.setSpan(new TypefaceSpan(getSupportActivity()), 0, s.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			
			if (getSupportActivity().getActionBar() != null) {
				getSupportActivity().getActionBar().setTitle(s);
			}
		}
	}

	public void setBarSubtitle(int titleResource) {
		setBarSubtitle(getString(titleResource));
	}

	public void setBarSubtitle(String title) {
		// Also checks for a missing activity. A null title leaves the subtitle unchanged, unlike
		// MnFragment, which clears it.
		if (title != null && getSupportActivity() != null) {
			SpannableString s = new SpannableString(title);
			s.setSpan(new TypefaceSpan(getSupportActivity()), 0, s.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			if (getSupportActivity().getActionBar() != null) {
				getSupportActivity().getActionBar().setSubtitle(s);
			}
		}
	}

	@Override
	public View getView() {
		// Overridden so that lookups through getView only search the subclass layout, never the
		// progress or error views of the wrapper.
		return this.rootView;
	}

	/**
	 * Must run after onCreateView, because content_container is only assigned there. If inflation
	 * fails, even with OutOfMemoryError, the trace is printed and the error is passed on to the
	 * caller.
	 */
	protected void setContentView(int resourceId) {
		try {
			this.rootView = View.inflate(getActivity(), resourceId, null);
			setContentView(this.rootView);
		} catch (OutOfMemoryError error) {
			error.printStackTrace();
			throw error;
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any other exception, checked or not, is wrapped in a RuntimeException so that the
			// signature needs no throws clause.
			throw new RuntimeException(ex);
		}

	}

	protected void setContentView(View layout) {
		// rootView is set even when null, so a null layout also makes getView return null. Nothing
		// is added and the error reaches the caller.
		this.rootView = layout;

		try {
			if (rootView != null) {
				// If rootView already has a parent, addView throws, and the catch below wraps that
				// in a RuntimeException as well.
				content_container.addView(rootView);
			} else
				throw new IllegalArgumentException("El layout no puede ser nulo");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	protected void showLoader() {
		// Any exception from Effect or from an unset view is caught and dropped, so callers never
		// see a failure from these helpers.
		try {
			Effect.appear(progress_container, 300);
		} catch (Exception ex) {

		}
	}

	protected void hideLoader() {
		try {
			Effect.disappear(progress_container, 300);
		} catch (Exception ex) {

		}
	}

	protected void showBottomLoader() {
		try {
			Effect.appear(bottom_progress, 300);
		} catch (Exception ex) {

		}
	}

	protected void hideBottomLoader() {
		try {
			Effect.disappear(bottom_progress, 300);
		} catch (Exception ex) {

		}
	}

	protected void showErrorMessageWithIcon(int resourceImage, int resourceText) {
		try {
			error_container_icon.setVisibility(View.VISIBLE);
			// Clears any previous bitmap before the new icon resource is set.
			error_container_icon.setImageBitmap(null);
			error_container_icon.setImageResource(resourceImage);
			error_container_message.setText(getString(resourceText));
			Effect.appear(error_container);
		} catch (Exception ex) {

		}
	}

	protected void showErrorMessage(int resource) {
		try {
			// The icon stays GONE after this call until showErrorMessageWithIcon makes it visible
			// again.
			error_container_icon.setVisibility(View.GONE);
			error_container_message.setText(getString(resource));
			Effect.appear(error_container);
		} catch (Exception ex) {

		}
	}

	public View findViewById(int id) {
		// Checks for null because rootView is unset until setContentView runs.
		return this.getView() != null ? this.getView().findViewById(id) : null;
	}

	public void lightsOff() {
		WindowManager.LayoutParams lp = getSupportActivity().getWindow().getAttributes();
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

		super.onCreate(savedInstanceState);

		actionBar = getSupportActivity().getActionBar();

	}

	public Boolean onKeyPress() {
		return false;
	}

	@Override
	public void onResume() {
		ScreenStack.getInstance().setOnScreenStack(
				ScreenStack.getInstance().getFriendlyScreenName(this));
		Utilities.log("onResume " + this.getClass().getName());
		logged = Functions.readSharedPreference(getSupportActivity(),
				"is_user_logged", false);
		super.onResume();
		// Runs after super.onResume, with the same activity that was used for the login lookup
		// above.
		Functions.languageChangedCheck(getActivity());
	}

	public void playTripVideo(View v) {

	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Utilities.log("startActivityForResult failed " + this.getClass().getName() + ": " + e);
		}
	}

}

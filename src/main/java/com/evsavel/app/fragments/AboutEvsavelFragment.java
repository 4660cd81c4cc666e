/*
 * Shows an about dialog whose video thumbnail opens a web view activity for a Vimeo address read
 * from string resources. onCreateDialog inflates the layout, keeps it in dialogLayout and wraps it
 * in an AlertDialog. The local findViewById reads that stored layout, so the dialog must be
 * created before onActivityCreated looks up the thumbnail and attaches its click listener.
 */
package com.evsavel.app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.VimeoWebViewActivity;
import com.evsavel.app.activities.MnDialogFragment;
import com.evsavel.app.components.ImageView;

public class AboutEvsavelFragment extends MnDialogFragment {
	private View dialogLayout;

	/**
	 * Searches the inflated dialog layout, not an activity, so it needs dialogLayout set first.
	 */
	public View findViewById(int id) {
		return dialogLayout.findViewById(id);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ImageView thumbnail = (ImageView) findViewById(R.id.video);

		thumbnail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String embeddedUrl = v.getContext().getString(
						R.string.vimeo_evsavel_video_url);
				Intent vimeoVideo = new Intent(v.getContext(),
						VimeoWebViewActivity.class);
				// Passes the address to the started activity under the "url" key.
				vimeoVideo.putExtra("url", embeddedUrl);
				startActivity(vimeoVideo);
			}
		});
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		dialogLayout = View.inflate(getActivity(),
				R.layout.layout_about_evsavel, null);
		Dialog dialog = new AlertDialog.Builder(getActivity())
				.setView(dialogLayout).create();
	    // Applies the pop-up animation style to this dialog's window.
	    dialog.getWindow().getAttributes().windowAnimations = R.style.PoiPopUpAnimation;

		return dialog;
	}
}

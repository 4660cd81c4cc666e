/*
 * A horizontal progress dialog that shows its own inflated layout instead of the default one.
 * setMax, setMessage and setProgress update both the base dialog and the layout's title and bar,
 * so the two stay in step. Its cancel button dismisses it.
 */
package com.evsavel.app.components;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.evsavel.app.R;

public class DownloadTripProgressDialog extends ProgressDialog implements android.view.View.OnClickListener{

	TextView custom_dialog_title;
	ProgressBar mProgressBar;
	View layout;
	Button cancelButton;
	int maxProgress = 0;


	public DownloadTripProgressDialog(Context context) {
		super(context);
		init();
	}

	public DownloadTripProgressDialog(Context context, int theme) {
		super(context, theme);
		init();
	}
	
	private void init(){
		this.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		this.setCancelable(true);
		// The layout is inflated once here, so setters called before show already update its
		// views.
		layout =  View.inflate(this.getContext(), R.layout.layout_custom_dialog_download_trip, null);
		custom_dialog_title = (TextView)layout.findViewById(R.id.custom_dialog_title);
		mProgressBar = (ProgressBar)layout.findViewById(R.id.progreso);
		cancelButton = (Button)layout.findViewById(R.id.button_cancel);
		cancelButton.setOnClickListener(this);
		// Touches outside are ignored, but setCancelable(true) still lets the back key cancel.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void setMax(int max){
		super.setMax(max);
		maxProgress = max;
		mProgressBar.setMax(max);
	}

	@Override
	public void setMessage(CharSequence message){
		super.setMessage(message);
		custom_dialog_title.setText(message);
	}

	@Override
	public void setProgress(int value){
		super.setProgress(value);
		mProgressBar.setProgress(value);
	}

	@Override
	public void show(){
		super.show();
		// Called after super.show() so the custom layout replaces the content the base dialog
		// installs when shown.
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		DownloadTripProgressDialog.this.dismiss();		
	}
}

/*
 * Hosts one of several dialog fragments as a full activity, choosing the fragment and the window
 * size from the "type" and "element_type" intent extras. onCreate reads the extras, picks the
 * fragment, sizes the window through measureWindow and then places the fragment into the frame
 * layout. onConfigurationChanged re-runs the sizing so that orientation-dependent cases are
 * recomputed. The close button, the back key and the home item all go through backPress, which
 * hides the keyboard and, for the accept-trip dialog, sets a result code before finishing.
 */
package com.evsavel.app;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.dialogs.AcceptTripFragment;
import com.evsavel.app.dialogs.CreateListDialogFragment;
import com.evsavel.app.dialogs.ShareChooserDialogFragment;
import com.evsavel.app.dialogs.ShareNewListChooserDialogFragment;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

public class CustomDialogActivity extends MnActivity {	

	/**
	 * Stays empty when the intent has no extras; with extras but no "type" key it becomes
	 * "saveDialog", for which onCreate creates no fragment.
	 */
	String type = "";
	String element_type = "";
	MnLoaderFragment fragment;
	Boolean isTablet = false;

	public void closeWindow(View v){
		backPress();
	}	

	@Override
	public void onBackPressed() {
		backPress();
		super.onBackPressed();
	}

	private void backPress(){
		if(findViewById(android.R.id.home)!=null){
			Utilities.hideKeyboard(findViewById(android.R.id.home));
		}
		// The caller of an "acceptTripDialog" receives result code -500 with an empty intent
		// however the dialog is dismissed, because setResult has to run before finish.
		if(type.equals("acceptTripDialog")){
			Intent intent = new Intent();
			setResult(-500, intent);
		}
		finish();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		measureWindow(-1);
	}	

	/**
	 * Starts from a square whose side is the screen width divided by the custom_dialog_size_factor
	 * string resource, or from that width and the given height when heigth is not -1. The type
	 * checks below then override it in order, so a later match wins: a shareChooser with
	 * element_type "destination" first gets 423 or 468 from the generic share block, then 412 on
	 * phones or 468 on tablets from the last block.
	 */
	private void measureWindow(int heigth){
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		int width = (int) (Utilities.getWindowWidth(this)/Float.parseFloat(getString(R.string.custom_dialog_size_factor)));
		int height = width;

		if(heigth!=-1) height = heigth;

		if(type.equals("acceptTripDialog")){
			height = ImageUtils.getPixels(this, 175)+getResources().getDimensionPixelSize(R.dimen.general_height);
			Utilities.log("acceptTripDialog " + height);
		}

		// On phones the save dialog is pinned to the bottom, 24 narrower than the screen and as
		// tall as the screen.
		if(type.equals("saveDialog")&&!isTablet){
			params.gravity = Gravity.BOTTOM;
			width = Utilities.getWindowWidth(getSupportActivity())-ImageUtils.getPixels(getSupportActivity(), 24);
			height = Utilities.getWindowHeight(getSupportActivity());		
		}

		// Landscape pins the list dialog to the top at 280; portrait centers it full-width at 240
		// and shifts it up by 100 through params.y.
		if(type.equals("createListDialog")){
			int orientation = getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				params.gravity = Gravity.TOP;
				height = ImageUtils.getPixels(this, 280);
			} else {
				params.gravity = Gravity.CENTER_VERTICAL;
				params.y = -ImageUtils.getPixels(getSupportActivity(), 100);
				height = ImageUtils.getPixels(this, 240);			
				width = Utilities.getWindowWidth(getSupportActivity());	
			}
		}

		Utilities.log("shareChooser type " + type + " element_type " + element_type);
		if(type.equals("shareChooser")||type.equals("shareNewListChooser")){
			if(element_type.equals("trip")){
				if(isTablet)height = ImageUtils.getPixels(getSupportActivity(),550);
				else height = ImageUtils.getPixels(getSupportActivity(), 485);
			}
			else if(element_type.equals("new_experience")){
				height = ImageUtils.getPixels(getSupportActivity(),453);
			}else if(element_type.equals("new_trip")){
				height = ImageUtils.getPixels(getSupportActivity(),530);
			}else{
				// The tablet height of 468 applies only to shareChooser; shareNewListChooser gets
				// 423 on every device.
				if(isTablet&&!type.equals("shareNewListChooser")) height = ImageUtils.getPixels(getSupportActivity(), 468);
				else height = ImageUtils.getPixels(getSupportActivity(), 423);
			}
			Utilities.log("GetDimen "+height);
		}

		if(type.equals("shareChooser")&&element_type.equals("destination")){
			if(!Utilities.isTablet(getSupportActivity()))height = ImageUtils.getPixels(getSupportActivity(), 412);
			else height = ImageUtils.getPixels(getSupportActivity(), 468);
		}
		
		params.width = width;
		params.height = height; 
		this.getWindow().setAttributes(params);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 10001 returning RESULT_OK closes this activity; every other result is
		// ignored.
		if (requestCode== 10001){
			if (resultCode == RESULT_OK) {
				Utilities.log("finish");
				finish();
			}
		}		
	}

	@Override
	public void onResume(){
		super.onResume();
		if(findViewById(android.R.id.home)!=null){
			Utilities.hideKeyboard(findViewById(android.R.id.home));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isTablet = Utilities.isTablet(getSupportActivity());

		Bundle bundle = getIntent().getExtras();
		if(bundle!=null){
			type = bundle.getString("type", "saveDialog");
			element_type = bundle.getString("element_type");
			Utilities.log("element_type "+element_type);
		}

		if(type.equals("acceptTripDialog")){
			fragment = new AcceptTripFragment();
		}
		if(type.equals("createListDialog")){
			fragment = new CreateListDialogFragment();
		}
		if(type.equals("shareChooser")){
			fragment = new ShareChooserDialogFragment(element_type);
		}
		if(type.equals("shareNewListChooser")){
			fragment = new ShareNewListChooserDialogFragment(element_type);
		}

		// Sizing works on the window attributes, so it can run before setContentView.
		measureWindow(-1);

		setContentView(R.layout.layout_frame);

		// Types without a fragment leave the frame empty.
		if(fragment!=null){
			FragmentTransaction  fragmentTransation = getSupportFragmentManager().beginTransaction();
			fragmentTransation.replace(R.id.frame, fragment);
			fragmentTransation.commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			backPress();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}

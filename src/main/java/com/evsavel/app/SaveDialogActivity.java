/*
 * Hosts either the list-creation form or the grid save form as a floating window, chosen from the
 * type extra, and sizes that window itself. measureWindow works out width, height and gravity from
 * tablet detection, orientation and type. It runs before the layout is set and again on
 * configuration changes. Closing goes through finish, which picks the exit animation that matches
 * the hosted fragment.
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
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.dialogs.CreateListDialogFragment;
import com.evsavel.app.dialogs.GridSaveDialogFragment;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class SaveDialogActivity extends MnActivity {
	MnLoaderFragment fragment;
	ArrayList<FullTrip> mTrips;
	private String name;
	Boolean isTablet = false;
	String type = "", element_type = "";

	/**
	 * Hides the keyboard through the home view only when that view exists, then closes.
	 */
	private void backPress() {
		if (findViewById(android.R.id.home) != null)
			Utilities.hideKeyboard(findViewById(android.R.id.home));
			
		finish();
	}

	public void closeWindow(View v) {
		backPress();
	}

	/**
	 * Phones get the full window width and height. On tablets the sizes come from Utilities.getPx.
	 * A saveDialog is 500 by 700 in portrait and 500 by 540 in landscape, centered vertically in
	 * both. A createListDialog is 500 by 540 pinned to the top in landscape and 500 by 700
	 * centered in portrait. Any other type keeps the window width less 8, with a height of 900 in
	 * portrait or 700 in landscape.
	 */
	private void measureWindow() {
		WindowManager.LayoutParams p = getWindow().getAttributes();
		int width = 0;
		int height = 0;

		if (isTablet) {
			width = Utilities.getWindowWidth(getSupportActivity())
					- ImageUtils.getPixels(getSupportActivity(), 8);
		} else {
			width = Utilities.getWindowWidth(getSupportActivity());
		}

		if (isTablet && Utilities.isPortrait(getSupportActivity())) {
			height = Utilities.getPx(this, 900);
		} else if (isTablet) {
			height = Utilities.getPx(this, 700);
		} else if (!isTablet) {
			height = Utilities.getWindowHeight(getSupportActivity());
		}

		if (type.equals("saveDialog")) {

			if (isTablet) {
				p.gravity = Gravity.CENTER_VERTICAL;
			}
			if (isTablet && Utilities.isPortrait(this)) {
				height = Utilities.getPx(this, 700);
				p.gravity = Gravity.CENTER_VERTICAL;
				width = Utilities.getPx(this, 500);
			} else if (isTablet) {
				width = Utilities.getPx(this, 500);
				height = Utilities.getPx(this, 540);
			}

		}

		if (type.equals("createListDialog")) {
			if (isTablet) {
				width = Utilities.getPx(this, 500);
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					p.gravity = Gravity.TOP;
					height = Utilities.getPx(this, 540);
				} else {
					height = Utilities.getPx(this, 700);
					p.gravity = Gravity.CENTER_VERTICAL;
				}
			}

		}

		p.width = width;
		p.height = height;
		getWindow().setAttributes(p);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes this dialog once the create-new-list flow started with ADD_POI_TO_LIST_CREATE_NEW
		// reports RESULT_OK.
		if(requestCode == Constants.ADD_POI_TO_LIST_CREATE_NEW && resultCode == RESULT_OK){
			 Utilities.log("finish");
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		backPress();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		measureWindow();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (findViewById(android.R.id.home) != null)
			Utilities.hideKeyboard(findViewById(android.R.id.home));
		Tracking.trackView(this,ScreenStack.getInstance().getFriendlyScreenName(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		isTablet = Utilities.isTablet(getSupportActivity());
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// Without extras, type stays empty and selects the grid fragment below, just as a
			// missing type key does by defaulting to saveDialog.
			type = b.getString("type", "saveDialog");
			element_type = b.getString("element_type");
			name = b.getString("destination_name");
			Utilities.log("element_type " + element_type);
		}

		// Sizing happens before setContentView, and type must already be read because
		// measureWindow branches on it.
		measureWindow();
		setContentView(R.layout.layout_frame);

		if (type.equals("createListDialog")) {
			fragment = new CreateListDialogFragment();
		} else {
			fragment = new GridSaveDialogFragment();
		}
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.frame, fragment);
		ft.commit();
	}

	public void closeInfoWindow(View v) {
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
		    backPress();
		}
		return super.onOptionsItemSelected(item);
	};

	
	/**
	 * Cerrar la activity con la animación que corresponde al fragment mostrado
	 */
	@Override
	public void finish() {
		super.finish();
		// overridePendingTransition is called after super.finish so that it sets the exit
		// animation; a null fragment gets the default transition.
		if (fragment instanceof GridSaveDialogFragment) {
			overridePendingTransition(R.anim.save_grid_bottom_to_top,
					R.anim.save_grid_top_to_bottom);
		} else if (fragment instanceof CreateListDialogFragment) {
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		}
	}

}

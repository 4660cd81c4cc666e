/*
 * Hosts a PoiFragment shown as a dialog and finishes whenever that dialog is dismissed or
 * cancelled, or the fragment reports it was destroyed. The intent extras become the fragment's
 * arguments. onResume registers this activity as the dialog's dismiss and cancel listener after
 * super.onResume has resumed the fragment. On configuration changes, tablets have the fragment's
 * dialog size, grid columns and margins recalculated, with the grid scroll position kept.
 */
package com.evsavel.app;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.etsy.android.grid.StaggeredGridViewMargin;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.fragments.PoiFragment;
import com.evsavel.app.model.FullPoi;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

public class FakePoiDialogActivity extends MnActivity implements
		PoiFragment.PoiFragmentInterface, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener {

	private PoiFragment mPoiFragment;


	@Override
	public void onCancel(DialogInterface dialog) {
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle params = new Bundle();
		if (this.getIntent().getExtras() != null) {
			params = this.getIntent().getExtras();
		}
		else {
			// Used only when the activity starts without extras, so the fragment always receives
			// an id.
			params.putString("id", "5393"); 
		}
		mPoiFragment = PoiFragment.newInstance(params);
		// Shown through the support fragment manager under the tag "poi_window".
		mPoiFragment.show((((FragmentActivity) mContext)).getSupportFragmentManager(),"poi_window");
	}

	@Override
	public void onFragmentDestroyed(int fragmentResultCode) {
		finish();
	}

	@Override
	public void onFullPoiLoaded(FullPoi mpFullPoi) {

	}

	@Override
	public void onPoiTitleReceived(String poiId, String poiTitle) {
	}

	public void closeInfoWindow(View v) {
    mPoiFragment.dismissInfoDialog();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Records whether super.onConfigurationChanged already ran, so the catch block calls it
		// only when it has not; Android requires that call.
		boolean handled = false;
		try {
		  // The grid state is captured before any relayout and restored once the recalculation is
		  // done.
		  Parcelable listState = mPoiFragment.mGridView.onSaveInstanceState();

			super.onConfigurationChanged(newConfig);
			handled = true;

			// only tablets need the layout recalculated
			if (Utilities.isTablet(getSupportActivity())) {
				// resize dialog
				if (mPoiFragment.mSelectedExperience != null
						&& mPoiFragment.mSelectedExperience.isVisible
						&& mPoiFragment.mSelectedExperience.alertDialog != null)
					mPoiFragment.mSelectedExperience
							.calculateScreenSize(mPoiFragment.mSelectedExperience.alertDialog);

				// resize grid
				if (mPoiFragment.mGridView != null) {
				  // Column rule: portrait gives 1; landscape gives 1 when the screen_size resource
				  // is 7 and 2 for any other value.
				  if (Utilities.isPortrait(getSupportActivity()))
            mPoiFragment.mGridView
                .setColumnCount(1);
          else {
            if (getResources().getInteger(R.integer.screen_size) == 7) mPoiFragment.mGridView
                .setColumnCount(1);
            else
              mPoiFragment.mGridView
                  .setColumnCount(2);
          }
				  // The margin value 16 goes through ImageUtils.getPixels before it is applied to
				  // the grid items.
				  int grid_item_size = ImageUtils.getPixels(getSupportActivity(),16);
          StaggeredGridViewMargin.setItemMargin(mPoiFragment.mGridView, grid_item_size);
          Utilities.log("onConfigurationChanged change grid");
				}

				mPoiFragment.calculateWidthLikesTextLayer();
				mPoiFragment.mGridView.invalidate();

				// Notifying the adapter makes the items lay out again for the new column count.
				if (mPoiFragment.mPoiFragmentAdapter != null) {
					mPoiFragment.mPoiFragmentAdapter.notifyDataSetChanged();
					mPoiFragment.mGridView.invalidate();
				}

				mPoiFragment.calculateScreenSize();
				mPoiFragment.mGridView.onRestoreInstanceState(listState);
			}
		} catch (Exception e) {
			Utilities.log("onConfigurationChanged relayout failed: " + e);
			if (!handled)
				super.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void onAttachedToWindow() {

		super.onAttachedToWindow();
		// Sizes depend on the window, so they are recalculated once the activity is attached to
		// one.
		mPoiFragment.calculateScreenSize();
	}
  @Override
  public void onDismiss(DialogInterface dialog) {
    finish();
  }

  @Override
  public void onResume() {
    
    
    WindowManager.LayoutParams lpa = getWindow().getAttributes();
    // Restores full opacity if the window alpha is below 1 before the activity resumes.
    if(getWindow().getAttributes().alpha<1){
    lpa.alpha = 1.0f;
    getWindow().setAttributes(lpa);
    }
    super.onResume();
    mPoiFragment.getDialog().setOnDismissListener(this);
    mPoiFragment.getDialog().setOnCancelListener(this);
  }
}

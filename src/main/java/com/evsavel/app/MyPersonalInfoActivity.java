/*
 * Lets the signed-in user edit the name, website and "about" text of their profile, prefilled from
 * the stored logged-in user. Both the Back key and the action-bar Up button go through
 * saveChanges(), which either closes the screen at once or sends the edited fields in a background
 * thread. A Handler bound to the UI thread then dismisses the progress dialog and closes the
 * screen.
 */
package com.evsavel.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiUsersEditUser;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

public class MyPersonalInfoActivity extends MnActivity{

	private MnEditText name;
	private MnEditText web;
	private MnEditText about;

	/**
	 * Snapshot of the logged-in user, used both to prefill the fields and as the baseline that
	 * saveChanges() compares against.
	 */
	private UserModel user;
	
	// Uploading profile avatar
	Boolean from_camera = true;
	Boolean uploading_avatar = false;
	
	/**
	 * When true, saveChanges() sends the fields even if none of the texts differ from the stored
	 * values.
	 */
	private Boolean save = false;
	
	private EvsavelSpinner spinner;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (Utilities.isTablet(this)){
			makePopUpActivity(this);
		}
		
		setContentView(R.layout.layout_change_avatar);
		spinner = new EvsavelSpinner(this, getString(R.string.HomeViewControllerLoadingPois), "", true);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		setBarTitle(getString(R.string.OwnUserProfileViewControllerViewTitle));
		
		// Must run before the fields are filled, because the three setText calls below read from
		// this object.
		user = User.getLoggedjsonUser(this.getSupportActivity());
		
		name = (MnEditText) findViewById(R.id.name);
		name.setText(user.NAME);
		
		web = (MnEditText) findViewById(R.id.web);
		web.setText(user.WEBSITE);
		
		about = (MnEditText) findViewById(R.id.about);
		about.setText(user.ABOUT);
		
		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		if (spinner != null){
			spinner.destroy();
			spinner.dismiss();
			spinner = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed here so that the screen closes only through saveChanges(), either at
	    // once or after the save request returns.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	saveChanges();
	    	return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
        	saveChanges();
        	return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
	
	@Override
	public void onResume(){
		super.onResume();
		
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
	
	public void saveChanges(){
		
		// Comparison ignores leading and trailing spaces, so changing "Ana" to "Ana " counts as no
		// change.
		Boolean no_changes =	(name.getText().toString().trim().equals(user.NAME.trim()) && 
								web.getText().toString().trim().equals(user.WEBSITE.trim()) &&
								about.getText().toString().trim().equals(user.ABOUT.trim()) &&
								save == false);
		
		if (no_changes || !Network.haveInternetConnection(this)) {
			
			// While an avatar upload is flagged, nothing happens and the screen stays open.
			if (!uploading_avatar) {
			
				if (!Network.haveInternetConnection(this)){
					CustomDialogs.noInternetConnectionToast(this);
				}

				finish();
				
			}
			
		} else { //SAVE changes
			
			AmplitudeWorker.getInstance(
					getSupportActivity()).trackEvent(
					ScreenStack
							.getInstance()
							.getFriendlyScreenNameByActivityPath(
									"MyPersonalInfoActivity"),
					getClass().getName(), "Perfil: Sobre ti editado",
					null);
			
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setCancelable(false);
			dialog.setMessage(getString(R.string.SavingChanges));
			dialog.show();
			
			// Created on the UI thread, so handleMessage runs there and can dismiss the dialog and
			// call finish() after the worker thread ends.
			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					
					dialog.cancel();
					
					finish();
				}
			};
			Thread t = new Thread() {
				public void run() {
					
					ApiUsersEditUser api = new ApiUsersEditUser(
							MyPersonalInfoActivity.this);
					
					// Each parameter is a "key=value" string, for example "name=Ana" and "id="
					// followed by the user ID. The values are the untrimmed field texts.
					String[] params = { "about=" + about.getText().toString(),
							"name=" + name.getText().toString(),
							"website=" + web.getText().toString(),
							"id=" + user.ID };
					
					api.getData(params, false);

					Message message = handler.obtainMessage();
					// The message carries no data. It only signals that getData has returned.
					handler.sendMessage(message);
				}
			};
			t.start();
			
		
			
		}
		
	}
	
}

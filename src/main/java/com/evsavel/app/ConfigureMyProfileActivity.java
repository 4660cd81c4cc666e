/*
 * Hosts the own-profile configuration fragment when the intent's "id" extra equals the logged-in
 * user's id. When a logout completes, the activity finishes with RESULT_OK. The logout button
 * hands User.logout a LogoutHandler, whose message finishes the activity through a weak reference.
 * Back and up navigation are held while the fragment reports an avatar upload in progress.
 */
package com.evsavel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.ConfigureMyProfileFragment;

import java.lang.ref.WeakReference;

/**
 * This is the activity that wraps the ConfigureMyProfileFragment and handles the logout from own profile
 * 
 */
public class ConfigureMyProfileActivity extends MnActivity {
	
	private ConfigureMyProfileFragment mConfigureMyProfileFragment;
	
	/**
	 * Holds the activity weakly so a pending logout message does not keep it alive; if the
	 * activity is already gone, the message is ignored.
	 */
	static class LogoutHandler extends Handler{
		WeakReference<ConfigureMyProfileActivity> mConfigureMyProfileActivityReference;
		
		public LogoutHandler(ConfigureMyProfileActivity mConfigureMyProfileActivity) {
			mConfigureMyProfileActivityReference = new WeakReference<ConfigureMyProfileActivity>(mConfigureMyProfileActivity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			ConfigureMyProfileActivity activity = mConfigureMyProfileActivityReference.get();
			
			if (activity != null){
			
				try{
					Intent i = new Intent();
					activity.setResult(Activity.RESULT_OK,i);
					activity.finish();
				}catch(Exception e){
					
				}
			}
				
			
		}
	}
	
	private LogoutHandler mLogoutHandler;

	/**
	 * Called on click of the logout button
	 * 
	*/
	public void logout(View v){
		User user = new User();
    	user.logout(this, mLogoutHandler);
    	
    	AmplitudeWorker.getInstance(this.getSupportActivity()).trackEvent(getClass().getName(),
				"Perfil: Cerrar sesion", null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
		
        // Must be created here, before the logout button can pass it to User.logout.
        mLogoutHandler = new LogoutHandler(this);
        
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		Bundle bundle = getIntent().getExtras();
		String id = "";
		 if (bundle != null) {
			 id = bundle.getString("id");
		 }
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		// When the id belongs to someone else, no fragment is added and the commit is empty, so
		// the frame stays blank.
		if (id.equals(User.getLoggedUserId(this.getSupportActivity()))){
			setBarTitle(getString(R.string.OwnUserProfileViewControllerViewTitle));
			mConfigureMyProfileFragment = new ConfigureMyProfileFragment();
		    ft.add(R.id.frame, mConfigureMyProfileFragment);
		}
		
		ft.commit();

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mConfigureMyProfileFragment != null){
				// Returning true consumes the back press, so the screen cannot close mid-upload.
				if (mConfigureMyProfileFragment.uploading_avatar == true){
					return true;
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
        case android.R.id.home:
        	// With no fragment added, this branch does not finish, and the press goes only to the
        	// superclass.
        	if (mConfigureMyProfileFragment != null){
        		if (mConfigureMyProfileFragment.uploading_avatar == false)
        			this.finish();
        	}
            break;
        }
        return super.onOptionsItemSelected(item);
    }

}

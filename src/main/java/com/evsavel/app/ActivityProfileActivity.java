package com.evsavel.app;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.CoreSDK;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.ActivityProfileFragment;
import com.evsavel.app.fragments.ConfigureMyProfileFragment;
import com.evsavel.app.fragments.FriendsListFragment;
import com.evsavel.app.fragments.LikesTabsFragment;
import com.evsavel.app.fragments.PublicUserTripsFragment;
import com.evsavel.app.fragments.TimeActivityFragment;
import com.evsavel.app.model.api.response.UsersFriendsActivityStream;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Hosts ActivityProfileFragment in R.id.frame and opens one section fragment at a time in
 * R.id.fragment_frame. On tablets the activity panel and the section frame swap visibility.
 */
public class ActivityProfileActivity extends MnActivity implements 
		ActivityProfileFragment.OnLayoutChangedFromFragment, 
		ActivityProfileFragment.OnProfileFragmentAdapterEventListener, TimeActivityFragment.OnProfileFragmentAdapterEventListener {

	ActivityProfileFragment fr;
	
	ConfigureMyProfileFragment mConfigureMyProfileFragment;
	PublicUserTripsFragment mPublicUserTripsFragment;
	TimeActivityFragment mTimeActivityFragment;
	FriendsListFragment mFriendsListFragment;
	LikesTabsFragment mLikesTabsFragment;
	
	private StaticLogoutHandler mStaticLogoutHandler;
	
	Boolean isTablet = false;
	String id = "";

	public void clickOnButton(View v) {
		fr.clickOnButton(v);
	}

	public void toggleDrawer(View v) {
		fr.toggleDrawer(v);
	}

	public void logout(View v) {
		User user = new User();
		mStaticLogoutHandler = new StaticLogoutHandler(this);
    	user.logout(this,mStaticLogoutHandler);		
	}

	@Override
	public void onChangeSection(Bundle b) {
		// The bundle must contain "section"; a null value throws on the first equals.
		String section = b.getString("section");
		fr.toggleDrawer(null);
		FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		if (section.equals("return_activity") && fr.mLayoutViewHolder.list.getVisibility()!=View.VISIBLE) {
			fr.internalSection = true;
			returnToActivitySection();
			setFrameGone(findViewById(R.id.fragment_frame));
			
			Effect.appear(fr.mLayoutViewHolder.list);
			if (fr.getItems() == null) {
				Utilities.log("Appear no activity layer");
				fr.mLayoutViewHolder.NoActivityLayer.setVisibility(View.VISIBLE);
			} else {
				fr.mLayoutViewHolder.NoActivityLayer.setVisibility(View.GONE);
			}
		}

		if (section.equals("configure")) {
			
			mConfigureMyProfileFragment = new ConfigureMyProfileFragment();
			// On tablets the section frame replaces the activity panel; on phones both stay as
			// they are.
			if(isTablet){
			setFrameVisible(findViewById(R.id.fragment_frame));
			setFrameGone(findViewById(R.id.activity));
			}
			// internalSection makes the back key return to the activity list instead of leaving.
			fr.internalSection = true;
			mFragmentTransaction.replace(R.id.fragment_frame,mConfigureMyProfileFragment );
			mConfigureMyProfileFragment.setOnProfileInfoChangedListener(new ConfigureMyProfileFragment.OnProfileInfoChangedListener() {
				
				@Override
				public void onPictureHeaderChanged(String pictureHeaderUrl) {
					fr.refreshProfile();
				}
				
				@Override
				public void onOtherInfoChanged() {
					fr.refreshProfile();
				}
				
				@Override
				public void onAvatarChanged(String avatarUrl) {
					fr.refreshProfile();
				}
			});
		}
		
		if (section.equals("pois")) {
			if(isTablet){
			setFrameVisible(findViewById(R.id.fragment_frame));
			setFrameGone(findViewById(R.id.activity));
			}
			fr.internalSection = true;
			
			mTimeActivityFragment = new TimeActivityFragment();
			mTimeActivityFragment.setOnAdapterEventListener(this);
			// A missing id becomes an empty string.
			mTimeActivityFragment.id = (b.getString("id")!=null)?b.getString("id"):"";
			mFragmentTransaction.replace(R.id.fragment_frame,mTimeActivityFragment );
		}

		
		
		if (section.equals("following")) {
			
			if(isTablet){
			setFrameVisible(findViewById(R.id.fragment_frame));
			setFrameGone(findViewById(R.id.activity));
			}
			fr.internalSection = true;
			
			mFriendsListFragment = new FriendsListFragment();
			mFriendsListFragment.id = (b.getString("id")!=null)?b.getString("id"):"";
			mFragmentTransaction.replace(R.id.fragment_frame,mFriendsListFragment );
		}
		
		// Shares mFriendsListFragment with "following"; only the follower type and the spinner
		// differ.
		if (section.equals("followers")) {
			
			if(isTablet){
			setFrameVisible(findViewById(R.id.fragment_frame));
			setFrameGone(findViewById(R.id.activity));
			}
			fr.internalSection = true;
			mFriendsListFragment = new FriendsListFragment();
			mFriendsListFragment.id = (b.getString("id")!=null)?b.getString("id"):"";
			mFriendsListFragment.friend_type = "follower";
			mFriendsListFragment.enabled_spinner = true;
			mFragmentTransaction.replace(R.id.fragment_frame,mFriendsListFragment );
		}
		
		if (section.equals("likes")) {
			if(isTablet){
			setFrameVisible(findViewById(R.id.fragment_frame));
			setFrameGone(findViewById(R.id.activity));
			}
			
			fr.internalSection = true;
			
			mLikesTabsFragment = new LikesTabsFragment();
			mFragmentTransaction.replace(R.id.fragment_frame, mLikesTabsFragment);
		}
		
		if (section.equals("user_trips")) {
			if(isTablet){
			setFrameVisible(findViewById(R.id.fragment_frame));
			setFrameGone(findViewById(R.id.activity));
			}
			fr.internalSection = true;
			
			mPublicUserTripsFragment = new PublicUserTripsFragment();
			mPublicUserTripsFragment.user_id = (b.getString("id")!=null)?b.getString("id"):"";
			mFragmentTransaction.replace(R.id.fragment_frame, mPublicUserTripsFragment);
		}
		
		// One commit covers every branch; an unknown section commits an empty transaction.
		mFragmentTransaction.commit();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("id", id);
	    super.onSaveInstanceState(outState);
	    // Removed after super has written it, so fragments are not restored. onCreate always adds
	    // a new ActivityProfileFragment, which would otherwise appear twice.
	    outState.remove("android:support:fragments");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		isTablet = Utilities.isTablet(this);
		if(!isTablet){
		    // requestFeature must come before setContentView, so it runs before the layout is set.
		    getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY); 
		}
		
		Bundle b;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		Utilities.log("onCreate");
		if(!isTablet){
	        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_bg));
	        getActionBar().setDisplayHomeAsUpEnabled(true);
	        getActionBar().setDisplayShowHomeEnabled(false);
	        getActionBar().setDisplayUseLogoEnabled(false);
	        setBarTitle("            ");
		}
	
		
		if (savedInstanceState != null) {
			b = savedInstanceState;
		} else {
			b = getIntent().getExtras();
		}
	
		if (b != null) {
			// Becomes null if the bundle has no "id".
			id = b.getString("id");
		}
	
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
	
		fr = new ActivityProfileFragment();
		fr.setOnAdapterEventListener(this);
		fr.userId = id;
		ft.add(R.id.frame, fr);
		ft.commit();
	}
	
	
	@SuppressLint("NewApi") @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while a section is open returns to the activity list and consumes the key;
		// otherwise the default handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && fr.internalSection) {
			returnToActivitySection();
			fr.internalSection = false;
			
		    if(Utilities.isTablet(this)){
				fr.cleanCheckedButtons();
                                // setBackground exists from API 16; older versions need
                                // setBackgroundDrawable.
                                if (CoreSDK.getSdkVersion() >= 16) {
                                    fr.mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.activity_button_layer.setBackground(getResources()
					.getDrawable(
					R.drawable.list_pressed_minubetheme));
                                } else {
                                    fr.mLayoutViewHolder.pictureHeader.mStickyHeaderViewHolder.activity_button_layer.setBackgroundDrawable(getResources()
					.getDrawable(
					R.drawable.list_pressed_minubetheme));
                                }
			}
		  
		    if(isTablet){
				setFrameVisible(findViewById(R.id.activity));
				setFrameGone(findViewById(R.id.fragment_frame));
				}
			Effect.appear(fr.mLayoutViewHolder.list);
			if (fr.getItems() == null) {
				Utilities.log("Appear no activity layer");
				fr.mLayoutViewHolder.NoActivityLayer.setVisibility(View.VISIBLE);
			} else {
				fr.mLayoutViewHolder.NoActivityLayer.setVisibility(View.GONE);
			}
		  
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLikeClick(View v) {
		startAnim(v);
	}

	@Override
	public void onLikersClick(View v) {
		showLikers(v);
	}

	public void openLikeAction(View v) {
		// Only the likes section handles this; the click is ignored otherwise.
		if (mLikesTabsFragment != null)
		mLikesTabsFragment.openLikeAction(v);
	}

	@Override
	public void openPoiActivity(View v) {
		Utilities.log("click");

		String trip_id = (String) v.getTag();
		// The tag must be a numeric String; parseInt throws on anything else, including null.
		Router.startTripActivity(getSupportActivity(), Integer.parseInt(trip_id), "store");
		
	}

	public void openProfile(View v) {
		// Goes to the pois section fragment while it is open, otherwise to the profile fragment.
		// returnToActivitySection nulls it, which restores the fallback.
		if(mTimeActivityFragment != null){
			mTimeActivityFragment.openProfile(v);
		}else{
			fr.openProfile(v);
		}
	}

	/**
	 * Removes every open section fragment in one transaction and clears the fields, so routing
	 * falls back to fr and the next section starts fresh.
	 */
	void returnToActivitySection() {
		
		if(isTablet){
			setFrameVisible(findViewById(R.id.activity));
			setFrameGone(findViewById(R.id.fragment_frame));
		}
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (mConfigureMyProfileFragment != null) {
			// Reloads the profile so edits made in the configure section show.
			fr.refreshProfile();
			ft.remove(mConfigureMyProfileFragment);
			mConfigureMyProfileFragment = null;
		}
		if (mPublicUserTripsFragment != null) {
			ft.remove(mPublicUserTripsFragment);
			mPublicUserTripsFragment = null;
		}
		if (mTimeActivityFragment != null) {
			ft.remove(mTimeActivityFragment);
			mTimeActivityFragment = null;
		}
		if (mFriendsListFragment != null) {
			ft.remove(mFriendsListFragment);
			mFriendsListFragment = null;
		}
		
		if(mLikesTabsFragment != null){
			ft.remove(mLikesTabsFragment);
			mLikesTabsFragment = null;
			// Leaving likes resets the action bar to standard navigation.
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
		
		ft.commit();
		if(isTablet){
			setBarTitle(getString(R.string.TabBarSection3Name));
		}
	}

	public void showLikers(View v) {
		// Without a connection the action is skipped and a toast is shown.
		if(Network.haveInternetConnection(getSupportActivity())){
		if(mTimeActivityFragment != null){
			mTimeActivityFragment.showLikers(v);
		}else{
			fr.showLikers(v);
		}
		}else{
			CustomDialogs.noInternetConnectionToast(getSupportActivity());
		}
	}

	public void startAnim(View v) {
		if(Network.haveInternetConnection(getSupportActivity())){
		if(mTimeActivityFragment != null){
			mTimeActivityFragment.startAnim(v);
		}else{
			fr.startLikeAnim(v);
		}
		}else{
			CustomDialogs.noInternetConnectionToast(getSupportActivity());
		}
	}
	
	public void startDrawProcess(View v){
		fr.startDrawProcess();
	}

	@Override
	public void onShareClick(View v) {
		
		lightsOff();
		
		// The tag must hold a ProfileActivity; any other type throws ClassCastException.
		UsersFriendsActivityStream.ProfileActivity item = (UsersFriendsActivityStream.ProfileActivity) v
				.getTag();
			
		CustomDialogs.startShareChooser(getSupportActivity(), "experience", item.poi.name, "", item.poi.name.toLowerCase(Locale.getDefault()).replace(" ", "_") , item.poi.id, item.user.ID,item.getPicture());
		
		
		
		
		//SHARING TRACKING
		String url = getString(R.string.SharePoiFacebookURL);

		// The name is lowercased with the default locale and its spaces become underscores, e.g.
		// "Old Town" becomes "old_town", the same slug passed to the share chooser.
		url = url.replace("_POIBASEURI_", item.poi.name.toLowerCase(Locale.getDefault()).replace(" ", "_"));
		url = url.replace("_POIID_", "" + item.poi.id);
		url = url.replace("_USERID_", ""
				+ item.user.ID);
		url = url.replace("_POINAME_", item.poi.name);
		
		Bundle b = new Bundle();
		b.putString("location type", "");
		b.putString("location id", "");
		b.putString("poi id", "" + item.poi.id);
		b.putString("section", "activity");
		b.putString("url", "" + url );
		AmplitudeWorker.getInstance(mContext).trackEvent(mContext.getClass().getName(), "Click en compartir", b);
			
	}

	public void setFrameVisible(View v) {
		Effect.appear(v,300);
	}
	
	public void setFrameGone(View v) {
		Effect.disappear(v,300);
	}
	
	/**
	 * Static with a weak reference, so a pending logout message does not keep the activity alive;
	 * if the activity has been collected, the message is ignored.
	 */
	static class StaticLogoutHandler extends Handler {
	
	    WeakReference<ActivityProfileActivity> mConfigureMyProfileActivityReference;
	    
	    public StaticLogoutHandler(ActivityProfileActivity mConfigureMyProfileActivity) {
	    	mConfigureMyProfileActivityReference = new WeakReference<ActivityProfileActivity>(mConfigureMyProfileActivity);
	    }
	
	    @Override
	    public void handleMessage(Message msg) {
	    	
	    	final ActivityProfileActivity activity = mConfigureMyProfileActivityReference.get();
	    	
	        if (activity != null) {
	        	try{
	        	Intent i = new Intent();
	    			activity.setResult(Activity.RESULT_OK, i);
	    			activity.finish();
	        	}catch(Exception e){
	        		
	        	}
	
	        }
	    }
	}
}

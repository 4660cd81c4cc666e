/*
 * Shows a user's profile as two action-bar tabs backed by a ViewPager: a time-ordered activity
 * list and a list of contributed places. The user id comes from the "id" extra, or from the
 * logged-in user when there are no extras. The inner adapter ties tabs and pages together so that
 * swiping selects the matching tab and picking a tab moves the pager. Like, likers and profile
 * clicks raised by the fragments or the layout are forwarded to the activity fragment.
 */
package com.evsavel.app;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.ContributedLocationsFragment;
import com.evsavel.app.fragments.TimeActivityFragment;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivityUserActivity extends MnActivity implements ContributedLocationsFragment.OnContributedLocationsFragmentListener, TimeActivityFragment.OnProfileFragmentAdapterEventListener {
	
	private ViewPager vp;
	private PagerAdapter adapter;
	TimeActivityFragment timeActivityFragment;

	public void clickOnButton(View v) {
	}
	
	/**
	 * False until the first tab selection has run, so only later changes are tracked.
	 */
	private Boolean firstChanged = false;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        
		super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pager);
        
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
		
		vp = (ViewPager) findViewById(R.id.PoiPicture);			
		// The constructor already sets itself on the pager and registers for page changes, before
		// any fragment is added.
		adapter = new PagerAdapter(getSupportFragmentManager(), vp, actionBar);	
		
	    Bundle bundle = getIntent().getExtras();
	    String id;
	    // With extras the id may be null if the "id" key is missing, and it is passed on to both
	    // fragments unchanged.
	    if (bundle != null) {
	    	id = bundle.getString("id");
			Utilities.log("He recibido id a través de bundle " + id);
	    	setBarTitle(getString(R.string.UserProfileViewControllerProfileSharedPoisLabel));
	    } else {
	    	id = User.getLoggedUserId(getSupportActivity());
	        setBarTitle(getString(R.string.ProfileActivityViewControllerViewTitle));
	    }
	    
	    timeActivityFragment =  new TimeActivityFragment();
	    timeActivityFragment.id = id;
	    timeActivityFragment.setOnAdapterEventListener(this);
	    
	    ContributedLocationsFragment contributedLocationsFragment =  new ContributedLocationsFragment();
	    contributedLocationsFragment.setUserId(id);
	    contributedLocationsFragment.setOnContributedLocationsFragmentListener(this);

        adapter.addTab(timeActivityFragment);
        adapter.addTab(contributedLocationsFragment);		
										    
		// Set again once both tabs exist so the pager reads the final count of two pages.
		vp.setAdapter(adapter);

    }
	
	
    public class PagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

		private List<Fragment> mFragments = new ArrayList<Fragment>();

		private ViewPager mPager;

		private ActionBar mActionBar;

		public PagerAdapter(FragmentManager fm, ViewPager vp, ActionBar actionBar) {
			super(fm);
			mPager = vp;
			mPager.setAdapter(this);
			mPager.setOnPageChangeListener(this);
			mActionBar = actionBar;
			
		}

		/**
		 * Tab text depends on how many fragments exist after adding: the first gets the
		 * left-button label, any later one the right-button label.
		 */
		public void addTab(Fragment frag) {

			mFragments.add(frag);
			
			String title = (mFragments.size() == 1) ?
					ProfileActivityUserActivity.this.getString(R.string.ProfileActivityViewControllerLeftButton)
					:getString(R.string.ProfileActivityViewControllerRightButton);
			
			mActionBar.addTab(mActionBar.newTab().setTabListener(this).setText(title));

		}

		public void removeTab(int position) {
			mFragments.remove(position);
		}

		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Selecting the tab calls onTabSelected, which sets the pager to the page it is already
		 * on.
		 */
		@Override
		public void onPageSelected(int position) {
			mActionBar.setSelectedNavigationItem(position);
		}


		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {			
		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			Utilities.log("SELECTED tab " + tab.getPosition());

			mPager.setCurrentItem(tab.getPosition());
			
			// The action bar selects the first tab by itself when it is added, and this flag keeps
			// that automatic selection from being tracked.
			if (firstChanged) {
				
		        Bundle b = new Bundle();
		        // Choosing tab 0 records from "position" to "time", and choosing tab 1 records
		        // from "time" to "position".
		        b.putString("from", (tab.getPosition() == 0)?"position":"time");
		        b.putString("to", (tab.getPosition() == 1)?"position":"time");
		        AmplitudeWorker.getInstance(ProfileActivityUserActivity.this.getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment")
		                , this.getClass().getName()
		                , "Perfil: Cambiar orden rincones"
		                , b);
				
			}
			
			firstChanged = true;
			
		}


		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
			
		}

	}
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}
    
	@Override
	public void onResume(){
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}


	@Override
	public void onLocationsFailed() {
		
		
	}


	/**
	 * These handlers do nothing until timeActivityFragment has been created in onCreate.
	 */
	@Override
	public void onLikeClick(View v) {
		if (timeActivityFragment != null) {
			timeActivityFragment.startAnim(v);
		}
	}


	@Override
	public void onLikersClick(View v) {
		if (timeActivityFragment != null) {
			timeActivityFragment.showLikers(v);
		}
	}
	
	public void openProfile(View v) {
		if (timeActivityFragment != null) {
			timeActivityFragment.openProfile(v);
		}
	}
	public void showLikers(View v) {
		if (timeActivityFragment != null) {
			timeActivityFragment.showLikers(v);
		}
	}

	public void startAnim(View v) {
		Utilities.log("click on like");
		if (timeActivityFragment != null) {
			timeActivityFragment.startAnim(v);
		}
	}
	
}

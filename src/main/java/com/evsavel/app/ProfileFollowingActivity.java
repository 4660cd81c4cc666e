/*
 * Hosts a FriendsListFragment in layout_frame for the following list, leaving friend_type and
 * enabled_spinner at whatever FriendsListFragment sets. The user id comes from the "id" extra when
 * any extras exist, else from the logged-in user, and the title changes to match.
 */
package com.evsavel.app;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.FriendsListFragment;

public class ProfileFollowingActivity extends MnActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		String id;
		
		final Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			id = bundle.getString("id");
			setBarTitle(getString(R.string.UserProfileViewControllerProfileFollowLabel));
		} else {
			id = User.getLoggedUserId(getSupportActivity());
			setBarTitle(getString(R.string.ProfileFriendsTitleFollowing));
		}

		FriendsListFragment friendsListFragment = new FriendsListFragment();
		// The id is set before the transaction commits, so it is in place when the fragment is
		// attached.
		friendsListFragment.id = id;

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.frame, friendsListFragment);
		ft.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			this.finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStart() {
		// The screen view is tracked in onStart, so each time the activity becomes visible again.
		super.onStart();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
}

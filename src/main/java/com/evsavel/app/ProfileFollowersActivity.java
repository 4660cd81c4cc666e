/*
 * Hosts a FriendsListFragment that lists followers, with its spinner enabled, inside the
 * layout_frame container. When the launching intent carries any extras, the list is for the user
 * named by the "id" extra and the title is the other-user variant; otherwise it is for the
 * logged-in user.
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
import com.evsavel.app.utilities.Utilities;

public class ProfileFollowersActivity extends MnActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		String id;

		final Bundle bundle = getIntent().getExtras();

		// Any extras select this branch; without an "id" key getString returns null and that null
		// becomes the fragment's id.
		if (bundle != null) {
			id = bundle.getString("id");
			Utilities.log("He recibido id a través de bundle " + id);
			setBarTitle(getString(R.string.MNBProfileHeaderViewOtherUserFollowers));
		} else {
			this.setBarTitle(getString(R.string.ProfileFriendsTitleFollowers));
			id = User.getLoggedUserId(getSupportActivity());
		}

		FriendsListFragment fr = new FriendsListFragment();
		fr.friend_type = "follower";
		fr.enabled_spinner = true;
		fr.id = id;

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.add(R.id.frame, fr);
		ft.commit();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home finishes the screen, and the item still goes to the superclass.
			this.finish();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
}

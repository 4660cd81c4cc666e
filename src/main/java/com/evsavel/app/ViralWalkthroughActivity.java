package com.evsavel.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.ViralHomeFragment;
import com.evsavel.app.model.api.response.GetViralContestData;
import com.google.gson.Gson;

/**
 * Hosts the viral-loops contest screens. The contest comes as JSON in the "viral_data" extra;
 * after a login asked for by ViralHomeFragment, the fragment loads the user's code.
 */
public class ViralWalkthroughActivity extends MnActivity {

	private ViralHomeFragment mViralHomeFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (actionBar != null) actionBar.hide();

		GetViralContestData data = new Gson().fromJson(getIntent().getStringExtra("viral_data"), GetViralContestData.class);
		mViralHomeFragment = ViralHomeFragment.newInstance(data);
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mViralHomeFragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ViralHomeFragment.REQUEST_CODE_VIRAL_LOGIN && resultCode == Activity.RESULT_OK) {
			mViralHomeFragment.mUserId = User.getLoggedUserId(getSupportActivity());
			mViralHomeFragment.getViralContentForLoggedUser();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
}

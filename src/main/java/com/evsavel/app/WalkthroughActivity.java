package com.evsavel.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;

/**
 * First-run walkthrough of phones (SplashActivity opens it while "show_walkthrough" is true).
 * Going on marks it seen and opens the home as a first usage.
 */
public class WalkthroughActivity extends MnActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_walkthrough);
		if (actionBar != null) actionBar.hide();

		findViewById(R.id.walkthrough_start).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Functions.writeSharedPreference(getSupportActivity(), "show_walkthrough", false);
				Intent intent = new Intent(getApplicationContext(), Router.getInitActivityClass(getSupportActivity()));
				intent.putExtra("first_usage", true);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
}

package com.evsavel.app;

import android.os.Bundle;
import android.view.MenuItem;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.fragments.AboutEvsavelFragment;

/**
 * Shows the AboutEvsavelFragment dialog (its video opens VimeoWebViewActivity).
 */
public class AboutEvsavelActivity extends MnActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_frame);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		if (savedInstanceState == null) {
			new AboutEvsavelFragment().show(getSupportFragmentManager(), "about_evsavel");
		}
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
	public void onResume() {
		super.onResume();
		Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
	}
}

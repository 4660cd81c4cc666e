package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.ListView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.VisualTripAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;

import java.lang.ref.WeakReference;

/**
 * A list or trip page (Router.startTripActivity): extras "trip_id" (int) and "from". The trip is
 * loaded off the main thread and shown with a VisualTripAdapter.
 */
public class VisualTripActivity extends MnActivity {

	private int trip_id;
	private String from = "";
	private ListView list;
	private TripHandler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_visual_trip);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		trip_id = getIntent().getIntExtra("trip_id", 0);
		if (getIntent().getStringExtra("from") != null) {
			from = getIntent().getStringExtra("from");
		}
		list = (ListView) findViewById(R.id.list);
		mHandler = new TripHandler(this);

		final String user_id = User.getLoggedUserId(getSupportActivity());
		MnExecutorService.addTask(new Runnable() {
			@Override
			public void run() {
				GetVisualTrip trip = ApiCalls.getVisualTrip(getSupportActivity(), trip_id, user_id, true, "");
				mHandler.sendMessage(mHandler.obtainMessage(1, trip));
			}
		});
	}

	private void showTrip(GetVisualTrip trip) {
		if (trip == null || trip.response == null || trip.response.data == null || trip.response.data.TRIP == null) {
			CustomDialogs.errorConectingToEvsavelToast(this);
			return;
		}
		setBarTitle(trip.response.data.TRIP.NAME);
		list.setAdapter(new VisualTripAdapter(this, trip, from));
	}

	private static class TripHandler extends Handler {
		private final WeakReference<VisualTripActivity> mActivity;

		TripHandler(VisualTripActivity activity) {
			mActivity = new WeakReference<VisualTripActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			VisualTripActivity activity = mActivity.get();
			if (activity != null && !activity.isFinishing()) {
				activity.showTrip((GetVisualTrip) msg.obj);
			}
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

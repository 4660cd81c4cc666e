package com.evsavel.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The members of a list (TripEditActivity's "users" button): extra "trip_id" (string).
 */
public class TripEditUsersActivity extends MnActivity {

	private String trip_id = "";
	private ListView list;
	private UsersHandler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_visual_trip);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);

		if (getIntent().getStringExtra("trip_id") != null) {
			trip_id = getIntent().getStringExtra("trip_id");
		}
		list = (ListView) findViewById(R.id.list);
		mHandler = new UsersHandler(this);

		final String user_id = User.getLoggedUserId(getSupportActivity());
		MnExecutorService.addTask(new Runnable() {
			@Override
			public void run() {
				GetVisualTrip trip = null;
				try {
					trip = ApiCalls.getVisualTrip(getSupportActivity(), Integer.parseInt(trip_id), user_id, true, "");
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				mHandler.sendMessage(mHandler.obtainMessage(1, trip));
			}
		});
	}

	private void showUsers(GetVisualTrip trip) {
		if (trip == null || trip.response == null || trip.response.data == null || trip.response.data.USERS == null) {
			CustomDialogs.errorConectingToEvsavelToast(this);
			return;
		}
		if (trip.response.data.TRIP != null) setBarTitle(trip.response.data.TRIP.NAME);
		ArrayList<String> names = new ArrayList<String>();
		for (int i = 0; i < trip.response.data.USERS.size(); i++) {
			names.add(trip.response.data.USERS.get(i).USER.NAME);
		}
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}

	private static class UsersHandler extends Handler {
		private final WeakReference<TripEditUsersActivity> mActivity;

		UsersHandler(TripEditUsersActivity activity) {
			mActivity = new WeakReference<TripEditUsersActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TripEditUsersActivity activity = mActivity.get();
			if (activity != null && !activity.isFinishing()) {
				activity.showUsers((GetVisualTrip) msg.obj);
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

package com.evsavel.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.adapters.VisualTripAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.dialogs.GridSaveDialogFragment;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.VisualFullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetVisualTrip;
import com.evsavel.app.service.NotificationsHandlerService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * A list or trip page (Router.startTripActivity): extras "trip_id" (int) and "from". The trip is
 * loaded off the main thread and shown with a VisualTripAdapter: its header's Map, Share, Invite and
 * Save (clickOnButton), then its rows, a place row opening the place.
 */
public class VisualTripActivity extends MnActivity {

	private int trip_id;
	protected String from = "";
	private ListView list;
	private TripHandler mHandler;
	protected GetVisualTrip trip;
	protected VisualTripAdapter adapter;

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
		// a list saved here or bought in the store is marked downloaded: Save stays hidden
		trip.response.data.DOWNLOADED_BY_ME |= Trip.getDownloadedByMe(this, "" + trip_id);
		this.trip = trip;
		adapter = new VisualTripAdapter(this, trip, from);
		showContent(list);
	}

	/** The phone page: the adapter's header and rows; a place row opens the place. */
	protected void showContent(ListView list) {
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position > 0) openPlace(adapter.getItem(position));
			}
		});
	}

	protected void openPlace(VisualFullTrip.Content item) {
		if (item != null && item.TYPE.equals("Poi")) {
			Bundle b = new Bundle();
			b.putString("id", "" + item.DATA.PoiData.POI.ID);
			Router.startPoiActivity(this, b, null);
		}
	}

	/** The header's buttons, by tag. */
	public void clickOnButton(View v) {
		VisualFullTrip data = trip.response.data;
		if (v.getTag().equals("map_button")) {
			ArrayList<String> names = new ArrayList<String>(), lats = new ArrayList<String>(), lons = new ArrayList<String>();
			for (VisualFullTrip.Content c : data.CONTENT) {
				if (c.TYPE.equals("Poi")) {
					names.add(c.DATA.PoiData.POI.NAME);
					lats.add(c.DATA.PoiData.GEOCODE.LATITUDE);
					lons.add(c.DATA.PoiData.GEOCODE.LONGITUDE);
				}
			}
			Router.startMapActivity(this, "" + data.TRIP.ID, "trip", "", "", "", data.TRIP.NAME, names, lats, lons);
		} else if (v.getTag().equals("share_button")) {
			GridSaveDialogFragment.shareTrip(this, "trip", trip);
		} else if (v.getTag().equals("invite_button")) {
			Router.startInviteFriendsActivity(this, 1, data.TRIP.URL, data.TRIP.ID, data.TRIP.NAME, false);
		} else if (v.getTag().equals("save_button")) {
			save();
		}
	}

	/** Save, as the save-list notification does (NotificationsHandlerService.saveList): the user joins the list and it counts as had. */
	private void save() {
		final String user_id = User.getLoggedUserId(this);
		if (user_id.length() == 0) {
			// the login's result brings the user back to save (onActivityResult)
			Router.startLoginActivity(this, false, null, getString(R.string.login_subtitle_generic), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
			return;
		}
		final VisualFullTrip data = trip.response.data;
		// a list for sale is had only through the store's purchase (StoreTripsFragment), which
		// marks it downloaded, so Save is hidden once it is bought
		if (!data.TRIP.PRICE_TIER.matches("0*")) {
			CustomDialogs.toast(this, getString(R.string.list_save_in_store));
			return;
		}
		MnExecutorService.addTask(new Runnable() {
			@Override
			public void run() {
				boolean saved = NotificationsHandlerService.saveList(getSupportActivity(), "" + trip_id, user_id, data.TRIP.PRICE_TIER);
				mHandler.sendMessage(mHandler.obtainMessage(2, saved));
			}
		});
	}

	private void saved(boolean saved) {
		if (saved) {
			trip.response.data.DOWNLOADED_BY_ME = true;
			CustomDialogs.toast(this, getString(R.string.list_screen_save_success));
			showContent(list);
		} else {
			CustomDialogs.errorConectingToEvsavelToast(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && trip != null) save();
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
				if (msg.what == 2) activity.saved((Boolean) msg.obj);
				else activity.showTrip((GetVisualTrip) msg.obj);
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

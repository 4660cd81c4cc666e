/*
 * Tablet home screen that hosts a home fragment in the main frame and a notifications fragment in
 * a side drawer, and routes view clicks to other screens. Clicks that need a signed-in user start
 * the login screen and record the destination in route; onActivityResult then opens that
 * destination. The inbox is fetched on MnExecutorService and the drawer fragment is refreshed on
 * the main thread, both from checkInbox and from push broadcasts. The receiver is registered in
 * onResume and unregistered in onPause, and the location component is created on the first
 * onResume and disconnected in onDestroy.
 */
package com.evsavel.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.AppRater;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.LocationComponent;
import com.evsavel.app.core.MnExecutorService;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.fragments.NotificationsFragment;
import com.evsavel.app.fragments.TabletHomeFragment;
import com.evsavel.app.model.NearbyPoi;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.utilities.Utilities;

public class TabletHomeActivity extends MnActivity implements
        LocationComponent.OnLocationReadyListener {
	public String LocationName = "";
	public String exchangeDraftId = "";


    LocationComponent mLocationComponent;
    DrawerLayout mDrawerLayout;

	private TabletHomeFragment homeFragment;
	private NotificationsFragment menuFragment; // fragmento de mensajes

	private Boolean first_usage = false;
	private ServiceMessagesReceiver receiver;
	private IntentFilter intentFilter;

	private boolean created = false;

	/**
	 * The Handler is built on the calling thread (onResume or onActivityResult, so the main
	 * thread), so newNotificationReceived runs there once the background inbox fetch finishes.
	 */
	private void checkInbox() {
		// carga el inbox y actualiza la vista
		Handler nHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				menuFragment.newNotificationReceived();
			}
		};

		MnExecutorService.addTask(new Runnable() {
			public void run() {
				User.getUserInbox(TabletHomeActivity.this);
				nHandler.sendEmptyMessage(1);
			}
		});
	}

	public void clearSearcherInput(View v) {
		if (homeFragment != null) {
			homeFragment.clearSearcherInput();
		}
	}

	/**
	 * The view tag picks the target. For "profile" and "saved", a user who is not logged in is
	 * sent to login instead, and route keeps the target so it can be opened after a successful
	 * login.
	 */
	public void handleButton(View v) {
		String target = (String) v.getTag();
		Utilities.log("HomeClick on " + target);
		Intent i = new Intent();
		i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);


		if (target.equals("profile")) {
			if (logged) {
				Router.openProfile(getSupportActivity(),"");
				UserModel u = User.getLoggedjsonUser(getSupportActivity());
				AmplitudeWorker.getInstance(getSupportActivity()).trackGoProfile(getSupportActivity(),
						"TabletHomeFragment", u.ID, "" + u.NAME,
						"home", "", "", "", "", "go to profile");
			} else {
				Router.startLoginActivity(this, false, null,
						getString(R.string.login_subtitle_your_lists_and_trips),
						Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
				route = "profile";

			}
		} else if (target.equals("inspirator")) {
			i.setClass(getApplicationContext(), InspiratorActivity.class);
			startActivity(i);
		} else if (target.equals("saved")) {
			if (logged) {
				i.setClass(getApplicationContext(), TripsListActivity.class);
				startActivity(i);
			} else {
				Router.startLoginActivity(this, false, null,
						getString(R.string.login_subtitle_your_lists_and_trips),
						Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
				route = "saved";
			}
		} else if (target.equals("aroundme")) {
			Intent DestinationWindow = new Intent(getApplicationContext(),
					DestinationActivity.class);
            DestinationWindow.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			// Coordinates go to DestinationActivity as strings built by concatenation, not as
			// numbers.
			DestinationWindow.putExtra("latitude", "" + LocationComponent.getLatitude(getSupportActivity()));
			DestinationWindow.putExtra("longitude", ""
					+ LocationComponent.getLongitude(getSupportActivity()));
			startActivity(DestinationWindow);
		}
	}

	public void handleInspiratorButton(View v) {
		// A tag such as "continent_X" gives type "continent" and value "X". The "typology" type
		// ignores the value and opens its own list.
		String[] tmp = ((String) v.getTag()).split("_");
		String type = tmp[0];
		String value = tmp[1];

		Intent Window = new Intent();
        Window.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		if (type.equals("typology")) {
			Window.setClass(this, InspiratorTypologyListActivity.class);
		} else {
			Window.setClass(this, InspiratorListActivity.class);

			Window.putExtra("type", type);
			Window.putExtra("value", value);

			// Only continent buttons pass their visible label on as the title.
			if (type.equals("continent"))
				Window.putExtra("title", ((TextView) v).getText());
		}
		startActivity(Window);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			// After a successful login, the drawer is unlocked, the inbox is reloaded and the
			// stored route is opened once, then cleared. A login started from toggleDrawer or
			// first use leaves route as it is. Because route starts as "profile", that first login
			// also opens the profile screen.
			if (requestCode == Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE) {
				logged = true;
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				checkInbox();

				if (route.equals("profile")){
					Intent i = new Intent(TabletHomeActivity.this,
							ActivityProfileActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(i);
				}

				if (route.equals("saved")) {
					Intent i = new Intent(TabletHomeActivity.this,
							TripsListActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivity(i);
				}

				route = "";
			}

		}
		// Request code 3333 reconnects location whatever the result code was.
		if (requestCode == 3333) {
			mLocationComponent.connect();
		}
	}
	/**
	 * Set by handleButton and read and reset by onActivityResult.
	 */
	private String route="profile";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_init);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		homeFragment = new TabletHomeFragment();
        menuFragment = new NotificationsFragment();
        // The count arrives as text. "1" selects the singular string and any other number, 0
        // included, selects the plural, with "%d" replaced by the number. Text that is not a
        // number throws inside the try, so the label and lock mode stay as they were.
        menuFragment.setOnMessageReceivedListener(new NotificationsFragment.OnMessageReceivedListener() {
            @Override
            public void onMessageReceived(String total_messages) {
                try {
                    if (total_messages != null) {

                        int totalmessages = Integer.parseInt(total_messages);

                        int literal = R.string.IPadHomeViewControllerInboxMessagesCountPlural;
                        if (totalmessages == 1)
                            literal = R.string.IPadHomeViewControllerInboxMessagesCountSingular;

						TextView total_notifications = (TextView)findViewById(R.id.total_notifications);

						total_notifications.setText(getString(literal).replace(
                                "%d", "" + totalmessages));

                        // With no messages, the drawer is locked shut so it cannot be swiped open.
                        // The messages icon stays clickable: toggleDrawer opens the inbox or the login.
                        if (totalmessages == 0) {
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        } else {
                            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

		// The notifications fragment replaces the drawer content while the home fragment is added
		// to the main frame, both in one commit.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.left_drawer, menuFragment);
		t.add(R.id.init_frame, homeFragment);
		t.commit();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// On first use, the login screen is shown at once with the inbox subtitle. The extras
			// are also passed on so a push notification can open its screen.
			first_usage = bundle.getBoolean("first_usage");

			if (first_usage) {

				Router.startLoginActivity(this, true, null,
						getString(R.string.login_subtitle_inbox), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
			}

			PushNotification.startActivityNotification(this, bundle);
		}

		AppRater.app_launched(this, null);
		// reinicia la creación de borradas
		Functions.writeSharedPreference(TabletHomeActivity.this,
				"upload_busy", false);

		// carga el inbox al iniciar la app
		if (User.getLoggedUserId(getSupportActivity()).length() > 0)
			MnExecutorService.addTask(new Runnable() {
				public void run() {
					try {
						User.getUserInbox(TabletHomeActivity.this);

					} catch (Exception e) {
					}

				}
			});

	}

	public void onDestroy() {
        // Disconnect must run before the field is nulled below. It relies on onResume having
        // created the component.
        mLocationComponent.disconnect();
		super.onDestroy();
		homeFragment = null;
		mLocationComponent = null;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Back finishes the activity only when the home fragment's backPressed returns true
			// and the drawer is closed. An open drawer is handed to toggleDrawer instead. Every
			// back press returns false.
			if (!(homeFragment.backPressed()))
				result = false;
			else if (!(mDrawerLayout.isDrawerOpen(findViewById(R.id.left_drawer))))
					finish();


			if (mDrawerLayout.isDrawerOpen(findViewById(R.id.left_drawer))) {
				toggleDrawer(null);

			}

			result = false;
		} else {

			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public void onLocationFailed() {
		try {
			homeFragment.onLocationFailed();
		} catch (Exception e) {

		}
	}
    @Override
    public void onLocationReady() {
        try {
            homeFragment.requestHomePictures("" + LocationComponent.getLatitude(getSupportActivity()),
                    "" + LocationComponent.getLongitude(getSupportActivity()));
			// Logs where the fix came from and the coordinates once the home pictures have been
			// requested for them.
			Utilities.log("LocationComponentLatLon SOURCE " + LocationComponent.getGeoSource(getSupportActivity())
                    + " (" + LocationComponent.getLatitude(getSupportActivity()) + ";"
                    + LocationComponent.getLongitude(getSupportActivity()) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			break;

		}
		return super.onOptionsItemSelected(item);
	}

    /**
     * Because super is not called, no view or fragment state is written to outState, and onCreate
     * builds new fragments every time.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // no se guarda el estado ni el fragmento
    }

	/**
	 * The tag may be a NearbyPoi, a POI id string, or a Poi whose id is used. Any other tag fails
	 * the Poi cast, and the exception is swallowed, so nothing opens.
	 */
	public void openPoiActivity(View v) {
		try {
			if (v.getTag() instanceof NearbyPoi) {
				Poi.openActivity(this, (NearbyPoi) v.getTag());

			} else {

				if (v.getTag() instanceof String) {

					Bundle p = new Bundle();
					p.putString("id", (String) v.getTag());

					Router.startPoiActivity(this, p,
							null);
				} else {
					Bundle b = new Bundle();
					b.putString("id", ((Poi) v.getTag()).id);
					Router.startPoiActivity(this, b,
							null);
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Matches the registration made in every onResume, so each resume and pause pair adds and
		// removes exactly one receiver.
		unregisterReceiver(receiver);
	}

	private void registerReceiver() {

		intentFilter = new IntentFilter("NEW_PUSH_NOTIFICATION");

		receiver = new ServiceMessagesReceiver();

		registerReceiver(receiver, intentFilter);

	}

	@Override
	public void onResume() {
		super.onResume();
		// The inbox is reloaded on every resume. The location component is created only on the
		// first resume, guarded by created.
		registerReceiver();
		checkInbox();
		if (!created) {
			mLocationComponent = new LocationComponent(this);
			created = true;
		}

        View drawer_view = findViewById(R.id.left_drawer);

		// A logged-out user gets a drawer that is closed and locked shut. A logged-in user's
		// drawer is unlocked here, though a zero message count later locks it again.
		if (drawer_view != null)
			if (!logged ) {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				mDrawerLayout.closeDrawer(drawer_view);
			} else {
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}


	}

	// comprobar mensajes
	public class ServiceMessagesReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Each "NEW_PUSH_NOTIFICATION" broadcast refreshes the drawer fragment while the
			// activity is in the foreground.
			if (menuFragment != null) {
				Utilities.log("Drawer changed");
				menuFragment.newNotificationReceived();
			}

		}

	}

	public void startHomeSearch(View v) {
		homeFragment.startHomeSearch();
	}
	public void toggleCalendar(View v) {
		homeFragment.toggleCalendar(true);
	}

	/**
	 * A logged-in user with at least one message toggles the drawer, and a logged-out user is sent
	 * to login. A logged-in user with zero messages gets no response.
	 */
	public void toggleDrawer(View v) {

		// acceso al inbox
		if (logged && menuFragment.totalMessages > 0) {
            View drawer_view = findViewById(R.id.left_drawer);

			if (mDrawerLayout.isDrawerOpen(drawer_view)) {
                mDrawerLayout.closeDrawer(drawer_view);

			} else {
                mDrawerLayout.openDrawer(drawer_view);
			}
		} else if (!logged) {
			Router.startLoginActivity(this, false, null,
					getString(R.string.login_subtitle_inbox), Constants.OPEN_LOGIN_ACTIVITY_REQUEST_CODE);
		}
	}
}

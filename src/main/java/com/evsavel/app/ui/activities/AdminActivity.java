/*
 * Admin and test screen that shows AdminToolsFragment's list and gives it two things to use: the
 * injected router and sendFirstSaturdayNotification. The fragment is created with a reference to
 * this activity and added to the list container in onCreate. The activity finishes when the
 * application reports admin as disabled, and also when the home button is pressed.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.R;
import com.evsavel.app.base.AdminActivityModule;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.core.notifications.FirstWednesdayD3Notification;
import com.evsavel.app.core.notifications.base.NotificationDateGenerator;
import com.evsavel.app.model.viewmodel.NotificationModel;
import com.evsavel.app.navigation.Router;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class AdminActivity extends BaseActivity {

  @Inject Router router;
  @Inject NotificationDateGenerator notificationDateGenerator;
  @Inject Provider<FirstWednesdayD3Notification> firstWednesdayD3NotificationProvider;

  /**
   * Built during field initialisation with this activity, so the fragment can reach the router and
   * the notification method directly.
   */
  ListFragment toolsFragment = new AdminToolsFragment(this);

  /**
   * Builds a model with id and type set to first_saturday, a trigger time from the date generator
   * and text from resources. It then sends the model through the notification object obtained from
   * the provider.
   */
  final void sendFirstSaturdayNotification() {
    NotificationModel notificationModel = new NotificationModel();
    notificationModel.element_id = "first_saturday";
    notificationModel.type = "first_saturday";
    notificationModel.trigger_date_notification = notificationDateGenerator.getTimeD3FirstSaturdayNotification();
    notificationModel.message = getResources().getString(R.string.reviews_saturday_notification);

    firstWednesdayD3NotificationProvider.get().sendNotification(NotificationManagerCompat.from(this), notificationModel);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // finish does not stop onCreate, so the layout, toolbar and fragment are still set up before
    // the activity closes.
    if (!EvsavelApplication.isAdminEnabled()) {
      finish();
    }

    setContentView(R.layout.activity_admin);

    setSupportActionBar((Toolbar) findViewById(R.id.admin_toolbar));
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("Admin & test tools");

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(R.id.activity_admin_list_fragment, toolsFragment);
    ft.commit();
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new AdminActivityModule());
    return modules;
  }

  /**
   * Home closes the screen; the base handler still runs for every item, and its result is
   * returned.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }
}

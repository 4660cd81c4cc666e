package com.evsavel.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.data.banner.model.BannerInfo;
import com.evsavel.app.features.main.MainPresenter;
import com.evsavel.app.features.main.MainView;
import com.evsavel.app.features.main.modules.MainActivityModule;
import com.evsavel.app.features.my_pois.PoisRatingActivityModule;
import com.evsavel.app.ui.fragments.FragmentFactory;
import com.evsavel.app.utils.SharedPreferenceManager;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The G2 home: the page of the bottom bar over it. Pages come from FragmentFactory by their key;
 * initial_home_page picks the first one (discover by default), and its item is selected in the bar.
 */
public class MainActivity extends BaseMVPActivity implements MainView {

  static final String[] PAGES = {"DISCOVER_PAGE", "INSPIRATOR_PAGE", "ALBUMS_PAGE", "MISSIONS_PAGE", "PROFILE_PAGE"};
  static final int[] ITEMS = {R.id.main_page_discover, R.id.main_page_inspirator, R.id.main_page_albums,
      R.id.main_page_missions, R.id.main_page_profile};

  @Inject FragmentFactory fragmentFactory;
  @Inject SharedPreferenceManager preferenceManager;
  private BottomNavigationView bottomBar;

  @Override public BasePresenter getBasePresenter() {
    return getObjectGraph().get(MainPresenter.class);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_home);
    bottomBar = (BottomNavigationView) findViewById(R.id.main_bottom_bar);
    bottomBar.inflateMenu(R.menu.menu_main_bottom_bar);

    String page = getIntent().getStringExtra("initial_home_page");
    if (page == null || !showPage(page)) {
      page = PAGES[0];
      showPage(page);
    }
    for (int i = 0; i < PAGES.length; i++) {
      if (PAGES[i].equals(page)) {
        bottomBar.setSelectedItemId(ITEMS[i]);
      }
    }
    bottomBar.setOnNavigationItemSelectedListener(this::onBottomBarItem);

    MainPresenter mainPresenter = (MainPresenter) presenter;
    mainPresenter.loadMissionBadges();
    mainPresenter.loadBanner();
    mainPresenter.checkPermissions();
  }

  /**
   * The cities' missions are fetched once, for the user signed in: a signed-out start keeps the
   * flag, so the fetch runs when the screen comes back after a sign-in.
   */
  @Override protected void onResume() {
    super.onResume();
    if (((MainPresenter) presenter).hasAccount()) {
      ((MainPresenter) presenter).loadAllMissions(preferenceManager.getBoolean("get_all_missions", true));
    }
  }

  private boolean onBottomBarItem(MenuItem item) {
    for (int i = 0; i < ITEMS.length; i++) {
      if (ITEMS[i] == item.getItemId()) {
        return showPage(PAGES[i]);
      }
    }
    return false;
  }

  /**
   * Shows the page with this key; false when FragmentFactory has no fragment for it. The page goes
   * in at once: on a screen created anew, the page restored without its injections leaves before
   * it builds its view.
   */
  private boolean showPage(String page) {
    Fragment fragment = fragmentFactory.createFragment(page);
    if (fragment == null) {
      return false;
    }
    getSupportFragmentManager().beginTransaction().replace(R.id.main_page_container, fragment).commitNow();
    if ("MISSIONS_PAGE".equals(page)) {
      ((MainPresenter) presenter).openMissionsPage();
    } else {
      ((MainPresenter) presenter).changePage(page);
    }
    return true;
  }

  @Override protected void onDestroy() {
    ((MainPresenter) presenter).cleanUp();
    super.onDestroy();
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new MainActivityModule());
    modules.add(new PoisRatingActivityModule());
    return modules;
  }

  /**
   * The permissions asked by a page were answered: the server side of them is checked again.
   */
  public void permissionsResponsed() {
    ((MainPresenter) presenter).checkPermissions();
  }

  @Override public void showMissionBadges(long missionBadges) {
    MenuItem missions = bottomBar.getMenu().findItem(R.id.main_page_missions);
    missions.setTitle("Missions " + missionBadges);
  }

  @Override public void showBanner(final BannerInfo bannerInfo) {
    Snackbar.make(findViewById(R.id.main_page_container), bannerInfo.getId(), Snackbar.LENGTH_INDEFINITE)
        .setAction("Open", new View.OnClickListener() {
          @Override public void onClick(View v) {
            ((MainPresenter) presenter).onBannerClick(bannerInfo.getId());
          }
        })
        .addCallback(new Snackbar.Callback() {
          @Override public void onDismissed(Snackbar snackbar, int event) {
            if (event == DISMISS_EVENT_SWIPE) {
              ((MainPresenter) presenter).onBannerDismiss(bannerInfo.getId());
            }
          }
        })
        .show();
  }

  @Override public void showMessage(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * The router starts screens from this activity, so their results are handed on to its page.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    getSupportFragmentManager().findFragmentById(R.id.main_page_container).onActivityResult(requestCode, resultCode, data);
  }
}

/*
 * Drawer screen that hosts the injected inbox fragment. onCreate sets the layout and the selected
 * drawer item before the base class runs, binds views, and sets up the toolbar. It then either
 * shows an indefinite snackbar asking for a hometown or dismisses it, and places the fragment in
 * the container with the intent extras as its arguments. The snackbar action reaches the presenter
 * through the static onInboxSnackbarAction, which records the tap and opens home. Each resume asks
 * the presenter to load contest info.
 */
package com.evsavel.app.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.DrawerBaseActivity;
import com.evsavel.app.base.DrawerModule;
import com.evsavel.app.base.DrawerPresenter;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.inbox.UserInboxActivityModule;
import com.evsavel.app.ui.fragments.UserInboxFragment;
import com.nispok.snackbar.Snackbar;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.SnackbarCallbacks;
import com.nispok.snackbar.SnackbarManager;

public class UserInboxActivity extends DrawerBaseActivity {

  @Inject
  UserInboxFragment fragment;
  @Bind(R.id.toolbar)
  Toolbar toolbar;

  private Snackbar snackbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // Runs before super.onCreate, so the layout and the inbox drawer item are already set when the
    // base activity's onCreate reads them.
    setLayoutAndSelection(R.layout.activity_user_inbox, R.id.inbox);

    super.onCreate(savedInstanceState);
    // The snackbar is built once per creation and reused by both branches of setupDrawer: the one
    // that shows it and the one that dismisses it.
    snackbar = Snackbar.with((Context) this);

    // Views must be bound before setupDrawer, which hands the toolbar to setSupportActionBar.
    ButterKnife.bind(this);

    setupDrawer();
    // The intent extras pass to the fragment as they are; an intent with no extras gives the
    // fragment null arguments.
    fragment.setArguments(getIntent().getExtras());
    getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
  }

  @Override protected void onResume() {
    super.onResume();
    ((DrawerPresenter) presenter).loadContestInfo(false);
  }

  //<editor-fold desc="Init methods" >
  private void setupDrawer() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);

    // Without a hometown the prompt snackbar is shown; with one, any snackbar still on screen is
    // dismissed.
    if (!((DrawerPresenter) presenter).hasHometown()) {
      getContestCounterView();
    } else {
      dismissSnackbar();
    }
  }
  //</editor-fold>

  @Override protected List<Object> getModules() {
    // Both modules are supplied to the base activity's graph: the inbox module and the shared
    // drawer module.
    List<Object> modules = new LinkedList<>();
    modules.add(new UserInboxActivityModule());
    modules.add(new DrawerModule());
    return modules;
  }

  private void getContestCounterView() {
    SnackbarManager.show(snackbar.text(UserInboxActivity.this.getResources().getString(R.string.about_me_select_your_hometown))
        .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
        .swipeToDismiss(true)
        .dismissOnActionClicked(false)
        .animation(false)
        .actionLabel(getResources().getString(R.string.about_me_title))
        .actionColor(getResources().getColor(R.color.link))
        .actionListener(SnackbarCallbacks.forActivity(this)), UserInboxActivity.this);
  }


  private void selectInboxSection(Snackbar snackbar) {
    ((DrawerPresenter) presenter).trackHometownSnackbar(Section.INBOX);
    ((DrawerPresenter) presenter).openHome();
  }

  private void dismissSnackbar() {
    // dismiss is only called while the snackbar is on screen.
    if (snackbar.isShowing()) {
      snackbar.dismiss();
    }
  }

  // Entry point for the snackbar's action listener.
  public static void onInboxSnackbarAction(UserInboxActivity activity, Snackbar snackbar) {
    // This static bridge lets callback code outside the class reach the private
    // selectInboxSection.
    activity.selectInboxSection(snackbar);
  }
}

/*
 * Screen that hosts AroundMeFragmentV2 with one toolbar button whose role follows the fragment's
 * detail mode. onCreate binds views, pads for a translucent status bar and attaches the fragment
 * with a listener that flips inDetailMode and swaps the icon. It then sends a tracking event when
 * launched with from_notification. The toolbar click and back press both call fragment.loadMore in
 * detail mode and otherwise leave the screen. The home menu item also calls loadMore in detail
 * mode and otherwise falls through to the default handling.
 */
package com.evsavel.app.features.aroundme;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.core.tracking.events.notifications.local.FirstSaturdayOpenLocalNotificationTrack;
import com.evsavel.app.features.main.modules.AroundMeModule;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class AroundMeActivity extends BaseActivity {

	/**
	 * Callbacks through which the fragment reports entering and leaving its detail view.
	 */
	static interface DetailModeListener {
		void onDetailShown();
		void onDetailHidden();
	}

	@Bind(R.id.toolbar_button) ImageView toolbarButton;
	@Bind(R.id.toolbar_button_container) View toolbarButtonContainer;
	@Inject FirstSaturdayOpenLocalNotificationTrack firstSaturdayOpenLocalNotificationTrack;

	private AroundMeFragmentV2 fragment;
	/**
	 * Starts false and is changed only by the DetailModeListener callbacks.
	 */
	private boolean inDetailMode;

	@Override
	protected void onCreate(Bundle savedInstaceState) {
		super.onCreate(savedInstaceState);
		setContentView(R.layout.activity_around_me);
		// Must run before the padding line, which reads toolbarButtonContainer.
		ButterKnife.bind(this);
		// Top padding equal to the status bar height keeps the button clear of a translucent
		// status bar.
		if (isTranslucentStatusBar()) toolbarButtonContainer.setPadding(0, getStatusBarHeight(), 0, 0);
		attachFragment();
		// A missing extra defaults to false, so no tracking event is sent.
		boolean fromNotification = getIntent().getBooleanExtra("from_notification", false);
		sendNotificationTrack(fromNotification);
	}

	private void sendNotificationTrack(boolean fromNotification) {
		if (fromNotification) {
			firstSaturdayOpenLocalNotificationTrack.send();
		}
	}

	private void attachFragment() {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		this.fragment = new AroundMeFragmentV2(
				new DetailModeListener() {
					@Override public void onDetailShown() {
						inDetailMode = true;
						showBackIcon();
					}
					@Override public void onDetailHidden() {
						inDetailMode = false;
						showMenuIcon();
					}
				});
		// replace removes whatever fragment already sits in the container.
		ft.replace(R.id.concIzquierda, this.fragment);
		ft.commit();
	}

	@OnClick(R.id.toolbar_button)
	public void onToolbarButtonClick() {
		// Outside detail mode, this click closes the activity.
		if (inDetailMode) {
			fragment.loadMore();
		} else {
			finish();
		}
	}

	private void showMenuIcon() {
		toolbarButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_menu));
	}

	private void showBackIcon() {
		toolbarButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_back));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only android.R.id.home in detail mode is consumed here. Home outside detail mode and
		// every other item go to the superclass.
		switch (item.getItemId()) {
			case android.R.id.home:
				if (inDetailMode) {
					fragment.loadMore();
					return true;
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override protected List<Object> getModules() {
		// Each call returns a new list holding a single AroundMeModule.
		List<Object> modules = new LinkedList<>();
		modules.add(new AroundMeModule());
		return modules;
	}

	@Override public void onBackPressed() {
		if (inDetailMode) {
			fragment.loadMore();
		} else super.onBackPressed();
	}

	public void hideToolbarButton() {
		// GONE removes the container from layout instead of only hiding it.
		toolbarButtonContainer.setVisibility(View.GONE);
	}

	public void showToolbarButton() {
		toolbarButtonContainer.setVisibility(View.VISIBLE);
	}
}

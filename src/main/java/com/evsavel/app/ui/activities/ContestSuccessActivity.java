/*
 * Shows the contest success screens as swipeable pages. onCreate inflates the layout, binds the
 * views and asks the presenter for success info. The presenter later calls showSuccess, which
 * sends a show-tracking event, builds one fragment per screen from the injected providers, and
 * attaches the filled adapter to the pager and indicator. A failed fetch closes the activity.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.contest.ContestShowTrack;
import com.evsavel.app.features.contest.ContestSuccessActivityModule;
import com.evsavel.app.features.contest.ContestSuccessPresenter;
import com.evsavel.app.features.contest.ContestSuccessView;
import com.evsavel.app.model.apiresults.ContestInfoSuccess;
import com.evsavel.app.ui.fragments.MixedContestPageFragment;
import com.evsavel.app.ui.fragments.TextContestPageFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

public class ContestSuccessActivity extends BaseMVPActivity implements ContestSuccessView {
  @Bind(R.id.viewpager) ViewPager viewpager;
  @Bind(R.id.indicator) CirclePageIndicator viewPagerIndicator;
  @Inject SimpleFragmentPagerAdapter pagerAdapter;
  @Inject Provider<MixedContestPageFragment> mixedContestPageFragmentProvider;
  @Inject Provider<TextContestPageFragment> textContestPageFragmentProvider;
  @Inject Provider<ContestShowTrack> contestShowTrack;

  @NonNull @Override public MvpPresenter getBasePresenter2() {
    return getPresenter();
  }

  @NonNull @Override public BasePresenter getBasePresenter() {
    return getPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reuses ContestActivity's layout, so the view ids in both binders line up.
    setContentView(R.layout.activity_contest);
    ButterKnife.bind(this);
    ((ContestSuccessPresenter) presenter).fetchSuccessInfo();
  }

  /**
   * Resolved from the activity graph on every call and returned by both base-presenter getters.
   */
  @NonNull public ContestSuccessPresenter getPresenter() {
    return getActivityGraph().get(ContestSuccessPresenter.class);
  }

  @Override protected List<Object> getModules() {
    List<Object> list = new LinkedList<>();
    // The module receives this activity's support fragment manager.
    list.add(new ContestSuccessActivityModule(getSupportFragmentManager()));

    return list;
  }

  /**
   * Unlike ContestActivity, no "contest_type" argument is passed and the close button is not
   * animated. Every screen other than "mixed" becomes a text page, and text pages also carry
   * button1Action under "contest_info".
   */
  @Override public void showSuccess(ContestInfoSuccess success) {
    List<ContestInfoSuccess.Screen> screens = success.response.data.configValue.screens;

    // Each call takes a track from the provider, then fills it and sends it.
    ContestShowTrack track = contestShowTrack.get();
    // Tracking reads the first screen's type, so an empty screen list throws here before any page
    // is built.
    track.setData(success.response.data.name, success.response.data.configValue.screens.get(0).type);
    track.send();

    for (int i = 0; i < screens.size(); i++) {
      Bundle args = new Bundle();
      Gson gson = new Gson();

      Fragment fragment;
      // A null type throws here, and a "mixed" screen needs at least one text entry.
      if (screens.get(i).type.equals("mixed")) {
        fragment = mixedContestPageFragmentProvider.get();

        args.putString("contest_title", screens.get(i).texts.get(0).title);
        args.putString("contest_body", screens.get(i).texts.get(0).body);
        args.putString("contest_counter", screens.get(i).counter);

        args.putString("contest_image", gson.toJson(screens.get(i).images));
        args.putString("contest_action", success.response.data.configValue.mainCtaAction);
      } else {
        fragment = textContestPageFragmentProvider.get();
        args.putString("contest_body", gson.toJson(screens.get(i).texts));
        args.putString("contest_action", success.response.data.configValue.mainCtaAction);
        args.putString("contest_info", screens.get(i).button1Action);
        args.putString("contest_counter", screens.get(i).counter);
      }
      fragment.setArguments(args);
      pagerAdapter.addFragment(fragment);
    }

    // The adapter is attached only after all pages are added, and the indicator follows so it sees
    // them.
    viewpager.setAdapter(pagerAdapter);
    viewpager.setOffscreenPageLimit(2);
    viewPagerIndicator.setViewPager(viewpager);
  }

  @Override public void showError() {
    close();
  }

  @OnClick(R.id.close_button)
  public void close() {
    // No close tracking happens here; the activity just finishes.
    finish();
  }
}

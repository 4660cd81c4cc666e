/*
 * Shows a contest as a set of swipeable pages, one fragment per configured screen, with a dot
 * indicator and a close button. Contest data either arrives as JSON in the "contest_info" intent
 * extra and becomes pages at once through setupPages, or is requested from the presenter and
 * delivered later through showInfo. Both paths fill the injected pager adapter with fragments from
 * the injected providers and hand each fragment screen fields as string arguments. They then
 * attach the adapter to the pager and the pager to the indicator. contestType records which path
 * was taken and is passed to every page and to tracking.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.features.contest.ContestActivityModule;
import com.evsavel.app.features.contest.ContestPresenter;
import com.evsavel.app.features.contest.ContestView;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.evsavel.app.ui.fragments.MixedContestPageFragment;
import com.evsavel.app.ui.fragments.TextContestPageFragment;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;
import unnamed.ViewAnimationUtils;

public class ContestActivity extends BaseMVPActivity implements ContestView {

  @Inject Provider<MixedContestPageFragment> mixedContestPageFragmentProvider;
  @Inject Provider<TextContestPageFragment> textContestPageFragmentProvider;
  @Inject SimpleFragmentPagerAdapter pagerAdapter;

  @Bind(R.id.viewpager) ViewPager viewpager;
  @Bind(R.id.indicator) CirclePageIndicator viewPagerIndicator;
  @Bind(R.id.close_button) ImageView closeButton;

  /**
   * Both onCreate branches overwrite this default, so pages and tracking only ever see "walkt" or
   * "menu".
   */
  private String contestType = "R";
  /**
   * Assigned only on the intent path. showInfo never stores its argument here, so on the presenter
   * path this stays null and close() skips close tracking.
   */
  private ContestInfoWalkt contestInfo;

  @NonNull @Override public MvpPresenter getBasePresenter2() {
    return getPresenter();
  }

  @NonNull @Override public BasePresenter getBasePresenter() {
    return getPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_contest);
    // Binding has to follow setContentView so the bound ids exist in the inflated layout.
    ButterKnife.bind(this);

    // Contest info passed in the intent is shown directly; otherwise the presenter loads it.
    if (getIntent().getStringExtra("contest_info") != null) {
      contestType = "walkt";
      // The extra is read twice, once for the null check and once for parsing.
      contestInfo =
          new Gson().fromJson(getIntent().getStringExtra("contest_info"), ContestInfoWalkt.class);
      ((ContestPresenter) presenter).trackShow(contestInfo, contestType);
      setupPages();
    } else {
      contestType = "menu";
      ((ContestPresenter) presenter).loadContestInfo();
    }
  }

  /**
   * Builds pages for the intent path. A "mixed" screen gets the title and body of its first text
   * entry plus its images as JSON, and a "text" screen gets its whole texts list as JSON. Any
   * other type is skipped, so screens of types mixed, text and video produce two pages. Action,
   * type and counter are set on every page.
   */
  private void setupPages() {
    List<ContestInfoWalkt.Screen> screens =
        contestInfo.response.data.configValue.screens;

    for (int i = 0; i < screens.size(); i++) {
      Bundle args = new Bundle();
      args.putString("contest_action", contestInfo.response.data.configValue.mainCtaAction);
      args.putString("contest_type", contestType);
      args.putString("contest_counter", screens.get(i).counter);

      // A screen with a null type throws here, and a "mixed" screen also needs at least one text
      // entry.
      if (screens.get(i).type.equals("mixed")) {
        Fragment fragment = mixedContestPageFragmentProvider.get();

        args.putString("contest_title", screens.get(i).texts.get(0).title);
        args.putString("contest_body", screens.get(i).texts.get(0).body);
        args.putString("contest_image", new Gson().toJson(screens.get(i).images));

        fragment.setArguments(args);
        pagerAdapter.addFragment(fragment);
      } else if (screens.get(i).type.equals("text")) {
        Fragment fragment = textContestPageFragmentProvider.get();

        args.putString("contest_body", new Gson().toJson(screens.get(i).texts));

        fragment.setArguments(args);
        pagerAdapter.addFragment(fragment);
      }
    }

    // The adapter is set only after every fragment has been added, and the indicator is attached
    // afterwards so it sees the full page count.
    viewpager.setAdapter(pagerAdapter);
    // Keeps up to two pages on each side of the current one alive, so with three pages none is
    // destroyed while swiping.
    viewpager.setOffscreenPageLimit(2);
    viewPagerIndicator.setViewPager(viewpager);
    ViewAnimationUtils.animate(closeButton, 100);
  }

  /**
   * Looked up from the activity graph on every call; both base-presenter getters return this same
   * lookup.
   */
  @NonNull public ContestPresenter getPresenter() {
    return getActivityGraph().get(ContestPresenter.class);
  }

  @Override protected List<Object> getModules() {
    List<Object> list = new LinkedList<>();
    // The contest module receives this activity's support fragment manager.
    list.add(new ContestActivityModule(getSupportFragmentManager()));

    return list;
  }

  /**
   * Presenter-path counterpart of setupPages, with three differences. Every non-"mixed" screen
   * becomes a text page, text pages also get button1Action under "contest_info", and show tracking
   * runs after the fragments are added rather than before.
   */
  @Override public void showInfo(ContestInfoWalkt info) {
    List<ContestInfoWalkt.Screen> screens = info.response.data.configValue.screens;

    for (int i = 0; i < screens.size(); i++) {
      Bundle args = new Bundle();
      Gson gson = new Gson();

      args.putString("contest_type", contestType);

      Fragment fragment;
      if (screens.get(i).type.equals("mixed")) {
        fragment = mixedContestPageFragmentProvider.get();

        args.putString("contest_title", screens.get(i).texts.get(0).title);
        args.putString("contest_body", screens.get(i).texts.get(0).body);
        args.putString("contest_counter", screens.get(i).counter);

        args.putString("contest_image", gson.toJson(screens.get(i).images));
        args.putString("contest_action", info.response.data.configValue.mainCtaAction);
      } else {
        fragment = textContestPageFragmentProvider.get();
        args.putString("contest_body", gson.toJson(screens.get(i).texts));
        args.putString("contest_action", info.response.data.configValue.mainCtaAction);
        args.putString("contest_info", screens.get(i).button1Action);
        args.putString("contest_counter", screens.get(i).counter);
      }
      fragment.setArguments(args);
      pagerAdapter.addFragment(fragment);
    }
    ((ContestPresenter) presenter).trackShow(info, contestType);
    viewpager.setAdapter(pagerAdapter);
    viewpager.setOffscreenPageLimit(2);
    viewPagerIndicator.setViewPager(viewpager);
    ViewAnimationUtils.animate(closeButton, 100);
  }

  @Override public void showError() {
    // A failed load just closes the activity, and a close is tracked only if contestInfo was set.
    close();
  }

  @OnClick(R.id.close_button)
  public void close() {
    // Only the intent path sets contestInfo, so only that path records a close.
    if (contestInfo != null) {
      ((ContestPresenter) presenter).trackClose(contestInfo, contestType);
    }
    finish();
  }
}

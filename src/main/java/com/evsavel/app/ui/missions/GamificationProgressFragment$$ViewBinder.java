package com.evsavel.app.ui.missions;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GamificationProgressFragment$$ViewBinder<T extends GamificationProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated layout. The quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, 2131297297, "field 'progressStepBar'");
    target.progressStepBar = finder.castView(view, 2131297297, "field 'progressStepBar'");
    view = finder.findRequiredView(source, 2131297378, "field 'rootView'");
    target.rootView = finder.castView(view, 2131297378, "field 'rootView'");
    view = finder.findRequiredView(source, 2131296888, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, 2131296888, "field 'headerImageView'");
    view = finder.findRequiredView(source, 2131296484, "field 'challengeTitle'");
    target.challengeTitle = finder.castView(view, 2131296484, "field 'challengeTitle'");
    view = finder.findRequiredView(source, 2131296274, "field 'aboutProgress'");
    target.aboutProgress = finder.castView(view, 2131296274, "field 'aboutProgress'");
    view = finder.findRequiredView(source, 2131296716, "field 'endLevel'");
    target.endLevel = finder.castView(view, 2131296716, "field 'endLevel'");
    view = finder.findRequiredView(source, 2131297514, "field 'startLevel'");
    target.startLevel = finder.castView(view, 2131297514, "field 'startLevel'");
    view = finder.findRequiredView(source, 2131296981, "field 'levelView'");
    target.levelView = finder.castView(view, 2131296981, "field 'levelView'");
    view = finder.findRequiredView(source, 2131296984, "field 'levelInfo'");
    target.levelInfo = finder.castView(view, 2131296984, "field 'levelInfo'");
    view = finder.findRequiredView(source, 2131296828, "field 'claim'");
    target.claim = finder.castView(view, 2131296828, "field 'claim'");
    view = finder.findRequiredView(source, 2131296832, "field 'footerAwards' and method 'onAwardsFooterClick'");
    // footerAwards is declared as a plain View, so no castView is needed.
    target.footerAwards = view;
    // The debouncing listener drops clicks that arrive too close together, so rapid taps do not
    // fire a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAwardsFooterClick();
      }
    });
    view = finder.findRequiredView(source, 2131296833, "field 'footerContest' and method 'onFooterClaimClick'");
    target.footerContest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterClaimClick();
      }
    });
    view = finder.findRequiredView(source, 2131296569, "field 'footerContestText'");
    target.footerContestText = finder.castView(view, 2131296569, "field 'footerContestText'");
    view = finder.findRequiredView(source, 2131296829, "field 'footerContestClaim'");
    target.footerContestClaim = finder.castView(view, 2131296829, "field 'footerContestClaim'");
    // Click-only views get a listener but no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, 2131297459, "method 'onSeeMyChallengesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMyChallengesClick();
      }
    });
    view = finder.findRequiredView(source, 2131297151, "method 'onNextChallengeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextChallengeClick();
      }
    });
    view = finder.findRequiredView(source, 2131296512, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here. The listeners stay attached to the views, which are discarded
    // with the fragment's view.
    target.progressStepBar = null;
    target.rootView = null;
    target.headerImageView = null;
    target.challengeTitle = null;
    target.aboutProgress = null;
    target.endLevel = null;
    target.startLevel = null;
    target.levelView = null;
    target.levelInfo = null;
    target.claim = null;
    target.footerAwards = null;
    target.footerContest = null;
    target.footerContestText = null;
    target.footerContestClaim = null;
  }
}

/*
 * Wires GamificationProgressFragment's views and click handlers to an inflated view tree. bind()
 * looks up each required view by id under source, casts it to the field's declared type and stores
 * it on the target. For four clickable views it attaches a debouncing listener that calls the
 * matching fragment method. Three of those views are used only for clicks and get no field.
 * unbind() clears the fields again. Every lookup in bind() is required, so both the city and the
 * discover layout must contain all fourteen bound ids and all five clickable ids.
 */
package com.evsavel.app.ui.missions;

import android.view.View;
import com.evsavel.app.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class GamificationProgressFragment$$ViewBinder<T extends GamificationProgressFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the quoted text only names the field in that
    // exception's message.
    view = finder.findRequiredView(source, R.id.progress_step_bar, "field 'progressStepBar'");
    // castView converts the found View to the field's type, ProgressStepBar here, and fails with
    // the same description if the view is of another type.
    target.progressStepBar = finder.castView(view, R.id.progress_step_bar, "field 'progressStepBar'");
    view = finder.findRequiredView(source, R.id.root_view_progress, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_view_progress, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.header_imageview, "field 'headerImageView'");
    target.headerImageView = finder.castView(view, R.id.header_imageview, "field 'headerImageView'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'challengeTitle'");
    target.challengeTitle = finder.castView(view, R.id.header_title, "field 'challengeTitle'");
    view = finder.findRequiredView(source, R.id.about_progress, "field 'aboutProgress'");
    target.aboutProgress = finder.castView(view, R.id.about_progress, "field 'aboutProgress'");
    view = finder.findRequiredView(source, R.id.last_level, "field 'endLevel'");
    target.endLevel = finder.castView(view, R.id.last_level, "field 'endLevel'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'startLevel'");
    target.startLevel = finder.castView(view, R.id.user_level, "field 'startLevel'");
    view = finder.findRequiredView(source, R.id.user_level_levelview, "field 'levelView'");
    target.levelView = finder.castView(view, R.id.user_level_levelview, "field 'levelView'");
    view = finder.findRequiredView(source, R.id.level_text, "field 'levelInfo'");
    target.levelInfo = finder.castView(view, R.id.level_text, "field 'levelInfo'");
    view = finder.findRequiredView(source, R.id.footer_claim, "field 'claim'");
    target.claim = finder.castView(view, R.id.footer_claim, "field 'claim'");
    // This view is both a field and a click target, so its description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.footer_awards, "field 'footerAwards' and method 'onAwardsFooterClick'");
    // The field is typed as plain View, so no cast is needed.
    target.footerAwards = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap calls onAwardsFooterClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAwardsFooterClick();
      }
    });
    // The method is onFooterClaimClick, so a tap here opens challenges through the presenter
    // rather than acting on footer_claim.
    view = finder.findRequiredView(source, R.id.footer_contest, "field 'footerContest' and method 'onFooterClaimClick'");
    target.footerContest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFooterClaimClick();
      }
    });
    view = finder.findRequiredView(source, R.id.footer_contest_text, "field 'footerContestText'");
    target.footerContestText = finder.castView(view, R.id.footer_contest_text, "field 'footerContestText'");
    view = finder.findRequiredView(source, R.id.footer_contest_claim, "field 'footerContestClaim'");
    target.footerContestClaim = finder.castView(view, R.id.footer_contest_claim, "field 'footerContestClaim'");
    // This button is bound only for its click; the fragment keeps no field for it.
    view = finder.findRequiredView(source, R.id.see_my_challenges_button, "method 'onSeeMyChallengesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeeMyChallengesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.next_challenge_button, "method 'onNextChallengeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextChallengeClick();
      }
    });
    // The close_my_challenges view calls close(), which passes the back press to the hosting
    // activity.
    view = finder.findRequiredView(source, R.id.close_my_challenges, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are reset here; the click listeners set in bind() stay attached to their views.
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

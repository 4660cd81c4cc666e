/*
 * Shows a milestone screen after mission progress. onCreateView parses the "gamification_data"
 * argument as a CityMission whose nested JSON strings hold progress, mission info and feature
 * flags, then inflates the discover or standard layout. setupViews runs from onActivityCreated and
 * relies on progress, discoverMode and the bound views already being set by onCreateView. It fills
 * the header, texts, level labels and a segmented progress bar, then after 800 ms animates the bar
 * and opens confetti; when the animation ends, updateProgress empties the bar and rotates the
 * level view. The buttons either finish the host activity with result 3028 or return to
 * MainActivity's missions page, and presenter callbacks toggle the footer views.
 */
package com.evsavel.app.ui.missions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.LevelView;
import com.evsavel.app.components.EvsavelConfetti;
import com.evsavel.app.components.ProgressStepBar;
import com.evsavel.app.components.TopCropImageView;
import com.evsavel.app.core.tracking.events.gamification.GamificationProgressPageView;
import com.evsavel.app.core.tracking.events.gamification.MyChallengesButtonClickTrackEvent;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.gamification.GamificationProgressPresenter;
import com.evsavel.app.features.gamification.GamificationProgressView;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;
import com.evsavel.app.ui.activities.MainActivity;

import java.util.List;

import javax.inject.Inject;

import unnamed.CityMission;
import unnamed.DisplayUtils;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.utils.ImageLoader;
import unnamed.ImageUrlBuilder;

/**
 * GamificationMillestoneFragment.
 */

public class GamificationMillestoneFragment extends BaseMVPFragment implements GamificationProgressView {

    @Bind(R.id.progress_step_bar) ProgressStepBar progressStepBar;
    @Bind(R.id.rootView) PercentRelativeLayout rootView;
    @Bind(R.id.title) TextView challengeTitle;
    @Bind(R.id.about_progress) TextView aboutProgress;
    @Bind(R.id.headerImageView) TopCropImageView headerImageView;
    @Bind(R.id.end_level) TextView endLevel;
    @Bind(R.id.start_level) TextView startLevel;
    @Bind(R.id.level_view) LevelView levelView;
    @Bind(R.id.levelInfo) TextView levelInfo;
    @Bind(R.id.claim) TextView claim;
    @Bind(R.id.footerAwards) View footerAwards;
    @Bind(R.id.footerContest) View footerContest;
    @Bind(R.id.footerContestText) TextView footerContestText;
    @Bind(R.id.seeAwards) View seeAwardsButton;
    @Bind(R.id.footerContestClaim) TextView footerContestClaim;

    /**
     * Field initializers run before the constructor body, so the injected loader replaces the
     * default one created at the field.
     */
    @Inject public GamificationMillestoneFragment(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    private ImageLoader imageLoader = new ImageLoader();
    private GamificationProgress progress;
    /**
     * Chooses both the inflated layout and whether the header, title and success text come from
     * the discover or the city-mission branch.
     */
    private boolean discoverMode = false;
    /**
     * Holds the delayed bar animation and confetti callbacks on the main thread; it is cleared in
     * onDestroyView.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String cityMission = getArguments().getString("gamification_data");

        CityMission frontalData = new Gson().fromJson(cityMission, CityMission.class);

        // progress comes from the flags JSON, while setupViews reads mData from the mission-info
        // JSON: the labels and segments use mData, and the title, type, tracking and
        // post-animation reset use progress.
        progress = new Gson().fromJson(frontalData.getFlagsJson(), GamificationProgress.class);

        // A case-sensitive match, and a null type gives false, selecting the standard layout.
        discoverMode = "discover".equals(progress.getType());

        View root = inflater.inflate(discoverMode ? R.layout.fragment_gamification_improved_discover : R.layout.fragment_gamification_improved, null, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override public MvpPresenter createPresenter() {
        return resolvePresenter();
    }

    public GamificationProgressPresenter resolvePresenter() {
        return getScopedGraph().get(GamificationProgressPresenter.class);
    }

    @Override protected List<Object> getModules() {
        return null;
    }

    @Override public void onDestroyView() {
        // Pending callbacks are removed before unbinding, so a delayed bar animation or confetti
        // cannot run against unbound views.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setupViews() {
        ((GamificationProgressPresenter) presenter).loadAwards();

        String contest = ((GamificationProgressPresenter) presenter).getContestName();
        String claimText = ((GamificationProgressPresenter) presenter).getContestSubtitle();
        // A null contest name hides the contest footer; otherwise the name and subtitle are shown.
        if (contest == null) {
            footerContest.setVisibility(View.GONE);
        } else {
            footerContest.setVisibility(View.VISIBLE);
            footerContestText.setText(contest);
            footerContestClaim.setText(claimText);
        }

        String cityMission = getArguments().getString("gamification_data");

        CityMission frontalData = new Gson().fromJson(cityMission, CityMission.class);

        GamificationProgress mData = new Gson().fromJson(frontalData.getMissionInfoJson(),
                GamificationProgress.class);

        // The feature flags are nested inside progress, not mData, and supply the success text for
        // either mode.
        GamificationFeatureFlagModel flags = new Gson().fromJson(progress.getFeatureFlagsJson(),
                GamificationFeatureFlagModel.class);

        String imageUrl = getArguments().getString("imageUrl","");

        // Sends a page-view event on every setupViews call, that is, each time the host activity
        // is created for this fragment.
        trackPageView(progress);

        if (!discoverMode) {
            imageLoader.with(getContext()).load(imageUrl).size(ImageLoader.Size.MEDIUM)
                    .into(headerImageView);
            challengeTitle.setText(progress.getTitle());
            aboutProgress.setText(flags.cityMission.successText);
        } else {
            imageLoader.with(getContext()).load(R.drawable.gamification_discover_header).into(headerImageView);
            challengeTitle.setText(getString(R.string.gamification_highest_mission_name));
            aboutProgress.setText(flags.discoverMission.successText);
        }
        // Levels are shown one-based. With getLevelIndex() == 2, the view shows 3, start reads level 3
        // and end reads level 4.
        levelView.setLevel(mData.getLevelIndex() + 1);
        int end = mData.getLevelIndex() + 1;
        int next = mData.getLevelIndex() + 2;
        startLevel.setText(getString(R.string.level_description, end));
        endLevel.setText(getString(R.string.level_description, next));

        // When the fill animation ends, the bar and labels are rebuilt from progress rather than
        // from mData.
        progressStepBar.setProgressAnimationListener(new ProgressStepBar.Listener() {
            @Override public void onProgressAnimationComplete() {
                // move on to the next level once the bar is full
                updateProgress(progress);
            }
        });
        // The filled count is the total minus the pending missions: 5 total with 2 pending gives 5
        // segments, 3 of them filled.
        progressStepBar.addSegments(mData.getTotalMissions(), mData.getTotalMissions()-mData.getPendingMissions());
        progressStepBar.setHeight(15);

        // Both callbacks use the same 800 ms delay, so the bar animation and the confetti start
        // together, the bar being posted first.
        handler.postDelayed(() -> {
            progressStepBar.setBlockProgressSmoothly();
        }, 800);

        handler.postDelayed(() -> {
            EvsavelConfetti.openConfetti(getContext(), rootView, EvsavelConfetti.TYPE_DENSE);
        }, 800);
    }

    private void trackPageView(GamificationProgress progress) {
        new GamificationProgressPageView()
                .setEventProperties(progress.getType(), progress.getCityId(),computePoints(progress),progress.getLevelIndex() + 1,Section.MISSION_MILLESTONE).send();

    }

    // five points per completed level plus the steps done in the current one
    private int computePoints(GamificationProgress progress) {
        // The 5 is fixed and does not follow getTotalMissions. For example, level index 2 with 1
        // pending gives 2 * 5 + (5 - 1) = 14.
        return progress.getLevelIndex() * 5 + (5-progress.getPendingMissions());
    }

    private void updateProgress(GamificationProgress p) {
        progressStepBar.reset();
        // Zero filled segments, so the bar starts the next level empty.
        progressStepBar.addSegments(p.getTotalMissions(), 0);
        progressStepBar.setHeight(15);
        // Receives the same one-based level that the start label shows.
        levelView.rotate(p.getLevelIndex() + 1);
        int end = p.getLevelIndex() + 1;
        int next = p.getLevelIndex() + 2;
        startLevel.setText(getString(R.string.level_description, end));
        endLevel.setText(getString(R.string.level_description, next));
    }

    @OnClick(R.id.seeMyChallenges)
    public void onSeeMyChallengesClick() {
        new MyChallengesButtonClickTrackEvent().setEventProperties(progress.getLevelIndex() +1, computePoints(progress), progress.getCityId(), Section.MISSION_MILLESTONE).send();

        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("initial_home_page", "MISSIONS_PAGE");
        intent.putExtra("check_section", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task and removes the
        // activities above it, so the extras reach that instance instead of a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishes the host right after launching, so this screen is not left in the back stack.
        getActivity().finish();
    }

    @OnClick(R.id.nextChallenge)
    public void onNextChallengeClick() {
        ((GamificationProgressPresenter) presenter).trackAddExperiencesClick(progress, Section.MISSION_MILLESTONE);
        // Defaults to false when the argument is absent.
        boolean isNewPoi = getArguments().getBoolean("is_new_poi", false);
        Activity activity = getActivity();
        // A new POI returns 3028 with no data. Otherwise the result intent carries is_new_poi,
        // which in that branch is always false.
        if (isNewPoi) {
            activity.setResult(3028);
            activity.finish();
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_new_poi", isNewPoi);
            intent.putExtras(bundle);
            activity.setResult(3028, intent);
            activity.finish();
        }
    }

    @OnClick(R.id.close)
    public void close() {
        // Goes through the host's back handling; in GamificationActivity that sets result 3028 and
        // finishes.
        getActivity().onBackPressed();
    }

    @Override public void showLevel(String text) {
        // The view's current text is used as the format string, so the first call fills its
        // placeholder and any later call formats the already-filled text.
        String levelInfoText = levelInfo.getText().toString();
        levelInfo.setText(String.format(levelInfoText, text));
    }

    /**
     * The cast requires footerContest's layout params to be RelativeLayout.LayoutParams. The 30 dp
     * margin is converted to pixels for the current display.
     */
    public void adjustFooter() {
        footerAwards.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) footerContest.getLayoutParams()).topMargin = DisplayUtils.dpToPx(getContext(), 30);
    }

    public void showClaimedState() {
        levelInfo.setText(R.string.claimed_header);
        claim.setText(R.string.claimed_content);
    }

    /**
     * Does the same as showNewAwardsButton; both only make the awards footer visible.
     */
    @Override public void showAwardsButton() {
        footerAwards.setVisibility(View.VISIBLE);
    }

    @Override public void showNewAwardsButton() {
        footerAwards.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.footerAwards)
    public void onAwardsFooterClick() {
        ((GamificationProgressPresenter) presenter).onAwardsButtonClicked(Section.MISSION_MILLESTONE);
    }

    @OnClick(R.id.footerContest)
    public void onFooterContestClick() {
        ((GamificationProgressPresenter) presenter).openChallenges();
    }
}

/*
 * Shows progress in a city or "discover" mission. onCreateView parses the "gamification_data"
 * argument, which is a CityMission whose flags JSON holds a GamificationProgress. It picks one of
 * two layouts by the progress type and binds the views. onActivityCreated then calls
 * refreshProgressViews: this starts the presenter's award loading, fills the contest footer and
 * parses the progress and its feature flags. It then calls bindProgress for texts, header, levels
 * and step segments, and animates the step bar a second later. Presenter callbacks toggle the
 * footers, and clicks go to the presenter or finish the activity with result code 3028. All
 * delayed UI work goes through one Handler that onDestroyView clears.
 */
package com.evsavel.app.ui.missions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.gamification.GamificationProgressPresenter;
import com.evsavel.app.features.gamification.GamificationProgressView;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import java.util.List;

import javax.inject.Inject;

import unnamed.CityMission;
import unnamed.DisplayUtils;
import com.evsavel.app.features.gamification.bundle_model.GamificationProgress;
import com.evsavel.app.utils.ImageLoader;
import unnamed.ImageUrlBuilder;

public class GamificationProgressFragment extends BaseMVPFragment implements GamificationProgressView {

    @Bind(R.id.progress_step_bar)
    ProgressStepBar progressStepBar;
    @Bind(R.id.root_view_progress)
    PercentRelativeLayout rootView;
    @Bind(R.id.header_imageview)
    TopCropImageView headerImageView;
    @Bind(R.id.header_title)
    TextView challengeTitle;
    @Bind(R.id.about_progress)
    TextView aboutProgress;
    @Bind(R.id.last_level)
    TextView endLevel;
    @Bind(R.id.user_level)
    TextView startLevel;
    @Bind(R.id.user_level_levelview)
    LevelView levelView;
    @Bind(R.id.level_text)
    TextView levelInfo;
    @Bind(R.id.footer_claim)
    TextView claim;
    @Inject ImageLoader imageLoader;
    @Bind(R.id.footer_awards)
    View footerAwards;
    @Bind(R.id.footer_contest)
    View footerContest;
    @Bind(R.id.footer_contest_text)
    TextView footerContestText;
    @Bind(R.id.footer_contest_claim)
    TextView footerContestClaim;

    /**
     * Parsed in onCreateView and again in refreshProgressViews; the click handlers pass it to the
     * presenter for tracking.
     */
    private GamificationProgress progressData;

    /**
     * Null until bindProgress runs; set to milestone or progress by the show methods and passed
     * along with click tracking.
     */
    private Section section;

    /**
     * All delayed confetti and step-bar posts go through this one handler, so onDestroyView can
     * cancel them together.
     */
    private Handler handler = new Handler();
    /**
     * Decides both the layout inflated and whether bindProgress shows discover or city progress.
     */
    private boolean isDiscover;

    @Inject
    public GamificationProgressFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The argument must be present: if it is absent, getString returns null, Gson returns a
        // null CityMission, and the next line throws.
        String cityMissionString = getArguments().getString("gamification_data");
        Gson gson = new Gson();
        CityMission cityMission = gson.fromJson(cityMissionString, CityMission.class);
        progressData = gson.fromJson(cityMission.getFlagsJson(), GamificationProgress.class);
        // Calling equals on the constant means a null type selects the city layout instead of
        // throwing.
        isDiscover = "discover".equals(progressData.getType());
        int layoutId;

        View view;
        if (isDiscover) {
            layoutId = R.layout.fragment_gamification_progress_discover;
            view = inflater.inflate(layoutId, null, false);
        } else {
            layoutId = R.layout.fragment_gamification_progress;
            view = inflater.inflate(layoutId, null, false);
        }
        // Fields are bound before the view is returned, so refreshProgressViews in
        // onActivityCreated finds them set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshProgressViews();
    }

    @Override protected List<Object> getModules() {
        return null;
    }

    private void refreshProgressViews() {

        ((GamificationProgressPresenter) presenter).loadAwards();

        String contestName = ((GamificationProgressPresenter) presenter).getContestName();
        String contestSubtitle = ((GamificationProgressPresenter) presenter).getContestSubtitle();

        // A null contest name hides the whole contest footer; otherwise the name and subtitle are
        // shown, and the subtitle may be null.
        if (contestName == null) {
            footerContest.setVisibility(View.GONE);
        } else {
            footerContest.setVisibility(View.VISIBLE);
            footerContestText.setText(contestName);
            footerContestClaim.setText(contestSubtitle);
        }

        String cityMissionString = getArguments().getString("gamification_data");
        Gson gson = new Gson();
        CityMission cityMission = gson.fromJson(cityMissionString, CityMission.class);
        progressData = gson.fromJson(cityMission.getFlagsJson(), GamificationProgress.class);
        // The feature flags are a second JSON string nested inside the progress data, parsed the
        // same way.
        GamificationFeatureFlagModel gamificationFeatureFlagModel = gson.fromJson(progressData.getFeatureFlagsJson(), GamificationFeatureFlagModel.class);

        bindProgress(progressData, gamificationFeatureFlagModel);

        // The smooth fill starts one second after binding; going through handler lets
        // onDestroyView cancel it if the view goes away first.
        handler.postDelayed(() -> progressStepBar.setBlockProgressSmoothly(), 1000);
    }


    private void bindProgress(GamificationProgress data, GamificationFeatureFlagModel gamificationFeatureFlagModel) {

        int level = data.getLevelIndex();
        int totalPois = data.getTotalMissions();
        // The mission comes as it stood before this place: one place less is still to go after it,
        // and stepsLeft counts the places done, this one included (5 POIs, 5 pending, gives 1).
        int visitedParsed = data.getPendingMissions() - 1;
        int stepsLeft = totalPois - visitedParsed;
        String headerUrl = getArguments().getString("imageUrl", "");
        // The presenter chooses the message from level, places done, flags and type; any "_CITY_"
        // token in it is then replaced by the mission title.
        String progressText = ((GamificationProgressPresenter) presenter).selectProgressText(level, stepsLeft, gamificationFeatureFlagModel, data.getType());
        progressText = progressText.replace("_CITY_", data.getTitle());
        aboutProgress.setText(progressText);

        if (!isDiscover) {
            showCityProgress(data, level, stepsLeft, headerUrl);
        }
        else {
            showDiscoverProgress(data, level, totalPois, visitedParsed);
        }

        // Shows the next level and the one after it, counted from one: level index 0 displays 1
        // and 2.
        int startLvl = level + 1;
        int endLvl = level + 2;
        startLevel.setText(getString(R.string.mission_level, startLvl));
        endLevel.setText(getString(R.string.mission_level, endLvl));

        // The info view for this progress is added when the bar's animation starts; this is set
        // before the segments are added.
        progressStepBar.setProgressAnimationListener(new ProgressStepBar.Listener() {
            @Override public void onProgressAnimationStart() {
                progressStepBar.addInfoView(data);
            }
        });

        // totalPois sets the number of segments; with 5 places and 5 pending, stepsLeft is 1, so 0
        // is passed as the second argument.
        progressStepBar.addSegments(totalPois, stepsLeft - 1);
    }

    private void showDiscoverProgress(GamificationProgress data, int level, int totalPois, int visited) {
        int placeHolder = R.drawable.landscape1;
        // Discover missions use a fixed drawable as the header instead of a downloaded image.
        imageLoader.with(getContext()).loadResource(placeHolder).into(headerImageView);
        challengeTitle.setText(getString(R.string.mission_level_title));

        // visited is pending minus one, so this holds when pending equals totalPois, the same case
        // as stepsLeft == 1 in showCityProgress: 5 places and 5 pending give visited 4, which
        // equals 5 - 1.
        if (level == 0 && visited == totalPois-1) {
            section = Section.MISSION_MILLESTONE;
            // The milestone unlocks the level badge and fires dense confetti; every other case
            // sets the badge to the next level and fires light confetti. Both delays are 800 ms.
            levelView.unlock();

            handler.postDelayed(() -> EvsavelConfetti.openConfetti(getContext(), rootView, EvsavelConfetti.TYPE_DENSE), 800);
            ((GamificationProgressPresenter) presenter).sendProgressPageView("discover", section, data);
        }
        else {
            section = Section.MISSION_PROGRESS;
            levelView.setLevel(level + 1);
            ((GamificationProgressPresenter) presenter).sendProgressPageView("discover", section, data);
            handler.postDelayed(() -> EvsavelConfetti.openConfetti(getContext(), rootView, EvsavelConfetti.TYPE_LIGHT), 800);
        }
    }

    private void showCityProgress(GamificationProgress data, int level, int stepsLeft, String headerUrl) {
        // headerUrl comes from the "imageUrl" argument and is "" when that argument is absent.
        String endingUrl = headerUrl;

        // City missions load their header from the URL at medium size into the top-cropped image
        // view.
        imageLoader.with(getContext()).loadUrl(endingUrl).size(ImageLoader.Size.MEDIUM).into(headerImageView);
        challengeTitle.setText(data.getTitle());

        // Here the milestone is the first level (index 0) with stepsLeft of 1; see
        // showDiscoverProgress for the same test written on visited.
        if (level == 0 && stepsLeft == 1) {
            levelView.unlock();

            handler.postDelayed(() -> EvsavelConfetti.openConfetti(getContext(), rootView, EvsavelConfetti.TYPE_DENSE), 800);
            section = Section.MISSION_MILLESTONE;
            ((GamificationProgressPresenter) presenter).sendProgressPageView("city", section, data);
        }
        else {
            section = Section.MISSION_PROGRESS;
            levelView.setLevel(level + 1);
            ((GamificationProgressPresenter) presenter).sendProgressPageView("city", section, data);
            handler.postDelayed(() -> EvsavelConfetti.openConfetti(getContext(), rootView, EvsavelConfetti.TYPE_LIGHT), 800);
        }
    }



    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    public GamificationProgressPresenter providePresenter() {
        // The presenter comes from the fragment's scoped graph; createPresenter delegates here,
        // and every cast of presenter in this class relies on that type.
        return getScopedGraph().get(GamificationProgressPresenter.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued confetti and step-bar lambdas are removed before unbinding, so none run against
        // views whose fields are about to be nulled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.see_my_challenges_button)
    public void onSeeMyChallengesClick() {
        ((GamificationProgressPresenter) presenter).trackMyChallengesClick(progressData, section);
        ((GamificationProgressPresenter) presenter).goBack();
    }

    @OnClick(R.id.footer_contest)
    public void onFooterClaimClick() {
        ((GamificationProgressPresenter) presenter).openChallenges();
    }

    @OnClick(R.id.next_challenge_button)
    public void onNextChallengeClick() {
        ((GamificationProgressPresenter) presenter).trackAddExperiencesClick(progressData, section);

        // The flag defaults to false when the argument is missing.
        boolean isNewPoi = getArguments().getBoolean("is_new_poi", false);

        Activity activity = getActivity();

        // Both branches finish with result code 3028; only the else branch attaches an Intent, and
        // its "is_new_poi" extra is always false there.
        if (isNewPoi) {
            activity.setResult(3028);
            activity.finish();
        } else {
            Intent intent = new Intent();
            Bundle args = new Bundle();
            args.putBoolean("is_new_poi", isNewPoi);
            intent.putExtras(args);
            activity.setResult(3028, intent);
            activity.finish();
        }
    }

    @OnClick(R.id.close_my_challenges)
    public void close() {
        // Closing is handed to the activity's back handling rather than finishing it directly.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.footer_awards)
    public void onAwardsFooterClick() {
        ((GamificationProgressPresenter) presenter).onAwardsButtonClicked(Section.MISSION_PROGRESS);
    }

    /**
     * The presenter calls this and showNewAwardsButton, and both only make the awards footer
     * visible.
     */
    @Override public void showAwardsButton() {
        footerAwards.setVisibility(View.VISIBLE);
    }

    @Override public void showNewAwardsButton() {
        footerAwards.setVisibility(View.VISIBLE);
    }

    @Override public void showLevel(String level) {
        // The text from the layout is used as the format pattern, so it must contain a specifier
        // for the level; a second call would format text that is already filled in.
        levelInfo.setText(String.format(levelInfo.getText().toString(), level));
    }

    /**
     * Hides the awards footer and puts a 30 dp top margin, converted to pixels, on the contest
     * footer; the cast requires that footer's parent to use RelativeLayout parameters.
     */
    public void showContestFooterWithoutAwards() {
        footerAwards.setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) footerContest.getLayoutParams()).topMargin = DisplayUtils.dpToPx(getContext(), 30);
    }

    /**
     * Replaces the level text and the claim with fixed error and reference strings.
     */
    public void showEmptyState() {
        levelInfo.setText(R.string.my_challenges_error);
        claim.setText(R.string.contest_claim_references);
    }
}

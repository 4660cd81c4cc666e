/*
 * Shows one GamificationMission as a city-mission list row. inflate builds the row and binds the
 * annotated views. setUpView then reads missionDescription, so it depends on that binding. render
 * fills in the picture, name, level, description and a segmented progress bar from the mission's
 * counters, and a tap on the container passes the mission's details to the listener.
 */
package com.evsavel.app.ui.missions.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.evsavel.app.R;
import com.evsavel.app.components.LevelView;
import com.evsavel.app.components.ProgressStepBar;
import com.evsavel.app.model.GamificationMission;
import com.evsavel.app.model.apiresults.feature_flags.GamificationFeatureFlagModel;

import com.evsavel.app.base.renderers.AbstractRenderer;
import unnamed.FontApplier;
import com.evsavel.app.utils.ImageLoader;
import com.evsavel.app.ui.gamification.adapter.MissionsRendererBuilder;
import unnamed.ViewUtils;

public final class CityMissionRenderer extends AbstractRenderer<GamificationMission> {
    private final MissionsRendererBuilder.MissionsListener listener;
    private ImageLoader imageLoader;
    /**
     * The description's original colours are kept so that level 0 rows can restore them, because
     * setLevelInfo overwrites the colour on this same view.
     */
    private ColorStateList defaultDescriptionColors;

    @Bind(value = {R.id.mission_image})
    public ImageView missionImage;
    @Bind(value = {R.id.error_image_layer})
    public View errorImageLayer;
    @Bind(value = {R.id.mission_name})
    public TextView missionName;
    @Bind(value = {R.id.mission_description})
    public TextView missionDescription;
    @Bind(value = {R.id.level_view})
    public LevelView levelView;
    @Bind(value = {R.id.progress_step_bar})
    public ProgressStepBar progressStepBar;
    
    public CityMissionRenderer(final MissionsRendererBuilder.MissionsListener listener) {
        super();
        this.listener = listener;
    }
    
    @java.lang.Override()
    protected void setUpView(android.view.View rootView) {
        imageLoader = new ImageLoader();
        // This would fail with a null missionDescription if ButterKnife.bind in inflate had not
        // run first.
        defaultDescriptionColors = missionDescription.getTextColors();
    }
    
    @java.lang.Override()
    protected android.view.View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // row.
        View view = inflater.inflate(R.layout.item_mission_city, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }
    
    @java.lang.Override()
    public void render() {
        GamificationMission content = getContent();
        String missionPicture = content.getMissionPicture();
        // An empty picture string skips loading and shows the error layer over the image instead.
        if (missionPicture.length() > 0) {
            imageLoader.with(missionName.getContext())
                    .load(content.getMissionPicture(), ImageLoader.ImageSize.MEDIUM, ImageLoader.ScaleMode.FIT)
                    .into(missionImage);
            errorImageLayer.setVisibility(View.GONE);
        } else {
            errorImageLayer.setVisibility(View.VISIBLE);
        }
        // POIs already visited within the current level
        int currentLevelStep = content.getTotalLevelPois() - content.getPoisToNextMillestone();
        missionName.setText(content.getMissionName());
        levelView.setLevel(content.getCurrentMissionLevel());
        ProgressStepBar progressStepBar = this.progressStepBar;
        ViewUtils.show(progressStepBar);
        // At level 0 the description text comes from the mission's JSON info, and progress is
        // shown only once at least one POI is visited.
        if (content.getCurrentMissionLevel() == 0) {
            Gson gson = new Gson();
            GamificationFeatureFlagModel model = gson.fromJson(content.getMissionInfo(),
                    GamificationFeatureFlagModel.class);
            // Colour and text are reset first, so a missing model or description leaves an empty
            // text in the default colour.
            missionDescription.setTextColor(defaultDescriptionColors);
            missionDescription.setText("");
            if (model != null) {
                // If the JSON parses to null, the description stays empty.
                missionDescription.setText(model.cityMission.description);
            }
            if (currentLevelStep > 0) {
                setLevelInfo(content, content.getCurrentMissionLevel(), content.getTotalLevelPois(), currentLevelStep);
            } else {
                // The bar is hidden, but its segments are still rebuilt below.
                ViewUtils.hide(progressStepBar);
            }
        } else {
            // Any level other than 0 always shows the progress text and the next level.
            setLevelInfo(content, content.getCurrentMissionLevel(), content.getTotalLevelPois(), currentLevelStep);
        }
        progressStepBar.reset();
        // The bar gets one segment per POI in the level, with the first currentLevelStep of them
        // marked as reached.
        progressStepBar.addSegments(content.getTotalLevelPois(), currentLevelStep);
        progressStepBar.setHeight(5);
    }
    
    // Shows overall progress ("visited of needed for the next level") and the upcoming level
    private final void setLevelInfo(GamificationMission content, int level, int totaLevelPois, int currentLevelStep) {
        // The total counts POIs from completed levels plus the current step. For example, level 2,
        // 10 per level and step 7 give 27 visited of 30 needed, and the next level is 3.
        int visitedPois = content.getCurrentMissionLevel() * totaLevelPois + currentLevelStep;
        Context context = getContext();
        int nextLevel = level + 1;
        missionDescription.setText(context.getString(R.string.mission_progress_pois, visitedPois, totaLevelPois * nextLevel));
        FontApplier fontApplier = new FontApplier();
        fontApplier.applyFonts(missionDescription, "fonts/Roboto-Medium.ttf", "fonts/Roboto-Regular.ttf");
        missionDescription.setTextColor(getContext().getResources().getColor(R.color.mission_progress_text));
        // This replaces the level set in render, so the badge shows the level being worked
        // towards.
        levelView.setLevel(nextLevel);
    }
    
    @butterknife.OnClick(value = {R.id.container_button})
    public final void onClick() {
        GamificationMission content = getContent();
        // The step is computed the same way as in render, so the listener gets the value the row
        // displays.
        int currentLevelStep = content.getTotalLevelPois() - content.getPoisToNextMillestone();
        listener.onMissionClicked(content.getMissionId(), content.getMissionType(), content.getCurrentMissionLevel(),
                content.getTotalLevelPois(), currentLevelStep, content.getMissionName());
    }
}

/*
 * Wires a DiscoverMissionRenderer to an inflated item view: bind looks up five child views by id
 * and stores them in the renderer's fields, then attaches a debouncing click listener to the
 * mission item that calls the renderer's onClick. bind must run before those fields are read;
 * unbind nulls them again.
 */
package com.evsavel.app.ui.missions.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;
import com.evsavel.app.components.LevelView;
import com.evsavel.app.components.ProgressStepBar;

public class DiscoverMissionRenderer$$ViewBinder<T extends DiscoverMissionRenderer> implements ButterKnife.ViewBinder<T> {

    /**
     * Keeps the renderer so that each click the debouncing base class lets through reaches its
     * onClick.
     */
    class MissionClickListener extends DebouncingOnClickListener {
        final DiscoverMissionRenderer target;

        MissionClickListener(DiscoverMissionRenderer discoverMissionRenderer) {
            this.target = discoverMissionRenderer;
        }

        @Override
        public void doClick(View view) {
            this.target.onClick();
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each view is fetched as required and cast to the field's type; the quoted string names
        // the field in the error raised when that fails.
        target.missionImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mission_image, "field 'missionImage'"), R.id.mission_image, "field 'missionImage'");
        target.missionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mission_name, "field 'missionName'"), R.id.mission_name, "field 'missionName'");
        target.missionDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mission_description, "field 'missionDescription'"), R.id.mission_description, "field 'missionDescription'");
        target.levelView = (LevelView) finder.castView((View) finder.findRequiredView(source, R.id.level_view, "field 'levelView'"), R.id.level_view, "field 'levelView'");
        target.progressStepBar = (ProgressStepBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_step_bar, "field 'progressStepBar'"), R.id.progress_step_bar, "field 'progressStepBar'");
        ((View) finder.findRequiredView(source, R.id.mission_item, "method 'onClick'")).setOnClickListener(new MissionClickListener(target));
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays attached; only the fields are cleared.
        target.missionImage = null;
        target.missionName = null;
        target.missionDescription = null;
        target.levelView = null;
        target.progressStepBar = null;
    }
}

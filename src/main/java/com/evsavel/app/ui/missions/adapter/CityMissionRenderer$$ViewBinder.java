/*
 * Connects a CityMissionRenderer's view fields to the views found under a source object through a
 * ButterKnife Finder, and sends taps on the container button to the renderer's onClick. bind must
 * run before the renderer reads those fields. unbind sets the fields back to null but leaves the
 * click listener on the container view.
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

public class CityMissionRenderer$$ViewBinder<T extends CityMissionRenderer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the view up by id and fails with the quoted field description if
        // it is absent; castView then casts it to the field's type and reports the same
        // description on a type mismatch.
        target.missionImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.mission_image, "field 'missionImage'"), R.id.mission_image, "field 'missionImage'");
        // The field is a plain View, so no cast check is needed.
        target.errorImageLayer = (View) finder.findRequiredView(source, R.id.error_image_layer, "field 'errorImageLayer'");
        target.missionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mission_name, "field 'missionName'"), R.id.mission_name, "field 'missionName'");
        target.missionDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mission_description, "field 'missionDescription'"), R.id.mission_description, "field 'missionDescription'");
        target.levelView = (LevelView) finder.castView((View) finder.findRequiredView(source, R.id.level_view, "field 'levelView'"), R.id.level_view, "field 'levelView'");
        target.progressStepBar = (ProgressStepBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_step_bar, "field 'progressStepBar'"), R.id.progress_step_bar, "field 'progressStepBar'");
        ((View) finder.findRequiredView(source, R.id.container_button, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener drops further clicks that arrive in quick succession, so
            // one tap reaches doClick once.
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored because the renderer's onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six view fields are cleared; the container's listener still holds the target.
        target.missionImage = null;
        target.errorImageLayer = null;
        target.missionName = null;
        target.missionDescription = null;
        target.levelView = null;
        target.progressStepBar = null;
    }
}

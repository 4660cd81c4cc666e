/*
 * Fills UnlockedAwardsRenderer's view fields from an inflated layout through ButterKnife, and
 * clears them again. bind() looks up every id in source and fails if one is absent. unbind() nulls
 * each field, after which the renderer's getters throw until bind() runs again.
 */
package com.evsavel.app.ui.awards.renderer;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class UnlockedAwardsRenderer$$ViewBinder<T extends com.evsavel.app.ui.awards.renderer.UnlockedAwardsRenderer> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error raised when the id is missing from
        // the layout.
        target.lockedAwards = (View) finder.findRequiredView(source, R.id.locked_awards, "field 'lockedAwards'");
        target.unlockedAwards = (View) finder.findRequiredView(source, R.id.unlocked_awards, "field 'unlockedAwards'");
        target.progress = (View) finder.findRequiredView(source, R.id.progress, "field 'progress'");
        // castView also checks that the found view is a TextView before assignment.
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.subtitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'");
        target.button = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.button, "field 'button'"), R.id.button, "field 'button'");
    }

    @Override 
    public void unbind(T target) {
        // Clearing the references drops the renderer's hold on the views.
        target.lockedAwards = null;
        target.unlockedAwards = null;
        target.progress = null;
        target.title = null;
        target.subtitle = null;
        target.button = null;
    }
}

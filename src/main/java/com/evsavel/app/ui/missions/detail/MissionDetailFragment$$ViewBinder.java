package com.evsavel.app.ui.missions.detail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;
import com.evsavel.app.components.LevelView;
import com.evsavel.app.components.ProgressStepBar;

/**
 * The ButterKnife binder of the (Kotlin) MissionDetailFragment, as its processor writes them:
 * its @Bind fields and the add button's @OnClick. findRequiredView throws if an id is absent.
 */
public class MissionDetailFragment$$ViewBinder<T extends MissionDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.levelView = (LevelView) finder.castView((View) finder.findRequiredView(source, R.id.pegi, "field 'levelView'"), R.id.pegi, "field 'levelView'");
        target.description = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.descripcion, "field 'description'"), R.id.descripcion, "field 'description'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mission_list, "field 'recyclerView'"), R.id.mission_list, "field 'recyclerView'");
        target.startLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.start_level, "field 'startLevel'"), R.id.start_level, "field 'startLevel'");
        target.endLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.end_level, "field 'endLevel'"), R.id.end_level, "field 'endLevel'");
        target.progressStepBar = (ProgressStepBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressStepBar'"), R.id.progress_bar, "field 'progressStepBar'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.rootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
        target.nestedScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nested_scrollview, "field 'nestedScrollView'"), R.id.nested_scrollview, "field 'nestedScrollView'");
        target.challengeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.challenge_title, "field 'challengeTitle'"), R.id.challenge_title, "field 'challengeTitle'");
        ((View) finder.findRequiredView(source, R.id.add_button, "method 'addExperienceClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addExperienceClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.levelView = null;
        target.description = null;
        target.recyclerView = null;
        target.startLevel = null;
        target.endLevel = null;
        target.progressStepBar = null;
        target.toolbar = null;
        target.rootView = null;
        target.nestedScrollView = null;
        target.challengeTitle = null;
    }
}

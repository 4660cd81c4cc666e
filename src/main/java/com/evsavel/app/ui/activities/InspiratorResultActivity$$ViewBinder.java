/*
 * ButterKnife binder for InspiratorResultActivity. bind finds the recycler, toolbar, app bar and
 * loading ViewStub by id, casts each to its field type and assigns it to the target. unbind sets
 * the same four fields to null. findRequiredView fails when an id is absent from the layout.
 */
package com.evsavel.app.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewStub;

import butterknife.ButterKnife;

import com.evsavel.app.R;

public class InspiratorResultActivity$$ViewBinder<T extends InspiratorResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbarlayout, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbarlayout, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.map_loading_stub, "field 'stub'");
    // The stub is bound as a ViewStub. The activity later toggles its visibility to show or hide
    // the loading view.
    target.stub = finder.castView(view, R.id.map_loading_stub, "field 'stub'");
  }

  @Override public void unbind(T target) {
    // Exactly the four fields set in bind are cleared here.
    target.recyclerView = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.stub = null;
  }
}

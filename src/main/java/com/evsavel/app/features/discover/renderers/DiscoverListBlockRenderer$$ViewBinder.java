/*
 * Binds title, subtitle and riverRecycler for a DiscoverListBlockRenderer as required views, so
 * binding fails on a missing id, and nulls them on unbind.
 */
package com.evsavel.app.features.discover.renderers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DiscoverListBlockRenderer$$ViewBinder<T extends DiscoverListBlockRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131820977, "field 'title'");
    target.title = finder.castView(view, 2131820977, "field 'title'");
    view = finder.findRequiredView(source, 2131820978, "field 'subtitle'");
    target.subtitle = finder.castView(view, 2131820978, "field 'subtitle'");
    // Unlike the destination block binder, this binds no header button.
    view = finder.findRequiredView(source, 2131820980, "field 'riverRecycler'");
    target.riverRecycler = finder.castView(view, 2131820980, "field 'riverRecycler'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.subtitle = null;
    target.riverRecycler = null;
  }
}

/*
 * Binds the title, subtitle, detail button and horizontal river list of a destination block layout
 * into DiscoverPoiBlockRenderer, and clears those references in unbind. It attaches no click
 * listeners; the renderer wires the detail button itself on every render.
 */
package com.evsavel.app.features.discover.renderers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DiscoverPoiBlockRenderer$$ViewBinder<T extends DiscoverPoiBlockRenderer> implements
  ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the layout lacks the id, with the quoted field name in the message.
    view = finder.findRequiredView(source, 2131820977, "field 'title'");
    target.title = finder.castView(view, 2131820977, "field 'title'");
    view = finder.findRequiredView(source, 2131820979, "field 'riverDetailButton'");
    target.riverDetailButton = finder.castView(view, 2131820979, "field 'riverDetailButton'");
    view = finder.findRequiredView(source, 2131820978, "field 'subtitle'");
    target.subtitle = finder.castView(view, 2131820978, "field 'subtitle'");
    view = finder.findRequiredView(source, 2131820980, "field 'riverRecycler'");
    target.riverRecycler = finder.castView(view, 2131820980, "field 'riverRecycler'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.riverDetailButton = null;
    target.subtitle = null;
    // Only the renderer's reference is dropped; the RecyclerView keeps its adapter.
    target.riverRecycler = null;
  }
}

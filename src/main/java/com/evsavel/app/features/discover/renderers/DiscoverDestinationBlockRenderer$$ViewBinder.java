/*
 * Binds the four view fields of a DiscoverDestinationBlockRenderer from its inflated layout and
 * clears them on unbind. Each view is looked up as required, so a missing id fails binding, and is
 * then cast to the field's declared type.
 */
package com.evsavel.app.features.discover.renderers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DiscoverDestinationBlockRenderer$$ViewBinder<T extends DiscoverDestinationBlockRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same integer is used for the lookup and the cast; the quoted text names the field in
    // error messages.
    view = finder.findRequiredView(source, 2131820977, "field 'title'");
    target.title = finder.castView(view, 2131820977, "field 'title'");
    view = finder.findRequiredView(source, 2131820978, "field 'subtitle'");
    target.subtitle = finder.castView(view, 2131820978, "field 'subtitle'");
    view = finder.findRequiredView(source, 2131820979, "field 'riverDetailButton'");
    target.riverDetailButton = finder.castView(view, 2131820979, "field 'riverDetailButton'");
    view = finder.findRequiredView(source, 2131820980, "field 'riverRecycler'");
    target.riverRecycler = finder.castView(view, 2131820980, "field 'riverRecycler'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the renderer's references to the views once it is unbound.
    target.title = null;
    target.subtitle = null;
    target.riverDetailButton = null;
    target.riverRecycler = null;
  }
}

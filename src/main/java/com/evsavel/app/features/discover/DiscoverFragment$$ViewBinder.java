/*
 * Connects DiscoverFragment to its layout. bind looks up six required views by resource id, casts
 * them into the fragment's fields, and attaches debounced click listeners that call the fragment's
 * news, around-me and search handlers. unbind clears those six fields again. The fields are usable
 * only between a bind and the next unbind, which the fragment triggers from onCreateView and
 * onDestroyView through ButterKnife.
 */
package com.evsavel.app.features.discover;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evsavel.app.R;
import com.evsavel.app.ui.components.NewsElement;

/**
 * A view binder for {@link DiscoverFragment}.
 */
public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here, with the
   * quoted field or method name in the error, rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loader, "field 'loaderView'");
    target.loaderView = finder.castView(view, R.id.loader, "field 'loaderView'");
    view = finder.findRequiredView(source, R.id.coordinator_layout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinator_layout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.homeContent, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.homeContent, "field 'contentView'");
    // The news badge both fills a field and receives a click listener, so its description names
    // both the field and onNewsClick.
    view = finder.findRequiredView(source, R.id.news_badge, "field 'newsBadge' and method 'onNewsClick'");
    target.newsBadge = finder.castView(view, R.id.news_badge, "field 'newsBadge'");
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onNewsClick();
      }
    });
    // The around-me button and the search bar only get listeners and have no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fab_aroundme, "method 'onClickAroundmeButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClickAroundmeButton();
      }
    });
    view = finder.findRequiredView(source, R.id.search_bar, "method 'onSearchBarClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Only onSearchBarClick takes the clicked view as an argument; the other two handlers take
        // none.
        target.onSearchBarClick(clickedView);
      }
    });
  }

  /**
   * Only the fields are nulled; listeners stay on the views, which are discarded with the
   * fragment's view.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.loaderView = null;
    target.coordinatorLayout = null;
    target.toolbar = null;
    target.contentView = null;
    target.newsBadge = null;
  }
}

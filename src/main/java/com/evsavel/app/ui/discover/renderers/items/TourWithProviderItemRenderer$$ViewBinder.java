/*
 * Connects the views of one inflated tour row to the public view fields of a
 * TourWithProviderItemRenderer, and sends taps on the row's container view to that renderer's
 * onClick. bind runs once for each inflated row, and unbind clears the same seven fields again.
 */
package com.evsavel.app.ui.discover.renderers.items;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

public class TourWithProviderItemRenderer$$ViewBinder<T extends TourWithProviderItemRenderer>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * findRequiredView fails, naming the field in its message, if the layout lacks the id. Each view
   * is then cast to its field's type, so render can rely on every field being set.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.titleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'titleTextView'"), R.id.title, "field 'titleTextView'"));
    target.categoryTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, com.evsavel.app.R.id.category, "field 'categoryTextView'"), com.evsavel.app.R.id.category, "field 'categoryTextView'"));
    target.imageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'"));
    target.ratingBar = ((AppCompatRatingBar)finder.castView((View)finder.findRequiredView(source, com.evsavel.app.R.id.ratingBar, "field 'ratingBar'"), com.evsavel.app.R.id.ratingBar, "field 'ratingBar'"));
    target.counterTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, com.evsavel.app.R.id.counter, "field 'counterTextView'"), com.evsavel.app.R.id.counter, "field 'counterTextView'"));
    target.priceTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, com.evsavel.app.R.id.price, "field 'priceTextView'"), com.evsavel.app.R.id.price, "field 'priceTextView'"));
    target.from = ((TextView)finder.castView((View)finder.findRequiredView(source, com.evsavel.app.R.id.from, "field 'from'"), com.evsavel.app.R.id.from, "field 'from'"));
    ((View)finder.findRequiredView(source, com.evsavel.app.R.id.container, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
      // fast double tap on the container reaches target.onClick only once.
      @Override
      public void doClick(View view)
      {
        target.onClick();
      }
    });
  }
  
  /**
   * Nulls only the view fields. The container's click listener set in bind is left in place.
   */
  @Override
  public void unbind(T target)
  {
    target.titleTextView = null;
    target.categoryTextView = null;
    target.imageView = null;
    target.ratingBar = null;
    target.counterTextView = null;
    target.priceTextView = null;
    target.from = null;
  }
}

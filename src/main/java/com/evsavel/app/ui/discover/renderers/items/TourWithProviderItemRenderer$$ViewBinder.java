package com.evsavel.app.ui.discover.renderers.items;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.R;

/**
 * Fills the renderer's public view fields from the inflated layout and clears them again on
 * unbind.
 */
public class TourWithProviderItemRenderer$$ViewBinder<T extends TourWithProviderItemRenderer>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Every lookup uses findRequiredView, so a layout lacking any of these ids fails here at bind
    // time instead of leaving a null field.
    target.titleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field 'titleTextView'"), R.id.title, "field 'titleTextView'"));
    target.categoryTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131296476, "field 'categoryTextView'"), 2131296476, "field 'categoryTextView'"));
    target.imageView = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'"));
    target.ratingBar = ((AppCompatRatingBar)finder.castView((View)finder.findRequiredView(source, 2131297318, "field 'ratingBar'"), 2131297318, "field 'ratingBar'"));
    target.counterTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131296747, "field 'counterTextView'"), 2131296747, "field 'counterTextView'"));
    target.priceTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131297256, "field 'priceTextView'"), 2131297256, "field 'priceTextView'"));
    target.from = ((TextView)finder.castView((View)finder.findRequiredView(source, 2131296849, "field 'from'"), 2131296849, "field 'from'"));
    ((View)finder.findRequiredView(source, 2131297374, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      // The debouncing listener drops repeated taps that arrive in quick succession, so a fast
      // double tap reaches onClick once.
      @Override
      public void doClick(View view)
      {
        target.onClick();
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    // After this, render() throws UninitializedPropertyAccessException because each field is
    // null-checked, so bind must run again first.
    target.titleTextView = null;
    target.categoryTextView = null;
    target.imageView = null;
    target.ratingBar = null;
    target.counterTextView = null;
    target.priceTextView = null;
    target.from = null;
  }
}

package com.evsavel.app.ui.discover.renderers.items;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.R;

import java.text.NumberFormat;
import java.util.Currency;

import com.pedrogomez.renderers.Renderer;
import com.evsavel.app.utils.ImageLoader;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListener;
import kotlin.Metadata;
import unnamed.PlaceItem;
import unnamed.ViewUtils;

@Metadata(d1 = "\0V\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u000b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\u000f\u0012\b\b\u0001\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\u0018\u0010(\u001a\u00020)2\u0006\u0010*\u001a\u00020+2\u0006\u0010,\u001a\u00020-H\u0014J\b\u0010.\u001a\u00020/H\u0007J\b\u00100\u001a\u00020/H\u0016J\u000e\u00101\u001a\u00020/2\u0006\u0010\u001a\u001a\u00020\u001bR\u001e\u0010\u0006\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\b\u0010\t\"\u0004\b\n\u0010\u000bR\u001e\u0010\f\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\t\"\u0004\b\u000e\u0010\u000bR\u001e\u0010\u000f\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0010\u0010\t\"\u0004\b\u0011\u0010\u000bR\u000e\u0010\u0012\u001a\u00020\u0013X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001e\u0010\u0014\u001a\u00020\u00158\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u001a\u001a\u00020\u001bX\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u001c\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001d\u0010\t\"\u0004\b\u001e\u0010\u000bR\u001e\u0010\u001f\u001a\u00020 8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b!\u0010\"\"\u0004\b#\u0010$R\u001e\u0010%\u001a\u00020\u00078\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010\t\"\u0004\b'\u0010\u000b\u00a8\u00062", d2 = {"Lcom/evsavel/app/ui/discover/renderers/items/TourWithProviderItemRenderer;", "Lcom/evsavel/app/base/renderers/AbstractRenderer;", "Lcom/evsavel/app/features/discover/interactors/model/DiscoverRiverDomainModel;", "layout", "", "(I)V", "categoryTextView", "Landroid/widget/TextView;", "getCategoryTextView", "()Landroid/widget/TextView;", "setCategoryTextView", "(Landroid/widget/TextView;)V", "counterTextView", "getCounterTextView", "setCounterTextView", "from", "getFrom", "setFrom", "imageLoader", "Lcom/evsavel/app/utils/ImageLoader;", "imageView", "Landroid/widget/ImageView;", "getImageView", "()Landroid/widget/ImageView;", "setImageView", "(Landroid/widget/ImageView;)V", "onClickListener", "Lcom/evsavel/app/base/callbacks/DiscoverBlockItemClickListener;", "priceTextView", "getPriceTextView", "setPriceTextView", "ratingBar", "Landroid/support/v7/widget/AppCompatRatingBar;", "getRatingBar", "()Landroid/support/v7/widget/AppCompatRatingBar;", "setRatingBar", "(Landroid/support/v7/widget/AppCompatRatingBar;)V", "titleTextView", "getTitleTextView", "setTitleTextView", "inflate", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "parent", "Landroid/view/ViewGroup;", "onClick", "", "render", "setOnClickListener", "EvsavelApp_evsavelRelease"})
public final class TourWithProviderItemRenderer
  extends Renderer<PlaceItem>
{
  @Bind(com.evsavel.app.R.id.category)
  public TextView categoryTextView;
  @Bind(com.evsavel.app.R.id.counter)
  public TextView counterTextView;
  @Bind(com.evsavel.app.R.id.from)
  public TextView from;
  @Bind(R.id.image)
  public ImageView imageView;
  @Bind(com.evsavel.app.R.id.price)
  public TextView priceTextView;
  @Bind(com.evsavel.app.R.id.ratingBar)
  public AppCompatRatingBar ratingBar;
  @Bind(R.id.title)
  public TextView titleTextView;
  private final int layoutId;
  private final ImageLoader imageLoader;
  private ItemClickListener onClickListener;

  public final void setOnClickListener(ItemClickListener onClickListener)
  {
    Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
    this.onClickListener = onClickListener;
  }
  
  public TourWithProviderItemRenderer(@LayoutRes int layoutId)
  {
    this.layoutId = layoutId;
    this.imageLoader = new ImageLoader();
  }
  

  @OnClick(com.evsavel.app.R.id.container)
  public final void onClick()
  {
    ItemClickListener listener = this.onClickListener;
    if (listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("onClickListener");
    }
    listener.onClick(getContent());
  }
  
  @Override
  protected void setUpView(View view) {
  }

  @Override
  protected void hookListeners(View view) {
  }

  @Override
  protected View inflate(LayoutInflater inflater, ViewGroup parent)
  {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");Intrinsics.checkParameterIsNotNull(parent, "parent");
    View inflatedView = inflater.inflate(this.layoutId, parent, false);
    ButterKnife.bind(this,inflatedView);
    Intrinsics.checkExpressionValueIsNotNull(inflatedView, "inflatedView");return inflatedView;
  }
  
  @Override
  public void render()
  {
    PlaceItem content = getContent();
    ImageLoader loader = this.imageLoader.with(getContext()).load(content.getSubtitle());
    ImageView imageView = this.imageView;
    if (imageView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("imageView");
    }
    loader.into(imageView);
    TextView titleTextView = this.titleTextView;
    if (titleTextView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("titleTextView");
    }
    titleTextView.setText((CharSequence) content.getTitle());
    String temp;
    
    // With a currency code, a positive price is shown formatted and a zero price gets a fallback text;
    // without one, the price views are hidden.
    temp = content.getExtra2();
    if (temp != null) {
      NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
      currencyFormat.setCurrency(Currency.getInstance(temp));
      currencyFormat.setMaximumFractionDigits(0);
      String price = content.getLabel();
      Intrinsics.checkExpressionValueIsNotNull(price, "price");
      if (Double.parseDouble(price) > 0) {
        TextView priceTextView = this.priceTextView;
        if (priceTextView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("priceTextView");
        }
        String label = content.getLabel();
        Intrinsics.checkExpressionValueIsNotNull(label, "price");
        priceTextView.setText((CharSequence) currencyFormat.format(Double.parseDouble(label)));
        ViewUtils.show(priceTextView);
        TextView from = this.from;
        if (from == null) {
          Intrinsics.throwUninitializedPropertyAccessException("from");
        }
        ViewUtils.show(from);
      }
      else {
        TextView from = this.from;
        if (from == null) {
          Intrinsics.throwUninitializedPropertyAccessException("from");
        }
        ViewUtils.hide(from);
        TextView priceTextView = this.priceTextView;
        if (priceTextView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("priceTextView");
        }
        priceTextView.setText((CharSequence) priceTextView.getContext().getString(com.evsavel.app.R.string.free));
        ViewUtils.show(priceTextView);
      }
    }
    else {
      TextView from = this.from;
      if (from == null) {
        Intrinsics.throwUninitializedPropertyAccessException("from");
      }
      ViewUtils.hide(from);
      TextView priceTextView = this.priceTextView;
      if (priceTextView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("priceTextView");
      }
      ViewUtils.hide(priceTextView);
    }
    AppCompatRatingBar ratingBar = this.ratingBar;
    if (ratingBar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ratingBar");
    }
    ratingBar.setRating((float) content.getLatitude());
    TextView categoryTextView = this.categoryTextView;
    if (categoryTextView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("categoryTextView");
    }
    categoryTextView.setText((CharSequence) content.getExtra1());
    TextView counterTextView = this.counterTextView;
    if (counterTextView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("counterTextView");
    }
    counterTextView.setText((CharSequence) ("(" + content.getCount() + ")"));
  }
}

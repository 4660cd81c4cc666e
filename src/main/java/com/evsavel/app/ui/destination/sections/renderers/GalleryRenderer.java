package com.evsavel.app.ui.destination.sections.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.components.RoundedImageView;
import com.evsavel.app.ui.destination.model.PictureViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import unnamed.ImageUrlBuilder;
import unnamed.ImageViewLoaderKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;
import kotlin.jvm.internal.StringCompanionObject;
import unnamed.ViewUtils;

@Metadata(
    d1 = "\0Z\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0002\u0018\u00002\u00020\u0001:\u0001'B\u0007\b\u0007\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0019\u001a\u00020\u001a2\u0006\u0010\u001b\u001a\u00020\u001aH\u0002J\u0010\u0010\u001c\u001a\u00020\u001d2\u0006\u0010\u001e\u001a\u00020\u0005H\u0007J6\u0010\u001f\u001a\u00020\u001d2\u0016\u0010 \u001a\u0012\u0012\u0004\u0012\u00020\"0!j\b\u0012\u0004\u0012\u00020\"`#2\u0006\u0010$\u001a\u00020\f2\u0006\u0010%\u001a\u00020&2\u0006\u0010\u001c\u001a\u00020\u0012R)\u0010\u0003\u001a\r\u0012\t\u0012\u00070\u0005\u00a2\u0006\u0002\b\u00060\u00048\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\u000b\u001a\u00020\f8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u000e\u0010\u0011\u001a\u00020\u0012X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010\u0013\u001a\u00020\u00148\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0015\u0010\u0016\"\u0004\b\u0017\u0010\u0018\u00a8\u0006(" ,
    d2 = {"Lcom/evsavel/app/ui/destination/sections/renderers/GalleryRenderer;", "",
        "()V", "images", "", "Lcom/evsavel/app/components/RoundedImageView;", "Lkotlin/jvm/JvmSuppressWildcards;",
        "getImages", "()Ljava/util/List;", "setImages", "(Ljava/util/List;)V", "mask", "Landroid/view/View;", "getMask",
        "()Landroid/view/View;", "setMask", "(Landroid/view/View;)V", "onImageClickListener",
        "Lcom/evsavel/app/ui/destination/sections/renderers/GalleryRenderer\u0024OnImageClick;", "title",
        "Landroid/widget/TextView;", "getTitle", "()Landroid/widget/TextView;", "setTitle",
        "(Landroid/widget/TextView;)V", "getPosition", "", "id", "onImageClick", "", "image", "render", "pictures",
        "Ljava/util/ArrayList;", "Lcom/evsavel/app/ui/destination/model/PictureViewModel;",
        "Lkotlin/collections/ArrayList;", "contentView", "destinationName", "", "OnImageClick",
        "ExampleApp_exampleRelease"}) public final class GalleryRenderer {
  @Bind({
      R.id.gallery_one, R.id.gallery_two, R.id.gallery_three, R.id.gallery_four, R.id.gallery_five
  }) public List<RoundedImageView> images;
  @Bind(R.id.gallery_pictures_more_covvy) public View mask;
  @Bind(R.id.view_destination_gallery_title) public TextView title;
  private GalleryRenderer.OnImageClick onImageClickListener;

  @Inject public GalleryRenderer() {
  }

  public final List<RoundedImageView> getImages() {
    return images;
  }

  public final void setImages(List<RoundedImageView> images) {
    Intrinsics.checkParameterIsNotNull(images, "<set-?>");
    this.images = images;
  }

  public final View getMask() {
    return mask;
  }

  public final void setMask(View mask) {
    Intrinsics.checkParameterIsNotNull(mask, "<set-?>");
    this.mask = mask;
  }

  public final TextView getTitle() {
    return title;
  }

  public final void setTitle(TextView title) {
    Intrinsics.checkParameterIsNotNull(title, "<set-?>");
    this.title = title;
  }

  public final void render(ArrayList<PictureViewModel> pictures, View contentView,
      String destinationName, GalleryRenderer.OnImageClick onImageClick) {
    Intrinsics.checkParameterIsNotNull(pictures, "pictures");
    Intrinsics.checkParameterIsNotNull(contentView, "contentView");
    Intrinsics.checkParameterIsNotNull(destinationName, "destinationName");
    Intrinsics.checkParameterIsNotNull(onImageClick, "onImageClick");
    ViewUtils.show(contentView);
    ButterKnife.bind(this, contentView);
    this.onImageClickListener = onImageClick;
    TextView titleView = this.title;
    if(titleView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("title");
    }

    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String titleFormat = contentView.getContext().getString(R.string.destination_pictures_title);
    Intrinsics.checkExpressionValueIsNotNull(titleFormat,
        "contentView.context.getS\u2026stination_pictures_title)");
    Object[] formatArgs = new Object[]{destinationName};
    String titleText = String.format(titleFormat, Arrays.copyOf(formatArgs, formatArgs.length));
    Intrinsics.checkExpressionValueIsNotNull(titleText, "java.lang.String.format(format, *args)");
    titleView.setText((CharSequence) titleText);
    int size = Math.min(pictures.size(), 5);

    for(int i = 0; i < size; ++i) {
      RoundedImageView image;
      List<RoundedImageView> imageViews = this.images;
      if(imageViews == null) {
        Intrinsics.throwUninitializedPropertyAccessException("images");
      }

      image = imageViews.get(i);
      ImageViewLoaderKt.loadOrPlacehold((ImageView) image,
          ImageUrlBuilder.build(pictures.get(i).getUrl(), 624, 424));
      if(i == size - 1 && pictures.size() > size) {
        View maskView = this.mask;
        if(maskView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mask");
        }

        ViewUtils.show(maskView);
      }
    }

  }

  @OnClick({
      R.id.gallery_one, R.id.gallery_two, R.id.gallery_three, R.id.gallery_four, R.id.gallery_five
  }) public final void onImageClick(RoundedImageView image) {
    Intrinsics.checkParameterIsNotNull(image, "image");
    GalleryRenderer.OnImageClick listener = this.onImageClickListener;
    if(listener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("onImageClickListener");
    }

    listener.onImageClick(this.getPosition(image.getId()));
  }

  /** Returns the index of the gallery image with the given view id, or 0 if none matches. */
  private final int getPosition(final int id) {
    ArrayList viewIds = CollectionsKt.arrayListOf(new Integer[]{
        Integer.valueOf(R.id.gallery_one), Integer.valueOf(R.id.gallery_two),
        Integer.valueOf(R.id.gallery_three), Integer.valueOf(R.id.gallery_four),
        Integer.valueOf(R.id.gallery_five)
    });
    Iterator indices = ((Iterable) CollectionsKt.getIndices((Collection) viewIds)).iterator();

    Object match;
    while(true) {
      if(indices.hasNext()) {
        Object index = indices.next();
        int position = ((Number) index).intValue();
        Integer viewId = (Integer) viewIds.get(position);
        if(viewId == null || viewId.intValue() != id) {
          continue;
        }

        match = index;
        break;
      }

      match = null;
      break;
    }

    Integer found = (Integer) match;
    if(found != null) {
      return ((Number) found).intValue();
    } else {
      return 0;
    }
  }

  @Metadata(
      d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\b\n\0\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&\u00a8\u0006\u0006" ,
      d2 = {"Lcom/evsavel/app/ui/destination/sections/renderers/GalleryRenderer\u0024OnImageClick;",
          "", "onImageClick", "", "position", "", "ExampleApp_exampleRelease"}) public interface OnImageClick {
    void onImageClick(int position);
  }
}

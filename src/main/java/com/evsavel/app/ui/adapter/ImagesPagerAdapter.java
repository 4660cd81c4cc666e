/*
 * ViewPager adapter that shows one page per image URL and can optionally make each page
 * pinch-zoomable. setData must run before the pager asks for the count, since getCount reads
 * imageUrls directly. instantiateItem inflates a page, tags it with its URL, starts an
 * asynchronous bitmap load and routes taps to the listener by position. getItemPosition uses that
 * tag so a data change keeps or moves pages whose URL is still present and drops the rest.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evsavel.app.R;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import unnamed.ColorUtils;
import com.evsavel.app.utils.ImageLoader;
import uk.co.senab.photoview.PhotoViewAttacher;
import unnamed.PoiActionListener;

public class ImagesPagerAdapter extends PagerAdapter {

    @Inject ImageLoader imageLoader;
    @Inject @Named("ActivityContext") Context context;
    private ArrayList<String> imageUrls;
    private PoiActionListener clickListener;
    private boolean zoomEnabled;
    private boolean largeLayout;

    /**
     * Holds only the attacher from the most recently loaded page, because each zoomable page's
     * load callback overwrites it.
     */
    private PhotoViewAttacher photoAttacher;

    @Inject
    public ImagesPagerAdapter() {
    }

    public void setData(boolean zoom, ArrayList<String> images, PoiActionListener clickListener, boolean largeLayout) {
        this.zoomEnabled = zoom;
        this.clickListener = clickListener;
        this.imageUrls = images;
        this.largeLayout = largeLayout;
        // Makes the pager call getItemPosition on every live page, which re-matches pages against
        // the new list by their URL tag.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the View itself, because instantiateItem returns the inflated
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(largeLayout ? R.layout.list_item_poi_schedule_detail : R.layout.list_item_poi_card_image, container, false);
        // The URL tag is what getItemPosition compares against after the list changes.
        v.setTag(imageUrls.get(position));
        final ImageView imageView = (ImageView) v.findViewById(R.id.image);

        // URLs that are not resizable are requested as-is and cropped when delivered. Resizable
        // ones pass size and crop with the load request, so delivery uses CropMode.NONE.
        if (!ColorUtils.isResizableUrl(imageUrls.get(position))) {
            imageLoader.with(imageView.getContext()).load(imageUrls.get(position)).into(new ImageLoader.BitmapListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                    // The attacher is created only after the bitmap is set, so zoom applies to the
                    // loaded image.
                    if (zoomEnabled)
                        photoAttacher = new PhotoViewAttacher(imageView);
                }
            }, ImageLoader.CropMode.CROP, ImageLoader.ImageSize.MEDIUM);
        }else{
            imageLoader.with(imageView.getContext()).load(imageUrls.get(position), ImageLoader.ImageSize.MEDIUM, ImageLoader.CropMode.CROP).into(new ImageLoader.BitmapListener() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                    if (zoomEnabled)
                        photoAttacher = new PhotoViewAttacher(imageView);
                }
            }, ImageLoader.CropMode.NONE, ImageLoader.ImageSize.MEDIUM);
        }
        // The page must be added to the container before it is returned, as the PagerAdapter
        // contract requires.
        container.addView(v);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the page was created, which is not updated if
                // setData later reorders the list.
                clickListener.onImageClick(position);
            }
        });

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so the cast always holds for this
        // adapter.
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, old list [a, b, c] becomes [c, a]: page c returns 0, page a returns 1, and
        // page b gets POSITION_NONE and is destroyed. With duplicate URLs the first match wins.
        for (int i = 0; i < imageUrls.size(); i++) {
            if (imageUrls.get(i).equals(((View) object).getTag()))
                return i;
        }
        return POSITION_NONE;
    }
}

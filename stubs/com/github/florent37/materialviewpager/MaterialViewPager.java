// Stand-in for florent37 MaterialViewPager (not served): a toolbar, a header, a tab strip and a
// ViewPager stacked in one view. The header takes the colour and image url set by the code or
// given by the listener for the selected page; no image is downloaded here. The header is 200dp high
// and holds the views the layout puts inside this one (its title and the like).
package com.github.florent37.materialviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.github.florent37.materialviewpager.header.HeaderDesign;

public class MaterialViewPager extends FrameLayout {
    private final Toolbar toolbar;
    private final FrameLayout header;
    private final PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;
    private Listener listener;
    private int color;
    private String imageUrl;

    public interface Listener {
        HeaderDesign getHeaderDesign(int page);
    }

    public MaterialViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(context);
        header = new FrameLayout(context);
        tabStrip = new PagerSlidingTabStrip(context);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        column.addView(toolbar);
        column.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (200 * context.getResources().getDisplayMetrics().density)));
        column.addView(tabStrip);
        column.addView(viewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) {
                applyHeader(position);
            }
        });
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 1) {
            View child = getChildAt(1);
            removeViewAt(1);
            header.addView(child);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public PagerSlidingTabStrip getPagerTitleStrip() {
        return tabStrip;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setColor(int color, int fadeDuration) {
        this.color = color;
        header.setBackgroundColor(color);
    }

    public void setImageUrl(String imageUrl, int fadeDuration) {
        this.imageUrl = imageUrl;
    }

    public int getColor() {
        return color;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setMaterialViewPagerListener(Listener listener) {
        this.listener = listener;
        applyHeader(viewPager.getCurrentItem());
    }

    private void applyHeader(int page) {
        if (listener == null) return;
        HeaderDesign design = listener.getHeaderDesign(page);
        if (design != null) {
            setColor(design.getColor(), 0);
            setImageUrl(design.getImageUrl(), 0);
        }
    }
}

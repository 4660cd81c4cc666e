// Stand-in for astuetz PagerSlidingTabStrip, the tab strip MaterialViewPager hands out (not
// served): one text tab per page title of the pager's adapter; a tap selects that page.
package com.astuetz;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabs;

    public PagerSlidingTabStrip(Context context) {
        super(context);
        tabs = new LinearLayout(context);
        addView(tabs);
    }

    public void setViewPager(final ViewPager pager) {
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            tabs.addView(tab);
        }
    }
}

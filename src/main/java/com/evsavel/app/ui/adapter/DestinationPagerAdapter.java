package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsavel.app.R;
import com.evsavel.app.ui.fragments.DestinationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a destination's screen, in the order of DestinationActivity.pageTypes: to see, to
 * eat, to sleep.
 */
public class DestinationPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TITLES = {R.string.header_list_category_see, R.string.header_list_category_eat,
            R.string.header_list_category_sleep};

    private final Context context;
    private final List<DestinationFragment> fragments = new ArrayList<>();

    public DestinationPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    public void addFragment(DestinationFragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    @Override public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /**
     * A place the user published in the destination shows as theirs on every page that holds it.
     */
    public void notifyPoiPublished(String poiId) {
        for (DestinationFragment fragment : fragments) {
            fragment.sendSearch(poiId);
        }
    }
}

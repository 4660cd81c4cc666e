package com.evsavel.app.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.evsavel.app.R;

/**
 * The pages of a user's activity: the trips first, then the places, under those names.
 */
public class UserActivityFragmentPagerAdapter extends SimpleFragmentPagerAdapter {

    private final Context context;

    public UserActivityFragmentPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.MNBProfileHeaderViewTripsLabel
                : R.string.MNBProfileHeaderViewPoisLabel);
    }
}

package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;
import com.evsavel.app.ui.missions.ProfileMissionsFragment;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The main screen's profile page (FragmentFactory's PROFILE_PAGE): a pager of the user's own
 * pages, their missions and their trips.
 */
public class ProfileViewPagerFragment extends Fragment {

    @Inject
    Lazy<ProfileMissionsFragment> profileMissionsFragment;

    @Inject
    Provider<MyTripsFragment> myTripsFragment;

    @Inject
    public ProfileViewPagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(R.id.viewpager);
        // FragmentFactory hands back this same fragment each time, and its pages go to a new child
        // manager each time, so the pager keeps no state that names the old manager's pages.
        viewPager.setSaveEnabled(false);
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager());
        adapter.addFragment(profileMissionsFragment.get());
        adapter.addFragment(myTripsFragment.get());
        viewPager.setAdapter(adapter);
        return viewPager;
    }
}

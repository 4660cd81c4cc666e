/*
 * Dagger 1 module for the contest activity. It builds a SimpleFragmentPagerAdapter on the
 * FragmentManager passed to its constructor, and binds the GetWalktContestInfo interface to
 * whatever the graph supplies for GetWalktContestInfoImpl. complete = false lets that Impl's own
 * dependencies come from other modules.
 */
package com.evsavel.app.features.contest;

import android.support.v4.app.FragmentManager;

import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl;
import com.evsavel.app.ui.activities.ContestActivity;

import dagger.Provides;

import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

@dagger.Module(
        complete = false,

        injects = { ContestActivity.class, ContestPresenter.class },

        library = true
)
public class ContestActivityModule {

    // Captured once, so every pager adapter this module provides wraps this same FragmentManager.
    private final FragmentManager fragmentManager;
    public ContestActivityModule(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Provides
    public SimpleFragmentPagerAdapter providesSimpleFragmentPagerAdapter() {
        return new SimpleFragmentPagerAdapter(fragmentManager);
    }


    @Provides
    public GetWalktContestInfo providesGetContestInfo(GetWalktContestInfoImpl getContestInfo) {
        return getContestInfo;
    }
}

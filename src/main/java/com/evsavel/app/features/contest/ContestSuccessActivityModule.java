/*
 * Dagger 1 module for the contest success screen. It supplies a SimpleFragmentPagerAdapter built
 * on the FragmentManager given at construction, and exposes whatever the graph provides for
 * GetSuccessContestInfoImpl as the GetSuccessContestInfo interface. complete = false lets that
 * Impl depend on bindings declared elsewhere.
 */
package com.evsavel.app.features.contest;

import android.support.v4.app.FragmentManager;

import com.evsavel.app.core.contest.interactors.GetSuccessContestInfo;
import com.evsavel.app.core.contest.interactors.GetSuccessContestInfoImpl;
import com.evsavel.app.ui.activities.ContestSuccessActivity;

import dagger.Provides;

import com.evsavel.app.ui.adapter.SimpleFragmentPagerAdapter;

@dagger.Module(
        complete = false,

        injects = { ContestSuccessActivity.class, ContestSuccessPresenter.class },

        library = true
)
public class ContestSuccessActivityModule {

    // Set only in the constructor, so every pager adapter this module provides wraps the same
    // FragmentManager.
    private FragmentManager fragmentManager;

    public ContestSuccessActivityModule(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Provides
    public SimpleFragmentPagerAdapter providesSimpleFragmentPagerAdapter() {
        return new SimpleFragmentPagerAdapter(fragmentManager);
    }

    @Provides
    public GetSuccessContestInfo providesGetSuccessContestInfo(GetSuccessContestInfoImpl getSuccessContestInfo) {
        return getSuccessContestInfo;
    }
}

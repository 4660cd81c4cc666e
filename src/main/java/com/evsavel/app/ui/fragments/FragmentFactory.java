/*
 * Maps a page key string to the fragment shown for it, creating that fragment only on demand.
 * Dagger fills all six fields before use. The four Lazy fields hand back one instance per Lazy on
 * repeated calls, while the two Provider fields query the graph again on every call.
 */
package com.evsavel.app.ui.fragments;

import android.support.v4.app.Fragment;

import com.evsavel.app.features.discover.DiscoverFragment;
import com.evsavel.app.features.inspirator.filter.InspiratorFilterFragment;
import com.evsavel.app.ui.missions.ProfileMissionsFragment;

import dagger.Lazy;

import javax.inject.Inject;
import javax.inject.Provider;

public class FragmentFactory {


    @Inject
    public FragmentFactory() {
    }

    @Inject
    Lazy<ProfileViewPagerFragment> profileFragment;

    @Inject
    Lazy<DiscoverFragment> discoverFragment;


    @Inject
    Lazy<InspiratorFilterFragment> inspiratorFilterFragment;

    @Inject
    Lazy<ProfileMissionsFragment> profileMissionsFragment;

    /**
     * Provider instead of Lazy means each ALBUMS_PAGE request asks the graph again and does not
     * reuse a cached instance.
     */
    @Inject
    Provider<MyTripsFragment> myTripsFragment;

    @Inject
    Provider<PoisRatingFragment> poisRatingFragment;

    /**
     * The key is matched by exact, case-sensitive equality against six constants. Any other key,
     * including null, gives null, so callers must handle a null fragment. For example,
     * "DISCOVER_PAGE" returns the DiscoverFragment cached by its Lazy.
     */
    public Fragment createFragment(String key) {

        if("DISCOVER_PAGE".equals(key)){
            return discoverFragment.get();
        }
        if("INSPIRATOR_PAGE".equals(key)){
            return inspiratorFilterFragment.get();
        }
        if("ALBUMS_PAGE".equals(key)){
            return myTripsFragment.get();
        }
        if("MISSIONS_PAGE".equals(key)){
            return profileMissionsFragment.get();
        }
        if("PROFILE_PAGE".equals(key)){
            return profileFragment.get();
        }
        if("POIS_PAGE".equals(key)){
            return poisRatingFragment.get();
        }

        return null;
    }
}

/*
 * Dagger module for the drawer screen that maps four interfaces to concrete classes. Each
 * @Provides method returns its argument unchanged, so the graph builds the implementation and
 * exposes it under the interface type. complete = false lets the module rely on bindings it does
 * not declare, and library = true keeps unused bindings from being flagged.
 */
package com.evsavel.app.base;

import com.evsavel.app.core.TripsBadge.GetTripsBadgeState;
import com.evsavel.app.core.TripsBadge.TripsBadgeStates;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfo;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl;
import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTripsImpl;
import com.evsavel.app.features.profiles.header.GetProfileUserDataImpl;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.features.main.interactors.GetNumberOfUnpublishedTrips;
import com.evsavel.app.features.profiles.header.GetProfileUserData;

@Module(
        complete = false, library = true,
        injects = {DrawerBaseActivity.class, DrawerPresenter.class})
public class DrawerModule {
    @Provides GetProfileUserData providesGetProfileUserData(GetProfileUserDataImpl useCase) {
        return useCase;
    }

    @Provides GetWalktContestInfo providesGetContestInfo(GetWalktContestInfoImpl walktContestInfo) {
        return walktContestInfo;
    }

    @Provides GetNumberOfUnpublishedTrips providesNumberOfUnpublishedTrips(GetNumberOfUnpublishedTripsImpl getNumberOfUnpublishedTripsImpl) {
        return getNumberOfUnpublishedTripsImpl;
    }

    // GetTripsBadgeState is returned as TripsBadgeStates directly, so it must implement that type.
    @Provides TripsBadgeStates providesTripsBadgeStates(GetTripsBadgeState getTripsBadgeState) {
        return getTripsBadgeState;
    }
}

/*
 * Declares the awards screen's Dagger module. It builds the GetAwards use case from API and local
 * data sources plus a worker executor and main-thread handle. It also builds AwardsPresenter from
 * the unlock check, router, GetAwards, tracking events, accounts repository and local data source.
 * Being incomplete, it expects every parameter except GetAwards to be bound outside this module.
 */
package com.evsavel.app.ui.awards;

import com.evsavel.app.navigation.Router;

import dagger.Module;
import dagger.Provides;

import com.evsavel.app.data.awards.api.AwardsApiDatasource;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.tracking.awards.AwardsPageView;
import com.evsavel.app.domain.awards.CheckIfAwardsAreUnlocked;
import com.evsavel.app.domain.awards.GetAwards;
import com.evsavel.app.tracking.awards.LockedDiscountButtonClick;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.tracking.awards.UnlockedDiscountButtonClick;
import com.evsavel.app.features.accounts.UserAccountsRepository;

/**
 * Setting complete = false lets the graph accept parameters this module cannot satisfy, and
 * library = true keeps unused provides methods from being reported.
 */
@Module(injects = {
        AwardsFragment.class,
        AwardsPresenter.class,
}, complete = false, library = true)
public final class AwardsFragmentModule {

    // The method is unscoped, so a new GetAwards with its own references to the four dependencies
    // is built for each request.
    @Provides
    public final GetAwards providesGetLockedAwards$EvsavelApp_evsavelRelease(
            AwardsApiDatasource awardsApiDatasource,
            AwardsLocalDatasource awardsLocalDatasource,
            ThreadExecutor threadExecutor,
            MainThread mainThread
    ) {
        return new GetAwards(awardsApiDatasource, awardsLocalDatasource, threadExecutor, mainThread);
    }

    @Provides
    public final AwardsPresenter providesAwardsLockedPresenter$EvsavelApp_evsavelRelease(CheckIfAwardsAreUnlocked checkIfAwardsAreUnlocked,
                                                                     Router router,
                                                                     GetAwards getAwards,
                                                                     AwardsPageView awardsPageView,
                                                                     UserAccountsRepository userAccountsRepository,
                                                                     LockedDiscountButtonClick lockedDiscountButtonClick,
                                                                     AwardsLocalDatasource awardsLocalDatasource,
                                                                     UnlockedDiscountButtonClick unlockedDiscountButtonClick
                                                                     ) {
        // The constructor takes awardsLocalDatasource before lockedDiscountButtonClick, the
        // reverse of this method's parameter order.
        return new AwardsPresenter(checkIfAwardsAreUnlocked, router, getAwards, awardsPageView, userAccountsRepository, awardsLocalDatasource, lockedDiscountButtonClick, unlockedDiscountButtonClick);
    }

}

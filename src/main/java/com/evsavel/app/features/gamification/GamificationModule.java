/*
 * Declares the Dagger 1 bindings for the gamification screens: a progress-text selector and an
 * awards mapper. The mapper needs an AwardsLocalDatasource that this module does not provide,
 * which is why the module is marked incomplete.
 */
package com.evsavel.app.features.gamification;

import com.evsavel.app.ui.missions.GamificationActivity;
import com.evsavel.app.ui.missions.GamificationMillestoneFragment;
import com.evsavel.app.ui.missions.GamificationProgressFragment;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.ThreadLocalRandom;

import com.evsavel.app.domain.awards.mapper.AwardsInfoMapper;
import com.evsavel.app.data.awards.local.AwardsLocalDatasource;
import com.evsavel.app.data.awards.MapperAwardApiModel;

@Module(complete = false,
        library = true,
        injects = {
                GamificationActivity.class,
                GamificationMillestoneFragment.class,
                GamificationProgressFragment.class,
                GamificationProgressPresenter.class
        }
)
public class GamificationModule {

    @Provides
    SelectCorrectProgressText selectCorrectProgressText(){
        // ThreadLocalRandom.current() returns the instance for whichever thread calls this
        // provider.
        return new SelectCorrectProgressTextImpl(ThreadLocalRandom.current());
    }

    @Provides
    MapperAwardApiModel providesMapper(AwardsLocalDatasource localDatasource) {
        // Callers receive an AwardsInfoMapper but see only the MapperAwardApiModel type it is
        // bound under.
        return new AwardsInfoMapper(localDatasource);
    }
}

package com.evsavel.app.features.my_pois.search;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.my_pois.PoiMapper;
import com.evsavel.app.requests.datasources.CarouselApiDatasource;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;

import javax.inject.Inject;

/**
 * What PoisRatingActivityModule hands out as GetCityPois, built as its adapter builds it.
 */
public class GetCityPoisImpl implements GetCityPois {

    private final ThreadExecutor executor;
    private final MainThread mainThread;
    private final CarouselApiDatasource carouselApiDatasource;
    private final PoiMapper poiMapper;
    private final UserAccountsRepository userAccountsRepository;
    private final PoisRealmDatasource poisRealmDatasource;

    @Inject
    public GetCityPoisImpl(ThreadExecutor executor, MainThread mainThread, CarouselApiDatasource carouselApiDatasource,
                           PoiMapper poiMapper, UserAccountsRepository userAccountsRepository, PoisRealmDatasource poisRealmDatasource) {
        this.executor = executor;
        this.mainThread = mainThread;
        this.carouselApiDatasource = carouselApiDatasource;
        this.poiMapper = poiMapper;
        this.userAccountsRepository = userAccountsRepository;
        this.poisRealmDatasource = poisRealmDatasource;
    }
}

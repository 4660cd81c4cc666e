/*
 * Repository extending BaseRepository whose package-private fields the same-package injector fills
 * with an account repository and a PoiMapper.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import javax.inject.Inject;

public class PoiCommentsRepository extends BaseRepository {

    @Inject
    public PoiCommentsRepository() {
    }

    @Inject
    UserAccountsRepository userAccountsRepository;


    @Inject
    PoiMapper poiMapper;

}

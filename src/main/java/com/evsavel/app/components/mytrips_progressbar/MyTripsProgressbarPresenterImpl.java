package com.evsavel.app.components.mytrips_progressbar;

import javax.inject.Inject;

/**
 * What MainActivityModule hands out as MyTripsProgressbarPresenter.
 */
public class MyTripsProgressbarPresenterImpl implements MyTripsProgressbarPresenter {

    @Inject
    public MyTripsProgressbarPresenterImpl() {
    }
}

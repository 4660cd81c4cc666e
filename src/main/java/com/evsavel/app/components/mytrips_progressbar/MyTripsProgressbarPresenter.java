package com.evsavel.app.components.mytrips_progressbar;

/**
 * What drives MytripsProgressbar. MainActivityModule binds it to MyTripsProgressbarPresenterImpl.
 */
public interface MyTripsProgressbarPresenter {
}

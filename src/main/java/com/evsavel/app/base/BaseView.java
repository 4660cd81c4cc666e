package com.evsavel.app.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The view side of a BasePresenter.
 */
public interface BaseView extends MvpView {
}

package com.evsavel.app.base;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Holds the view that BaseMVPActivity / BaseMVPFragment attach while they are shown.
 */
public abstract class BasePresenter<V extends BaseView> implements MvpPresenter<V> {

    private V view;

    @Override public void attachView(V view) {
        this.view = view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    @Override public void detachView(boolean retainInstance) {
        detachView();
    }

    @Override public void detachView() {
        view = null;
    }

    @Override public void destroy() {
        view = null;
    }
}

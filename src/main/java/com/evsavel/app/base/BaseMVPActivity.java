package com.evsavel.app.base;

import android.os.Bundle;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * A BaseActivity with a presenter. After injection it asks the subclass for its presenter, keeps
 * it in {@link #presenter} and attaches itself as the view until the activity is destroyed.
 * Subclasses name the presenter accessor in several ways; each default below falls through to the
 * next, so the one a subclass overrides is the one used.
 */
public abstract class BaseMVPActivity<V extends BaseView, P extends MvpPresenter<V>> extends BaseActivity
        implements BaseView {

    protected MvpPresenter presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    public MvpPresenter createPresenter() {
        return getMvpPresenter();
    }

    public MvpPresenter getMvpPresenter() {
        return getBasePresenter2();
    }

    public MvpPresenter getBasePresenter2() {
        return providePresenter();
    }

    public MvpPresenter providePresenter() {
        return getPresenter();
    }

    public MvpPresenter getPresenter() {
        return getBasePresenter();
    }

    public BasePresenter getBasePresenter() {
        return null;
    }
}

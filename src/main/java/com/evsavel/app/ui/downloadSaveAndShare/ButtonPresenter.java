package com.evsavel.app.ui.downloadSaveAndShare;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.base.BaseView;

/**
 * The presenter of a button (save, download): the button attaches itself, which shows the
 * button's state, and hands its taps on.
 */
public abstract class ButtonPresenter<V extends BaseView> extends BasePresenter<V> {

    @Override public void attachView(V view) {
        super.attachView(view);
        setupViewState();
    }

    /**
     * Shows the state the button is in.
     */
    public abstract void setupViewState();

    public abstract void onClick();
}

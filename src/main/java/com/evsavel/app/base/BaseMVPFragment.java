package com.evsavel.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import dagger.ObjectGraph;

import java.util.List;

/**
 * Base of the G2 fragments. When attached it extends its activity's graph with getModules() (or
 * uses that graph as it is when there are none), injects itself, then takes its presenter from
 * createPresenter() and attaches itself as the view until its view is destroyed.
 */
public abstract class BaseMVPFragment extends Fragment implements BaseView {

    protected MvpPresenter presenter;
    private ObjectGraph objectGraph;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ObjectGraph activityGraph = ((BaseActivity) getActivity()).getObjectGraph();
        List<Object> modules = getModules();
        objectGraph = modules == null || modules.isEmpty() ? activityGraph : activityGraph.plus(modules.toArray());
        objectGraph.inject(this);
        presenter = createPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    protected abstract List<Object> getModules();

    /**
     * The presenter of this fragment; subclasses override this or getPresenter().
     */
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    public MvpPresenter getPresenter() {
        return null;
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /**
     * The graph of this fragment (its activity's graph plus getModules()).
     */
    public ObjectGraph getScopedGraph() {
        return objectGraph;
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * Whether the screen draws under a translucent status bar (so a toolbar pads itself by it).
     */
    public boolean allowDrawInStatusBar() {
        return ((BaseActivity) getActivity()).isTranslucentStatusBar();
    }

    public int getStatusBarHeight() {
        return ((BaseActivity) getActivity()).getStatusBarHeight();
    }

    /**
     * Whether the device draws an on-screen navigation bar.
     */
    public boolean hasNavigationBar() {
        int id = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && getResources().getBoolean(id);
    }

    public int getNavigationBarHeight() {
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}

package com.evsavel.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evsavel.app.base.BaseActivity;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import java.util.List;

import dagger.ObjectGraph;

/**
 * Base of the G2 settings fragments: a support fragment that shows a list of android.preference
 * rows read from an XML resource, and, like BaseMVPFragment, extends its activity's graph with
 * getModules(), injects itself, takes its presenter from createPresenter() and attaches itself as
 * the view until its view is destroyed.
 */
public abstract class PreferenceFragment<P extends MvpPresenter> extends Fragment {

    private static final int FIRST_REQUEST_CODE = 100;

    protected P presenter;
    private ObjectGraph objectGraph;
    private PreferenceManager preferenceManager;
    private ListView list;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ObjectGraph activityGraph = ((BaseActivity) getActivity()).getObjectGraph();
        List<Object> modules = getModules();
        objectGraph = modules == null || modules.isEmpty() ? activityGraph : activityGraph.plus(modules.toArray());
        objectGraph.inject(this);
        presenter = (P) createPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Constructor<PreferenceManager> constructor = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
            constructor.setAccessible(true);
            preferenceManager = constructor.newInstance(getActivity(), FIRST_REQUEST_CODE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(getActivity());
        list.setId(android.R.id.list);
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            screen.bind(list);
        }
        if (presenter != null) {
            presenter.attachView((MvpView) this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        list = null;
        super.onDestroyView();
    }

    public void addPreferencesFromResource(int preferencesResId) {
        try {
            Method inflateFromResource = PreferenceManager.class.getDeclaredMethod("inflateFromResource", Context.class, int.class, PreferenceScreen.class);
            inflateFromResource.setAccessible(true);
            PreferenceScreen screen = (PreferenceScreen) inflateFromResource.invoke(preferenceManager, getActivity(), preferencesResId, getPreferenceScreen());
            // PreferenceManager keeps its screen to itself (android.preference.PreferenceFragment
            // sets it from inside the package).
            Method setPreferences = PreferenceManager.class.getDeclaredMethod("setPreferences", PreferenceScreen.class);
            setPreferences.setAccessible(true);
            setPreferences.invoke(preferenceManager, screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        try {
            Method getPreferenceScreen = PreferenceManager.class.getDeclaredMethod("getPreferenceScreen");
            getPreferenceScreen.setAccessible(true);
            return (PreferenceScreen) getPreferenceScreen.invoke(preferenceManager);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Preference findPreference(CharSequence key) {
        return preferenceManager.findPreference(key);
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    protected abstract List<Object> getModules();

    public abstract MvpPresenter createPresenter();
}

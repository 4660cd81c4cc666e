package com.evsavel.app.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.evsavel.app.navigation.Router;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * What BaseActivity adds to every activity graph: the activity as context, its fragment manager
 * and the Router that starts screens from it.
 */
@Module(injects = {}, complete = false, library = true)
public class ActivityModule {

    private final FragmentActivity activity;

    public ActivityModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides @Named("ActivityContext")
    Context provideActivityContext() {
        return activity;
    }

    @Provides
    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    @Provides
    Router provideRouter() {
        return new Router(activity);
    }
}

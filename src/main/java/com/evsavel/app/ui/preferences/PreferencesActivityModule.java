package com.evsavel.app.ui.preferences;

import kotlin.Metadata;

@dagger.Module(complete = false, injects = {com.evsavel.app.ui.preferences.PreferencesActivity.class, com.evsavel.app.ui.preferences.PreferencesPresenter.class, com.evsavel.app.ui.fragments.EvsavelPreferencesFragment.class}, library = true)
@Metadata(d1 = "\u0000\f\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\b\u0007\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evsavel/app/ui/preferences/PreferencesActivityModule;", "", "()V", "EvsavelApp_evsavelRelease"})
public final class PreferencesActivityModule {
    
    public PreferencesActivityModule() {
        super();
    }
}

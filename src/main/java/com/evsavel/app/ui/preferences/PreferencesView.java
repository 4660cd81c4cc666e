package com.evsavel.app.ui.preferences;

import com.evsavel.app.base.BaseView;

import kotlin.Metadata;

@Metadata(d1 = "\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&\u00a8\u0006\u0004", d2 = {"Lcom/evsavel/app/ui/preferences/PreferencesView;", "Lcom/evsavel/app/base/BaseView;", "showChangeLanguageConfirmationDialog", "", "EvsavelApp_evsavelRelease"})
public abstract interface PreferencesView extends BaseView {
    
    public abstract void showChangeLanguageConfirmationDialog();
}

/*
 * Callback the preferences presenter uses to tell the screen that the selected language changed.
 */
package com.evsavel.app.features.preferences;

import com.evsavel.app.base.BaseView;

public interface PreferencesView extends BaseView {

    void onLanguageChanged();

}

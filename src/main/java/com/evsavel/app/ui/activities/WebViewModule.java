/*
 * Empty Dagger module that declares WebviewActivity and WebViewPresenter as injectable, as an
 * incomplete library module.
 */
package com.evsavel.app.ui.activities;

import dagger.Module;

@Module(library = true, complete = false,
    injects = {
        WebviewActivity.class,
        WebViewPresenter.class
    }
)
public class WebViewModule {
}

/*
 * Dagger 1 module adapter for WebViewModule. It lists the members keys of WebviewActivity and
 * WebViewPresenter as the module's injection targets, declares no static injections or includes,
 * and newModule builds a fresh WebViewModule.
 */
package com.evsavel.app.ui.activities;

import dagger.internal.ModuleAdapter;

public final class WebViewModule$$ModuleAdapter extends ModuleAdapter<WebViewModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.WebviewActivity", "members/com.evsavel.app.ui.activities.WebViewPresenter", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public WebViewModule$$ModuleAdapter() {
    super(com.evsavel.app.ui.activities.WebViewModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public WebViewModule newModule() {
    return new WebViewModule();
  }
}

/*
 * Dagger adapter for PoiActivityModule that registers members injection for PoiActivity, with no
 * static injections or includes. It marks the module as not overriding, incomplete and library,
 * matching the annotation, and newModule supplies fresh instances.
 */
package com.evsavel.app.features.poi;

import dagger.internal.ModuleAdapter;

public final class PoiActivityModule$$ModuleAdapter extends ModuleAdapter<PoiActivityModule> {
  private static final String[] INJECTS = { "members/com.evsavel.app.ui.activities.PoiActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public PoiActivityModule$$ModuleAdapter() {
    super(com.evsavel.app.features.poi.PoiActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override public PoiActivityModule newModule() {
    return new PoiActivityModule();
  }
}

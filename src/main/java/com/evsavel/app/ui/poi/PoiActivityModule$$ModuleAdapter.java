/*
 * Registers PoiActivityModule with a Dagger 1 graph: it names PoiActivity as the only entry point
 * and contributes no bindings, so everything PoiActivity needs must come from other modules.
 */
package com.evsavel.app.ui.poi;

import dagger.internal.ModuleAdapter;

public final class PoiActivityModule$$ModuleAdapter extends ModuleAdapter<PoiActivityModule> {
  private static final String[] INJECTS = new String[] {
      "members/com.evsavel.app.ui.poi.PoiActivity",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public PoiActivityModule$$ModuleAdapter() {
    super(PoiActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public PoiActivityModule newModule() {
    return new PoiActivityModule();
  }
}

package com.evsavel.app.features.widget.list;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Dagger 1 adapter of WidgetListModule (written by hand, as the other committed adapters: no
 * code generation runs here). It only lets the graph inject the widget's provider, service and
 * presenter.
 */
public final class WidgetListModule$$ModuleAdapter extends ModuleAdapter<WidgetListModule> {
    private static final String[] INJECTS = {
            "members/com.evsavel.app.service.ListWidgetService",
            "members/com.evsavel.app.service.WidgetListProvider",
            "members/com.evsavel.app.features.widget.list.WidgetListPresenter"};
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public WidgetListModule$$ModuleAdapter() {
        super(WidgetListModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override public WidgetListModule newModule() {
        throw new UnsupportedOperationException("WidgetListModule is built with the widget's context");
    }

    @Override public void getBindings(BindingsGroup bindings, WidgetListModule module) {
    }
}

package com.evsavel.app.features.widget.list;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/** The adapter Dagger 1 loads for WidgetTestModule (no code generation runs here). */
public final class WidgetTestModule$$ModuleAdapter extends ModuleAdapter<WidgetTestModule> {
    private static final String[] INJECTS = {"members/com.evsavel.app.features.widget.list.WidgetListPresenter"};

    public WidgetTestModule$$ModuleAdapter() {
        super(WidgetTestModule.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
    }

    @Override public WidgetTestModule newModule() {
        return new WidgetTestModule();
    }

    @Override public void getBindings(BindingsGroup bindings, WidgetTestModule module) {
    }
}

package com.evsavel.app.features.widget.list;

import dagger.Module;

/** Lets a test ask the graph for the widget's presenter, as WidgetListModule lets the widget. */
@Module(injects = WidgetListPresenter.class, complete = false, library = true)
public class WidgetTestModule {
}

package com.evsavel.app.features.widget.list;

import android.content.Context;

import com.evsavel.app.service.ListWidgetService;
import com.evsavel.app.service.WidgetListProvider;

import dagger.Module;

/**
 * What the widget's provider and service are injected with; the widget's context is theirs.
 */
@Module(injects = {ListWidgetService.class, WidgetListProvider.class, WidgetListPresenter.class},
        complete = false, library = true)
public class WidgetListModule {

    private final Context context;

    public WidgetListModule(Context context) {
        this.context = context;
    }
}

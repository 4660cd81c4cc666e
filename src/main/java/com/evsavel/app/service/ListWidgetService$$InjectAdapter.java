/*
 * Dagger 1 binding for ListWidgetService. attach resolves bindings for the presenter, the image
 * loader and the BaseService members. get constructs the service, and injectMembers sets the two
 * fields declared in ListWidgetService before handing the same object to the BaseService binding.
 */
package com.evsavel.app.service;

import com.evsavel.app.base.BaseService;
import com.evsavel.app.features.widget.list.WidgetListPresenter;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class ListWidgetService$$InjectAdapter extends Binding<ListWidgetService> {
  private Binding<WidgetListPresenter> presenter;
  private Binding<ImageLoader> imageLoader;
  private Binding<BaseService> supertype;

  public ListWidgetService$$InjectAdapter() {
    super("com.evsavel.app.service.ListWidgetService", "members/com.evsavel.app.service.ListWidgetService", false,
        ListWidgetService.class);
  }

  @Override public void attach(Linker linker) {
    presenter = (Binding<WidgetListPresenter>) linker.requestBinding("com.evsavel.app.features.widget.list.WidgetListPresenter", ListWidgetService.class, getClass().getClassLoader());
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", ListWidgetService.class, getClass().getClassLoader());
    // Uses the members key of BaseService rather than a provide key, so this binding only injects
    // the superclass fields and never constructs a BaseService.
    supertype = (Binding<BaseService>) linker.requestBinding("members/com.evsavel.app.base.BaseService", ListWidgetService.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(presenter);
    injectMembersBindings.add(imageLoader);
    // All three go into the members set; getBindings stays empty because construction takes no
    // injected arguments.
    injectMembersBindings.add(supertype);
  }

  @Override public ListWidgetService get() {
    ListWidgetService result = new ListWidgetService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ListWidgetService object) {
    object.presenter = presenter.get();
    object.imageLoader = imageLoader.get();
    supertype.injectMembers(object);
  }

}

/*
 * Supplies OnlinePoiExperienceAdapter instances to a Dagger object graph. The constructor calls
 * the no-argument adapter constructor, and injectMembers fills the three injected fields before
 * handing the object to the PoiExperienceAdapter members binding. attach must run before get or
 * injectMembers, because it resolves the four bindings those methods read. getDependencies reports
 * the same bindings so the linker can set them up first.
 */
package com.evsavel.app.ui.adapter;

import android.content.Context;

import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

/**
 * A {@code javax.inject.Provider<T>} implementation that returns new instances
 * of the class designated by a {@code @Inject}-annotated constructor.
 */
@SuppressWarnings("all")
public final class OnlinePoiExperienceAdapter$$InjectAdapter extends Binding<OnlinePoiExperienceAdapter> {
  /**
   * Resolved under the ActivityContext name, so this is the activity-scoped Context binding rather
   * than an unqualified Context.
   */
  private Binding<Context> contextAdapter;
  private Binding<UserAccountsRepository> userAccountsRepositoryAdapter;
  private Binding<ImageLoader> imageLoaderAdapter;
  private Binding<PoiExperienceAdapter> supertypeAdapter;

  public OnlinePoiExperienceAdapter$$InjectAdapter() {
    // The first key lets the adapter be provided and the second lets an existing instance be
    // member-injected; the false flag means it is not a singleton, so each get builds a new
    // adapter.
    super("com.evsavel.app.ui.adapter.OnlinePoiExperienceAdapter", "members/com.evsavel.app.ui.adapter.OnlinePoiExperienceAdapter", false, OnlinePoiExperienceAdapter.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    contextAdapter = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ActivityContext)/android.content.Context", OnlinePoiExperienceAdapter.class, getClass().getClassLoader());
    userAccountsRepositoryAdapter = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", OnlinePoiExperienceAdapter.class, getClass().getClassLoader());
    imageLoaderAdapter = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", OnlinePoiExperienceAdapter.class, getClass().getClassLoader());
    // Requested under the members/ key, so it injects only the fields of PoiExperienceAdapter and
    // never constructs one.
    supertypeAdapter = (Binding<PoiExperienceAdapter>) linker.requestBinding("members/com.evsavel.app.ui.adapter.PoiExperienceAdapter", OnlinePoiExperienceAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set, since all four are used by injectMembers and none
    // are constructor arguments.
    injectMembersBindings.add(contextAdapter);
    injectMembersBindings.add(userAccountsRepositoryAdapter);
    injectMembersBindings.add(imageLoaderAdapter);
    injectMembersBindings.add(supertypeAdapter);
  }

  @Override
  public OnlinePoiExperienceAdapter get() {
    OnlinePoiExperienceAdapter result = new OnlinePoiExperienceAdapter();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OnlinePoiExperienceAdapter object) {
    object.context = contextAdapter.get();
    object.userAccountsRepository = userAccountsRepositoryAdapter.get();
    object.imageLoader = imageLoaderAdapter.get();
    // The subclass fields are set first, and then the superclass fields are injected into the same
    // object.
    supertypeAdapter.injectMembers(object);
  }

}

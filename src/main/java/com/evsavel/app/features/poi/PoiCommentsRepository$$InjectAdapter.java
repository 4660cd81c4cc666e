/*
 * Dagger binding that builds PoiCommentsRepository objects and fills their injected fields. The
 * linker first calls attach to resolve bindings for UserAccountsRepository, PoiMapper and the
 * BaseRepository member injector. getDependencies then reports those bindings to the graph, and
 * get creates an instance and injects it.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.base.repository.BaseRepository;
import com.evsavel.app.features.accounts.UserAccountsRepository;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;

public final class PoiCommentsRepository$$InjectAdapter extends Binding<PoiCommentsRepository> {
  private Binding<UserAccountsRepository> userAccountsRepository;
  private Binding<PoiMapper> poiMapper;
  private Binding<BaseRepository> supertype;

  public PoiCommentsRepository$$InjectAdapter() {
    // Not a singleton, so every get call yields a new repository.
    super("com.evsavel.app.features.poi.PoiCommentsRepository", "members/com.evsavel.app.features.poi.PoiCommentsRepository", false, com.evsavel.app.features.poi.PoiCommentsRepository.class);
  }

  @Override public void attach(Linker linker) {
    userAccountsRepository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", com.evsavel.app.features.poi.PoiCommentsRepository.class, getClass().getClassLoader());
    poiMapper = (Binding<PoiMapper>) linker.requestBinding("com.evsavel.app.features.poi.PoiMapper", com.evsavel.app.features.poi.PoiCommentsRepository.class, getClass().getClassLoader());
    // The members key resolves only BaseRepository's field injection, and the two extra flags let
    // that binding have no injections and come from a library module.
    supertype = (Binding<BaseRepository>) linker.requestBinding("members/com.evsavel.app.base.repository.BaseRepository", com.evsavel.app.features.poi.PoiCommentsRepository.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userAccountsRepository);
    injectMembersBindings.add(poiMapper);
    injectMembersBindings.add(supertype);
  }

  @Override public PoiCommentsRepository get() {
    PoiCommentsRepository result = new PoiCommentsRepository();
    injectMembers(result);
    return result;
  }

  /**
   * The binding fields stay null until attach has run, so this must come after linking. The
   * subclass fields are set before the superclass members.
   */
  @Override public void injectMembers(PoiCommentsRepository object) {
    object.userAccountsRepository = userAccountsRepository.get();
    object.poiMapper = poiMapper.get();
    supertype.injectMembers(object);
  }

}

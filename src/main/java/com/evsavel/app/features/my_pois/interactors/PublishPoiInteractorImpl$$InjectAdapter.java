/*
 * Supplies PublishPoiInteractorImpl to the Dagger object graph by field injection. The linker
 * calls attach first, which looks up one binding per injected field by its string key. get and
 * injectMembers both dereference those bindings, so they can only run after attach. get builds the
 * object with its no-argument constructor and then fills its seven fields.
 */
package com.evsavel.app.features.my_pois.interactors;

import android.content.Context;

import com.evsavel.app.core.tracking.events.experience.PublishExperienceTrack;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.requests.datasources.PoisApiDatasource;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import com.evsavel.app.features.my_pois.detail.RatingPoi;
import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;

public final class PublishPoiInteractorImpl$$InjectAdapter extends Binding<PublishPoiInteractorImpl> {
  private Binding<ThreadExecutor> executor;
  private Binding<Context> context;
  private Binding<PoisApiDatasource> poisApiDatasource;
  private Binding<UserAccountsRepository> repository;
  private Binding<PublishExperienceTrack> publishExperienceTrack;
  private Binding<RatingPoi> ratingPoi;
  private Binding<MainThread> mainThread;

  public PublishPoiInteractorImpl$$InjectAdapter() {
    // The first key is how other bindings ask for this type, and the second is used to inject
    // members into an existing instance. false marks it as not a singleton, and
    // PublishPoiInteractorImpl.class names the class that requires these bindings.
    super("com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl", "members/com.evsavel.app.features.my_pois.interactors.PublishPoiInteractorImpl", false, PublishPoiInteractorImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    executor = (Binding<ThreadExecutor>) linker.requestBinding("com.evsavel.app.base.executor.ThreadExecutor", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    // This key carries the Named qualifier, so only a Context bound as ApplicationContext
    // satisfies it, matching the annotation on the target's context field.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    poisApiDatasource = (Binding<PoisApiDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisApiDatasource", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    repository = (Binding<UserAccountsRepository>) linker.requestBinding("com.evsavel.app.features.accounts.UserAccountsRepository", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    publishExperienceTrack = (Binding<PublishExperienceTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.experience.PublishExperienceTrack", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    ratingPoi = (Binding<RatingPoi>) linker.requestBinding("com.evsavel.app.features.my_pois.detail.RatingPoi", PublishPoiInteractorImpl.class, getClass().getClassLoader());
    mainThread = (Binding<MainThread>) linker.requestBinding("com.evsavel.app.base.executor.MainThread", PublishPoiInteractorImpl.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into the members-injection set, not the get set, because they reach the
    // instance by field assignment in injectMembers rather than as constructor arguments.
    injectMembersBindings.add(executor);
    injectMembersBindings.add(context);
    injectMembersBindings.add(poisApiDatasource);
    injectMembersBindings.add(repository);
    injectMembersBindings.add(publishExperienceTrack);
    injectMembersBindings.add(ratingPoi);
    injectMembersBindings.add(mainThread);
  }

  @Override
  public PublishPoiInteractorImpl get() {
    PublishPoiInteractorImpl result = new PublishPoiInteractorImpl();
    // Construction and injection are separate steps, so injectMembers can also fill an instance
    // built elsewhere.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PublishPoiInteractorImpl object) {
    // Each field takes whatever its dependency binding returns at this moment; whether that object
    // is shared or new is decided by that binding, not by this adapter.
    object.executor = executor.get();
    object.context = context.get();
    object.poisApiDatasource = poisApiDatasource.get();
    object.repository = repository.get();
    object.publishExperienceTrack = publishExperienceTrack.get();
    object.ratingPoi = ratingPoi.get();
    object.mainThread = mainThread.get();
  }
}

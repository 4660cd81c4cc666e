/*
 * Dagger 1 binding that builds SaveLifecycleNotifications and fills its seven injected fields.
 * attach() must run first: it asks the Linker for one binding per field by key, and calling get()
 * or injectMembers() before that would dereference null bindings. getDependencies() reports every
 * binding as a members-injection dependency, since the constructor takes nothing. get() creates
 * the object with its no-argument constructor and hands it to injectMembers(), which copies each
 * binding's value into the matching package-private field.
 */
package com.evsavel.app.core.notifications.base;

import android.content.Context;

import com.evsavel.app.base.repository.datasource.TripsDataSource;
import com.evsavel.app.core.notifications.interactors.SaveNotification;
import com.evsavel.app.requests.datasources.PoisRealmDatasource;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import com.evsavel.app.domain.contest.use_cases.GetContestInfo;

/**
 * {@link unnamed.Binding} injector for {@link com.evsavel.app.core.notifications.base.SaveLifecycleNotifications}.
 * @see com.evsavel.app.core.notifications.base.SaveLifecycleNotifications
 */
public final class SaveLifecycleNotifications$$InjectAdapter extends Binding<SaveLifecycleNotifications> {
  private Binding<Context> context;
  private Binding<Provider<SaveNotification>> saveNotification;
  private Binding<SharedPreferenceManager> sharedPreferenceManager;
  private Binding<NotificationDateGenerator> notificationDateGenerator;
  private Binding<PoisRealmDatasource> poisRealmDatasource;
  private Binding<TripsDataSource> tripsDataSource;
  private Binding<GetContestInfo> getContestInfo;

  public SaveLifecycleNotifications$$InjectAdapter() {
    // The first key provides the type and the second, prefixed with members/, injects into an
    // existing instance; false marks the binding as non-singleton, so each get() builds a new
    // object.
    super("com.evsavel.app.core.notifications.base.SaveLifecycleNotifications", "members/com.evsavel.app.core.notifications.base.SaveLifecycleNotifications", false,  SaveLifecycleNotifications.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the Named ApplicationContext qualifier, so it only matches a Context bound
    // under that exact name, the same one the target field declares.
    context = (Binding<Context>) linker.requestBinding("@javax.inject.Named(value=ApplicationContext)/android.content.Context",  SaveLifecycleNotifications.class, getClass().getClassLoader());
    // A Provider is requested rather than SaveNotification itself, so the target can call get() on
    // it each time it saves.
    saveNotification = (Binding<Provider<SaveNotification>>) linker.requestBinding("javax.inject.Provider<com.evsavel.app.core.notifications.interactors.SaveNotification>",  SaveLifecycleNotifications.class, getClass().getClassLoader());
    sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager",  SaveLifecycleNotifications.class, getClass().getClassLoader());
    notificationDateGenerator = (Binding<NotificationDateGenerator>) linker.requestBinding("com.evsavel.app.core.notifications.base.NotificationDateGenerator",  SaveLifecycleNotifications.class, getClass().getClassLoader());
    poisRealmDatasource = (Binding<PoisRealmDatasource>) linker.requestBinding("com.evsavel.app.requests.datasources.PoisRealmDatasource",  SaveLifecycleNotifications.class, getClass().getClassLoader());
    tripsDataSource = (Binding<TripsDataSource>) linker.requestBinding("com.evsavel.app.base.repository.datasource.TripsDataSource",  SaveLifecycleNotifications.class, getClass().getClassLoader());
    getContestInfo = (Binding<GetContestInfo>) linker.requestBinding("com.evsavel.app.domain.contest.use_cases.GetContestInfo",  SaveLifecycleNotifications.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because nothing is passed to the constructor; all seven dependencies
    // arrive through fields.
    injectMembersBindings.add(context);
    injectMembersBindings.add(saveNotification);
    injectMembersBindings.add(sharedPreferenceManager);
    injectMembersBindings.add(notificationDateGenerator);
    injectMembersBindings.add(poisRealmDatasource);
    injectMembersBindings.add(tripsDataSource);
    injectMembersBindings.add(getContestInfo);
  }

  @Override
  public SaveLifecycleNotifications get() {
    SaveLifecycleNotifications result = new SaveLifecycleNotifications();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SaveLifecycleNotifications object) {
    // Fields are assigned only after construction, so they are still null while the
    // SaveLifecycleNotifications constructor runs.
    object.context = context.get();
    object.saveNotification = saveNotification.get();
    object.sharedPreferenceManager = sharedPreferenceManager.get();
    object.notificationDateGenerator = notificationDateGenerator.get();
    object.poisRealmDatasource = poisRealmDatasource.get();
    object.tripsDataSource = tripsDataSource.get();
    object.getContestInfo = getContestInfo.get();
  }
}

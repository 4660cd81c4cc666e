/*
 * Supplies PreferencesPresenter to the dependency graph and injects its five own fields plus those
 * it inherits from BasePresenter. attach resolves each dependency binding through the Linker, and
 * getDependencies reports all six as member-injection dependencies. get builds a presenter with
 * the no-argument constructor before injectMembers fills it. attach must have run first, since
 * every other method reads the bindings it stores.
 */
package com.evsavel.app.features.preferences;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.other.ShowDialogTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.dialogs.RatingDialog;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois;

public final class PreferencesPresenter$$InjectAdapter extends Binding<PreferencesPresenter> {
  private Binding<Router> routerProvider;
    private Binding<RatingDialog> ratingDialogProvider;
    private Binding<ShowDialogTrack> showDialogTrackProvider;
    private Binding<DeleteAllStoredPois> deleteAllStoredPoisProvider;
    private Binding<SharedPreferenceManager> sharedPreferenceManagerProvider;
    private Binding<BasePresenter> basePresenterProvider;

  public PreferencesPresenter$$InjectAdapter() {
    // The false flag makes this a non-singleton binding, so each get call yields a separate
    // presenter with its own selectedLanguage state.
    super("com.evsavel.app.features.preferences.PreferencesPresenter", "members/com.evsavel.app.features.preferences.PreferencesPresenter", false, PreferencesPresenter.class);
  }

  @Override public void attach(Linker linker) {
    routerProvider = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", PreferencesPresenter.class, getClass().getClassLoader());
    ratingDialogProvider = (Binding<RatingDialog>) linker.requestBinding("com.evsavel.app.ui.dialogs.RatingDialog", PreferencesPresenter.class, getClass().getClassLoader());
    showDialogTrackProvider = (Binding<ShowDialogTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.other.ShowDialogTrack", PreferencesPresenter.class, getClass().getClassLoader());
    deleteAllStoredPoisProvider = (Binding<DeleteAllStoredPois>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois", PreferencesPresenter.class, getClass().getClassLoader());
    sharedPreferenceManagerProvider = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", PreferencesPresenter.class, getClass().getClassLoader());
    // The members/ key asks for BasePresenter's field injector rather than for an instance, and
    // the extra arguments relax the checks applied to that lookup.
    basePresenterProvider = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", PreferencesPresenter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(routerProvider);
    injectMembersBindings.add(ratingDialogProvider);
    injectMembersBindings.add(showDialogTrackProvider);
    injectMembersBindings.add(deleteAllStoredPoisProvider);
    injectMembersBindings.add(sharedPreferenceManagerProvider);
    injectMembersBindings.add(basePresenterProvider);
  }

  @Override public PreferencesPresenter get() {
    PreferencesPresenter result = new PreferencesPresenter();
    injectMembers(result);
    return result;
  }

  /**
   * Only fields are set here and no constructor is involved, so injectMembers can also fill a
   * presenter created elsewhere.
   */
  @Override public void injectMembers(PreferencesPresenter object) {
    object.router = routerProvider.get();
    object.ratingDialog = ratingDialogProvider.get();
    object.showDialogTrack = showDialogTrackProvider.get();
    object.deleteAllStoredPois = deleteAllStoredPoisProvider.get();
    object.sharedPreferenceManager = sharedPreferenceManagerProvider.get();
    // Superclass fields are injected last, after the presenter's own fields, by passing the same
    // object to BasePresenter's members binding.
    basePresenterProvider.injectMembers(object);
  }
}

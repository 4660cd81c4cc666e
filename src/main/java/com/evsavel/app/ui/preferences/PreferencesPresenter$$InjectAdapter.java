/*
 * Builds PreferencesPresenter and fills its fields for Dagger's runtime graph. The linker first
 * calls attach, which resolves one binding per injected field plus the base presenter's member
 * binding. get then creates the presenter with its no-argument constructor and passes it to
 * injectMembers, which copies each resolved value into the matching public field. attach must run
 * before get or injectMembers, or the binding fields are still null.
 */
package com.evsavel.app.ui.preferences;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.cloudsettings.OpenPrivacyPolicyTrack;
import com.evsavel.app.core.tracking.events.other.ShowDialogTrack;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.Lazy;
import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois;

/**
 * Binding that creates {@link PreferencesPresenter} and injects its members.
 */
public final class PreferencesPresenter$$InjectAdapter extends Binding<PreferencesPresenter> {
    private Binding<Router> router;
    private Binding<ShowDialogTrack> showDialogTrack;
    private Binding<DeleteAllStoredPois> deleteAllStoredPois;
    private Binding<SharedPreferenceManager> sharedPreferenceManager;
    /**
     * Requested under the dagger.Lazy key, so this binding yields a Lazy wrapper. The track object
     * is only built when onPrivacyPolicyClick calls get on it.
     */
    private Binding<Lazy<OpenPrivacyPolicyTrack>> openPrivacyPolicyTrack;
    private Binding<BasePresenter> supertype;

    public PreferencesPresenter$$InjectAdapter() {
        // The presenter can be reached both by its type key and by its members key. The false flag
        // marks it as not a singleton, so each get call makes a new instance.
        super("com.evsavel.app.ui.preferences.PreferencesPresenter", "members/com.evsavel.app.ui.preferences.PreferencesPresenter", false, PreferencesPresenter.class);
    }

    @Override
    public void attach(Linker linker) {
        router = (Binding<Router>) linker.requestBinding("com.evsavel.app.navigation.Router", PreferencesPresenter.class, getClass().getClassLoader());
        showDialogTrack = (Binding<ShowDialogTrack>) linker.requestBinding("com.evsavel.app.core.tracking.events.other.ShowDialogTrack", PreferencesPresenter.class, getClass().getClassLoader());
        deleteAllStoredPois = (Binding<DeleteAllStoredPois>) linker.requestBinding("com.evsavel.app.features.my_pois.interactors.DeleteAllStoredPois", PreferencesPresenter.class, getClass().getClassLoader());
        sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", PreferencesPresenter.class, getClass().getClassLoader());
        openPrivacyPolicyTrack = (Binding<Lazy<OpenPrivacyPolicyTrack>>) linker.requestBinding("dagger.Lazy<com.evsavel.app.core.tracking.events.cloudsettings.OpenPrivacyPolicyTrack>", PreferencesPresenter.class, getClass().getClassLoader());
        // The supertype is requested by its members key only. This adapter never constructs a
        // BasePresenter; it only needs to fill the fields declared there.
        supertype = (Binding<BasePresenter>) linker.requestBinding("members/com.evsavel.app.base.BasePresenter", PreferencesPresenter.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six bindings are recorded as member-injection dependencies and none as constructor
        // dependencies, because the presenter's constructor takes no arguments.
        injectMembersBindings.add(router);
        injectMembersBindings.add(showDialogTrack);
        injectMembersBindings.add(deleteAllStoredPois);
        injectMembersBindings.add(sharedPreferenceManager);
        injectMembersBindings.add(openPrivacyPolicyTrack);
        injectMembersBindings.add(supertype);
    }

    @Override
    public PreferencesPresenter get() {
        PreferencesPresenter result = new PreferencesPresenter();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PreferencesPresenter object) {
        object.router = router.get();
        object.showDialogTrack = showDialogTrack.get();
        object.deleteAllStoredPois = deleteAllStoredPois.get();
        object.sharedPreferenceManager = sharedPreferenceManager.get();
        object.openPrivacyPolicyTrack = openPrivacyPolicyTrack.get();
        // Fields declared in BasePresenter are filled last, after this class's own five fields.
        supertype.injectMembers(object);
    }
}

/*
 * Dagger binding that builds and injects SharingActivity. attach resolves, through the Linker,
 * bindings for the three injected fields and for BaseMVPActivity's members. getDependencies
 * reports those bindings, and injectMembers fills the fields from them before handing the object
 * to the parent binding. attach must run before get or injectMembers, because the binding fields
 * stay null until then.
 */
package com.evsavel.app.ui.activities;

import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.ui.dialogs.NoConnectionDialog;
import com.evsavel.app.utils.SharedPreferenceManager;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class SharingActivity$$InjectAdapter extends Binding<SharingActivity> {
    private Binding<NoConnectionDialog> noConnectionDialog;
    private Binding<ImageLoader> imageLoader;
    private Binding<SharedPreferenceManager> sharedPreferenceManager;
    private Binding<BaseMVPActivity> supertype;

    public SharingActivity$$InjectAdapter() {
        // The first key provides the activity, the second injects its members, and the false flag
        // marks the binding as not a singleton; get builds a new activity on each call.
        super("com.evsavel.app.ui.activities.SharingActivity", "members/com.evsavel.app.ui.activities.SharingActivity", false, com.evsavel.app.ui.activities.SharingActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        noConnectionDialog = (Binding<NoConnectionDialog>) linker.requestBinding("com.evsavel.app.ui.dialogs.NoConnectionDialog", com.evsavel.app.ui.activities.SharingActivity.class, getClass().getClassLoader());
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", com.evsavel.app.ui.activities.SharingActivity.class, getClass().getClassLoader());
        sharedPreferenceManager = (Binding<SharedPreferenceManager>) linker.requestBinding("com.evsavel.app.utils.SharedPreferenceManager", com.evsavel.app.ui.activities.SharingActivity.class, getClass().getClassLoader());
        // Requesting the members/ key asks for the parent's field injector, so the inherited
        // fields are filled on this same object rather than on a new BaseMVPActivity.
        supertype = (Binding<BaseMVPActivity>) linker.requestBinding("members/com.evsavel.app.base.BaseMVPActivity", com.evsavel.app.ui.activities.SharingActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> get, Set<Binding<?>> injectMembersBindings) {
        // All four go into injectMembersBindings and none into get, since they only feed field
        // injection.
        injectMembersBindings.add(noConnectionDialog);
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(sharedPreferenceManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public com.evsavel.app.ui.activities.SharingActivity get() {
        com.evsavel.app.ui.activities.SharingActivity result = new com.evsavel.app.ui.activities.SharingActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(com.evsavel.app.ui.activities.SharingActivity object) {
        object.noConnectionDialog = noConnectionDialog.get();
        object.imageLoader = imageLoader.get();
        object.sharedPreferenceManager = sharedPreferenceManager.get();
        // Parent fields are injected after this class's own three fields.
        supertype.injectMembers(object);
    }
}

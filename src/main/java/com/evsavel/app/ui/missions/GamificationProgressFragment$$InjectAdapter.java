/*
 * Builds and injects GamificationProgressFragment for the Dagger 1 object graph. attach() asks the
 * linker for two bindings: an ImageLoader provider and the members injector of BaseMVPFragment.
 * getDependencies() reports both of them. get() and createInstance() construct the fragment
 * through its no-arg constructor and then run injectFields(), which injectMembers() also uses for
 * fragments the system already created. attach() must run first, or both binding fields are still
 * null.
 */
package com.evsavel.app.ui.missions;

import com.evsavel.app.base.BaseMVPFragment;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

public final class GamificationProgressFragment$$InjectAdapter extends Binding {

    private Binding<ImageLoader> imageLoader;

    private Binding<BaseMVPFragment> baseFragment;

    @Override
    public Object get() {
        return createInstance();
    }

    @Override
    public void injectMembers(Object object) {
        injectFields((GamificationProgressFragment) object);
    }

    public GamificationProgressFragment$$InjectAdapter() {
        // Registers both the provide key and the members key for the fragment; the false flag
        // marks the binding as not singleton, so each get() builds a new fragment.
        super("com.evsavel.app.ui.missions.GamificationProgressFragment",
                "members/com.evsavel.app.ui.missions.GamificationProgressFragment", false,
                GamificationProgressFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader",
                GamificationProgressFragment.class, getClass().getClassLoader());
        // The "members/" key links only the supertype's field injection, so injectFields() can
        // chain to it after setting this class's own field.
        baseFragment = (Binding<BaseMVPFragment>) linker.requestBinding(
                "members/com.evsavel.app.base.BaseMVPFragment", GamificationProgressFragment.class,
                getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(baseFragment);
    }

    public GamificationProgressFragment createInstance() {
        GamificationProgressFragment gamificationProgressFragment = new GamificationProgressFragment();
        injectFields(gamificationProgressFragment);
        return gamificationProgressFragment;
    }

    public void injectFields(GamificationProgressFragment object) {
        object.imageLoader = imageLoader.get();
        // Superclass fields are injected after imageLoader; the two sets of fields are separate,
        // so this order only matters if the base injection reads this class's field.
        baseFragment.injectMembers(object);
    }
}

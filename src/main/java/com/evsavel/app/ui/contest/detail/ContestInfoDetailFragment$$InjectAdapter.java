package com.evsavel.app.ui.contest.detail;

import dagger.internal.Linker;

import java.util.Set;

import dagger.internal.Binding;
import com.evsavel.app.utils.ImageLoader;

/**
 * A {@code Binding<ContestInfoDetailFragment>} implementation which
 * injects the ContestInfoDetailFragment constructor
 * {@code ContestInfoDetailFragment(ImageLoader)}.
 */
public final class ContestInfoDetailFragment$$InjectAdapter extends Binding<ContestInfoDetailFragment> {
    /**
     * Null until attach runs, so get must follow linking.
     */
    private Binding<ImageLoader> imageLoader;

    public ContestInfoDetailFragment$$InjectAdapter() {
        super("com.evsavel.app.ui.contest.detail.ContestInfoDetailFragment", "members/com.evsavel.app.ui.contest.detail.ContestInfoDetailFragment", false, ContestInfoDetailFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependencies.
     * 
     * @param linker the linker used to obtain the bindings/providers of
     * this binding's dependencies
     */
    @Override
    public void attach(Linker linker) {
        // Keyed by the fully qualified class name, so moving ImageLoader means updating this
        // string.
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("com.evsavel.app.utils.ImageLoader", ContestInfoDetailFragment.class, getClass().getClassLoader());
    }

    /**
     * Used internally to get dependencies of this binding/provider and
     * its members.
     * 
     * @param getBindings a sink for this binding's dependencies
     * @param injectMembersBindings a sink for the dependencies of
     * members injections for this binding's type
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the constructor dependency is reported. The members sink stays empty because
        // nothing is field-injected.
        getBindings.add(imageLoader);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<com.evsavel.app.ui.contest.detail.ContestInfoDetailFragment>}.
     * 
     * @return The fully provisioned instance.
     */
    @Override
    public ContestInfoDetailFragment get() {
        // Unlike the presenter adapter, no members injection follows construction, so any field
        // injection added to the fragment would stay unset here.
        ContestInfoDetailFragment result = new ContestInfoDetailFragment(imageLoader.get());
        return result;
    }
}

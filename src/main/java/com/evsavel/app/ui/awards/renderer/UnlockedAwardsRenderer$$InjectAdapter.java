/*
 * Supplies UnlockedAwardsRenderer instances to a Dagger object graph, building each with the
 * no-argument constructor and injecting no members.
 */
package com.evsavel.app.ui.awards.renderer;

import dagger.internal.Binding;

public final class UnlockedAwardsRenderer$$InjectAdapter extends Binding<UnlockedAwardsRenderer> {
    public UnlockedAwardsRenderer$$InjectAdapter() {
        // The false flag marks the binding as non-singleton, so every get() call yields a fresh
        // renderer.
        super("com.evsavel.app.ui.awards.renderer.UnlockedAwardsRenderer", "members/com.evsavel.app.ui.awards.renderer.UnlockedAwardsRenderer", false, UnlockedAwardsRenderer.class);
    }

    @Override
    public UnlockedAwardsRenderer get() {
        return new UnlockedAwardsRenderer();
    }
}

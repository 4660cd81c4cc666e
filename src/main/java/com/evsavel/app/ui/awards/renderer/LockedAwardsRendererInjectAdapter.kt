/*
 * Supplies LockedAwardsRenderer to Dagger. get builds a new instance on every call, using the
 * empty constructor, with no members injected.
 */
package com.evsavel.app.ui.awards.renderer

import dagger.internal.Binding

class `LockedAwardsRenderer$$InjectAdapter` : Binding<LockedAwardsRenderer>("com.evsavel.app.ui.awards.renderer.LockedAwardsRenderer",
        "members/com.evsavel.app.ui.awards.renderer.LockedAwardsRenderer", false, LockedAwardsRenderer::class.java) {

    override fun get(): LockedAwardsRenderer? {
        return LockedAwardsRenderer()
    }
}

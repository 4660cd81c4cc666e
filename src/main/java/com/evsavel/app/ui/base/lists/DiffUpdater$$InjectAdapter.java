/*
 * Dagger binding under the DiffUpdater<T> key: get() delegates to newDiffUpdater(), which builds a
 * new ItemUpdateQueue on each call, with no caching.
 */
package com.evsavel.app.ui.base.lists;

import dagger.internal.Binding;

public final class DiffUpdater$$InjectAdapter extends Binding {
    public DiffUpdater$$InjectAdapter() {
        super("com.evsavel.app.ui.base.lists.DiffUpdater<T>", "members/com.evsavel.app.ui.base.lists.DiffUpdater", false, ItemUpdateQueue.class);
    }

    @Override
    public Object get() {
        return newDiffUpdater();
    }

    public ItemUpdateQueue newDiffUpdater() {
        return new ItemUpdateQueue<>();
    }
}

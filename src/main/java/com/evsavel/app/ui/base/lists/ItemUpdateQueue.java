/*
 * Injectable generic class holding a private, initially empty list of items of type T.
 */
package com.evsavel.app.ui.base.lists;

import java.util.ArrayList;

import javax.inject.Inject;

public final class ItemUpdateQueue<T> {
	@Inject
	public ItemUpdateQueue() {
	}

	private final ArrayList<T> itemsUpdates = new ArrayList();
}

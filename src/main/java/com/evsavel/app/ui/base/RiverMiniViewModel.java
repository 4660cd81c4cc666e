package com.evsavel.app.ui.base;

import java.util.ArrayList;

/**
 * A river (a block of a page) by its name, with its items.
 */
public class RiverMiniViewModel {
    private final String name;
    private final ArrayList<MiniViewModel> items;

    public RiverMiniViewModel(String name, ArrayList<MiniViewModel> items) {
        this.name = name;
        this.items = items;
    }

    public String getName() {
        return name;
    }

    public ArrayList<MiniViewModel> getItems() {
        return items;
    }
}

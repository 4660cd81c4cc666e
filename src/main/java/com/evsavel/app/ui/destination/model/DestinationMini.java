package com.evsavel.app.ui.destination.model;

import com.evsavel.app.ui.base.MiniViewModel;

/**
 * A destination as an item of a river, with its level (DestinationMiniKt: "c", "z", "p" …).
 */
public class DestinationMini extends MiniViewModel {
    private final String level;

    public DestinationMini(String id, String title, String image, String level) {
        super(id, title, image);
        this.level = level;
    }

    public String getLevel() {
        return level;
    }
}

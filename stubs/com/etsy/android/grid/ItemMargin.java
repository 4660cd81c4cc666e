package com.etsy.android.grid;

import java.lang.reflect.Field;

/**
 * Stand-in for setItemMargin(int) of the modified StaggeredGridView copy the app was built with.
 * Etsy's StaggeredGridView 1.0.5 reads the item margin only from its item_margin attribute; this
 * sets the same value at run time and lays the grid out again.
 */
public final class ItemMargin {

    private ItemMargin() {
    }

    public static void set(StaggeredGridView grid, int margin) {
        try {
            Field field = StaggeredGridView.class.getDeclaredField("mItemMargin");
            field.setAccessible(true);
            field.setInt(grid, margin);
            grid.requestLayout();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

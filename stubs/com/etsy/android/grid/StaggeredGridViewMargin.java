package com.etsy.android.grid;

import java.lang.reflect.Field;

/**
 * Stands in for setItemMargin(int) of the modified copy of Etsy's StaggeredGridView that the app
 * was built with: the served library (1.0.5) sets the margin between items only from the layout
 * attribute item_margin, so this sets the same field and lays the grid out again. The column lefts
 * are dropped too: setColumnCount before the first layout works them out from a width of 0 and the
 * old margin, and the next measure builds them again only when they are missing.
 */
public final class StaggeredGridViewMargin {

    private StaggeredGridViewMargin() {
    }

    public static void setItemMargin(StaggeredGridView grid, int margin) {
        try {
            Field field = StaggeredGridView.class.getDeclaredField("mItemMargin");
            field.setAccessible(true);
            field.setInt(grid, margin);
            field = StaggeredGridView.class.getDeclaredField("mColumnLefts");
            field.setAccessible(true);
            field.set(grid, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("StaggeredGridView has no item margin", e);
        }
        grid.requestLayout();
    }
}

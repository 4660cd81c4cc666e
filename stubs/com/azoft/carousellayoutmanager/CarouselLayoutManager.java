// Stand-in for Azoft CarouselLayoutManager (not served): the code uses it only as a parameter
// type; here it lays the items out in a horizontal row.
package com.azoft.carousellayoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}

// Stand-in for the ShowcaseView fork (com.github.amlcurran.showcaseview; the fork is not served and only three of its files are in the repo).
// A view of the activity, found by id.
package com.github.amlcurran.showcaseview.targets;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {
    private final View view;

    public ViewTarget(int viewId, Activity activity) {
        this(activity.findViewById(viewId));
    }

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override public Rect getBounds() {
        if (view == null) return null;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}

// Stand-in for the ShowcaseView fork (com.github.amlcurran.showcaseview; the fork is not served and only three of its files are in the repo).
package com.github.amlcurran.showcaseview.targets;

import android.graphics.Rect;

public interface Target {
    /** Where the target is on the screen, or null when it cannot be found. */
    Rect getBounds();
}

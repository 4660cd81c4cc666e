/*
 * Reads a Scroller's current velocity through a static helper marked for API level 14.
 */
package com.evsavel.app.components;

import android.annotation.TargetApi;
import android.widget.Scroller;

public class ScrollerCompatIcs
{
    @TargetApi(14)
    public static float getCurrVelocity(Scroller scroller)
    {
            return scroller.getCurrVelocity();
    }
}

package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The admin and test tools are for debug builds only: in any other build the screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminActivityTest {

    @Test
    public void theToolsCloseOutsideADebugBuild() {
        AdminActivity activity = Robolectric.buildActivity(AdminActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}

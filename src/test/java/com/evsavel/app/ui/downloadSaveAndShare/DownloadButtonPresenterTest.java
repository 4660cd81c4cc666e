package com.evsavel.app.ui.downloadSaveAndShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.destination.sections.DestinationSectionActivity;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

/** The download button of a destination's section page saves the destination as a list, then opens that list to download it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DownloadButtonPresenterTest {

    private FragmentActivity from;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private DestinationSectionActivity open() throws InterruptedException {
        new Router(from).openDestinationSection(InitBy.BRICK, "101", "Barcelona", "c", "all", 0);
        DestinationSectionActivity activity = Robolectric.buildActivity(DestinationSectionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View progress = activity.findViewById(R.id.progressLayer);
        for (int i = 0; i < 100 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static String text(View button) {
        return ((TextView) ((GradientButtonView) button).getChildAt(0)).getText().toString();
    }

    @Test
    public void savesTheDestinationAsAListThenOpensThatListToDownload() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        DestinationSectionActivity activity = open();
        View button = activity.findViewById(R.id.destination_section_download);
        assertEquals(activity.getString(R.string.download_button_list_not_saved), text(button));

        button.performClick();
        Intent saved = null;
        for (int i = 0; i < 100 && saved == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            saved = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(saved);
        assertEquals("com.evsavel.app.ui.activities.SavedTripsActivity", saved.getComponent().getClassName());
        assertEquals(activity.getString(R.string.download_button_list_saved), text(button));

        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.evsavel.app.ui.activities.ListActivity", list.getComponent().getClassName());
        assertEquals("Barcelona", list.getStringExtra("trip_name"));
        String listId = list.getStringExtra("trip_id");
        assertNotNull(listId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(activity.getString(R.string.download_button_list_offline), text(button));

        // Now offline: the button opens the destination itself.
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.evsavel.app.ui.activities.DestinationActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A save that the server refuses (the destination is gone) leaves the button as it was. */
    @Test
    public void aRefusedSaveLeavesTheDestinationUnsaved() throws Exception {
        new SharedPreferenceManager(from).putString("json_user", "{\"user\":{\"id\":\"4\"}}");
        DestinationSectionActivity activity = open();
        StubServer.shared().store().remove("destinations", "101");
        GradientButtonView button = (GradientButtonView) activity.findViewById(R.id.destination_section_download);

        button.performClick();
        for (int i = 0; i < 100 && button.getChildAt(1).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(View.GONE, button.getChildAt(1).getVisibility());
        assertEquals(activity.getString(R.string.download_button_list_not_saved), text(button));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedOutItAsksTheUserToLogInFirst() throws Exception {
        DestinationSectionActivity activity = open();

        activity.findViewById(R.id.destination_section_download).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.evsavel.app.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(1037, login.requestCode);
        assertEquals("SAVE_DESTINATION", login.intent.getStringExtra("init_by"));
    }
}

package com.evsavel.app.features.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.ApplicationModule;
import com.evsavel.app.base.repository.datasource.ListsDataSource;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloadedImpl;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.lists.interactors.DownloadListInteractorImpl;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractor;
import com.evsavel.app.features.savedtrips.interactors.DeleteDownloadedListInteractorImpl;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import dagger.ObjectGraph;

/** A list downloaded to the device (data and pictures), found again, then deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadedListsTest {

    private ObjectGraph graph;
    private Application app;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        app = RuntimeEnvironment.getApplication();
        graph = ObjectGraph.create(new ApplicationModule(app), new ListsTestModule());
    }

    @Test
    public void aDownloadedListIsStoredWithItsPicturesUntilDeleted() throws Exception {
        final boolean[] done = new boolean[1];
        graph.get(DownloadListInteractorImpl.class).execute(new ListTripItem("", "", "301", 3), () -> done[0] = true);
        await(() -> done[0]);

        assertTrue(isDownloaded("301"));
        ListTripItem stored = new ListsDataSource(new SharedPreferenceManager(app)).getStoredList("301");
        assertEquals(3, stored.pois.size());
        assertTrue(new File(stored.pois.get(0).picturePath).length() > 0);

        final ListTripItem[] deleted = new ListTripItem[1];
        graph.get(DeleteDownloadedListInteractorImpl.class).execute(stored, list -> deleted[0] = list);
        await(() -> deleted[0] != null);

        assertFalse(deleted[0].listStatus.isDownloaded);
        assertFalse(isDownloaded("301"));
        assertFalse(new File(stored.pois.get(0).picturePath).exists());
    }

    @Test
    public void anUnknownListIsNotDownloaded() throws Exception {
        final int[] error = new int[1];
        graph.get(DownloadListInteractorImpl.class).execute(new ListTripItem("", "", "999", 0),
                new DownloadListInteractor.Callback() {
                    @Override public void onSuccess() {
                    }

                    @Override public void onError(int code) {
                        error[0] = code;
                    }
                });
        await(() -> error[0] != 0);

        assertEquals(1, error[0]);
        assertFalse(isDownloaded("999"));
    }

    private boolean isDownloaded(String listId) throws InterruptedException {
        final Boolean[] result = new Boolean[1];
        CheckIfListIsDownloaded check = graph.get(CheckIfListIsDownloadedImpl.class);
        check.execute(listId, downloaded -> result[0] = downloaded);
        await(() -> result[0] != null);
        return result[0];
    }

    private interface Condition {
        boolean met();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.met(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

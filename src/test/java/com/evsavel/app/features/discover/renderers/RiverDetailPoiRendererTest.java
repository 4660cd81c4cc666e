package com.evsavel.app.features.discover.renderers;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.evsavel.app.ui.activities.RiverDetailActivityTest;
import com.evsavel.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.RiverItem;
import unnamed.RiverListener;

/** A place card of the river detail list, drawn alone in a plain host. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RiverDetailPoiRendererTest {

    /** The card's avatar shows the item's avatar picture, not its main picture again. */
    @Test
    public void theAvatarShowsTheItemsAvatar() throws Exception {
        List<String> avatars = new CopyOnWriteArrayList<>();
        StubServer.shared().on("GET", "/avatars/{file}", (r, s) -> {
            avatars.add(r.pathParam("file"));
            return new StubServer.Reply(404, "text/plain", new byte[0]);
        });
        RiverItem item = new Gson().fromJson("{\"id\":\"187\",\"title\":\"Sagrada Familia\",\"type\":\"poi\","
                + "\"picture\":\"http://127.0.0.1:8765/img/500/pic1\","
                + "\"avatar\":\"http://127.0.0.1:8765/avatars/user5\"}", RiverItem.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        RiverDetailPoiRenderer renderer = new RiverDetailPoiRenderer(null);
        renderer.onCreate(item, activity.getLayoutInflater(), parent);
        parent.addView(renderer.getRootView());
        parent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), 0);
        parent.layout(0, 0, 480, 800);
        renderer.render();

        RiverDetailActivityTest.waitFor(() -> !avatars.isEmpty());
        assertEquals("[user5]", avatars.toString());
    }
}

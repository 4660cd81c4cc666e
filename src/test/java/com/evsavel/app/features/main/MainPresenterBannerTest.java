package com.evsavel.app.features.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.data.banner.api.BannerApiDatasource;
import com.evsavel.app.data.banner.local.BannerLocalDatasource;
import com.evsavel.app.data.banner.model.BannerInfo;
import com.evsavel.app.domain.banner.GetBanner;
import com.evsavel.app.domain.banner.UpdateBanner;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.tracking.banner.BannerClicked;
import com.evsavel.app.tracking.banner.BannerDismissed;
import com.evsavel.app.tracking.banner.BannerShown;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConnectionException;

/**
 * The main screen's banner: the one the server's "IntrusiveBanner" flag names is shown; a click
 * opens its link and hides it from then on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainPresenterBannerTest {

    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theServersBannerShowsUntilItIsClickedAndItsClickOpensItsLink() throws Exception {
        String link = "http://127.0.0.1:8765/summer";
        StubServer.shared().store().reset();
        JsonObject value = new JsonObject();
        value.addProperty("id", link);
        JsonObject flag = new JsonObject();
        flag.addProperty("name", "IntrusiveBanner");
        flag.add("value", value);
        StubServer.shared().store().add("featured_flags", flag);

        Context app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SharedPreferenceManager preferences = new SharedPreferenceManager(app);
        ThreadExecutor executor = new ThreadExecutor();
        MainThread mainThread = new MainThread();
        BannerLocalDatasource stored = new BannerLocalDatasource(preferences);
        MainPresenter presenter = new MainPresenter(preferences, new Router(activity), null, null, null, null,
                null, null, null, new GetBanner(executor, mainThread, new BannerApiDatasource(app, new ConnectionException()), stored),
                new UpdateBanner(executor, stored), new BannerShown(), new BannerClicked(), new BannerDismissed(), null, null);
        final List<String> shown = new ArrayList<>();
        presenter.attachView(new MainView() {
            @Override public void showMissionBadges(long missionBadges) {
            }

            @Override public void showBanner(BannerInfo bannerInfo) {
                shown.add(bannerInfo.getId());
            }

            @Override public void showMessage(String message) {
                shown.add(message);
            }
        });

        presenter.loadBanner();
        for (int i = 0; i < 200 && shown.isEmpty(); i++) {
            settle(1);
        }
        assertEquals(Arrays.asList(link), shown);

        presenter.onBannerClick(link);
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        for (int i = 0; i < 200 && !stored.get().isHidden(); i++) {
            settle(1);
        }
        presenter.loadBanner();
        settle(50);
        assertEquals(Arrays.asList(link), shown);
    }
}

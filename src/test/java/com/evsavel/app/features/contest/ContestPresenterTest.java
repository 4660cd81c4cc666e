package com.evsavel.app.features.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.core.contest.ContestRepository;
import com.evsavel.app.core.contest.interactors.GetSuccessContestInfoImpl;
import com.evsavel.app.core.contest.interactors.GetWalktContestInfoImpl;
import com.evsavel.app.model.apiresults.ContestInfoSuccess;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/** The running contest's walkthrough and congratulation, loaded from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContestPresenterTest {

    private final FakeView view = new FakeView();
    private ContestRepository repository;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        repository = new ContestRepository(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theWalkthroughShowsTheRunningContestsScreens() throws Exception {
        walkthroughPresenter().loadContestInfo();
        awaitAnswer();

        assertFalse(view.error);
        assertEquals("Summer contest", view.walkt.response.data.name);
        assertEquals(2, view.walkt.response.data.configValue.screens.size());
        assertEquals("mixed", view.walkt.response.data.configValue.screens.get(0).type);
        assertEquals("0427", view.walkt.response.data.configValue.screens.get(0).counter);
        assertEquals("evsavel://home", view.walkt.response.data.configValue.mainCtaAction);
    }

    @Test
    public void theCongratulationIsTheOtherModuleAndAnEndedContestIsAnError() throws Exception {
        ContestSuccessPresenter success = new ContestSuccessPresenter();
        GetSuccessContestInfoImpl getSuccess = new GetSuccessContestInfoImpl();
        inject(getSuccess, "executor", new ThreadExecutor());
        inject(getSuccess, "mainThread", new MainThread());
        inject(getSuccess, "contestRepository", repository);
        success.getSuccessContestInfo = getSuccess;
        success.attachView(view);
        success.fetchSuccessInfo();
        awaitAnswer();
        assertEquals("You are in", view.success.response.data.configValue.screens.get(0).texts.get(0).title);

        for (JsonObject contest : StubServer.shared().store().all("contests")) {
            contest.addProperty("date_off", "2015-01-01");
        }
        view.success = null;
        walkthroughPresenter().loadContestInfo();
        awaitAnswer();
        assertTrue(view.error);
        assertNull(view.walkt);
    }

    private ContestPresenter walkthroughPresenter() throws Exception {
        GetWalktContestInfoImpl getWalkt = new GetWalktContestInfoImpl();
        inject(getWalkt, "executor", new ThreadExecutor());
        inject(getWalkt, "mainThread", new MainThread());
        inject(getWalkt, "contestRepository", repository);
        ContestPresenter presenter = new ContestPresenter();
        presenter.getWalktContestInfo = getWalkt;
        presenter.attachView(view);
        return presenter;
    }

    private void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 200 && view.walkt == null && view.success == null && !view.error; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void inject(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    private static class FakeView implements ContestView, ContestSuccessView {
        ContestInfoWalkt walkt;
        ContestInfoSuccess success;
        boolean error;

        @Override public void showInfo(ContestInfoWalkt contestInfoWalkt) {
            walkt = contestInfoWalkt;
        }

        @Override public void showSuccess(ContestInfoSuccess contestInfoSuccess) {
            success = contestInfoSuccess;
        }

        @Override public void showError() {
            error = true;
        }
    }
}

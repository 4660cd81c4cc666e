package com.evsavel.app.features.preferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.stubserver.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The user's feedback, sent to the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendFeedbackImplTest {

    private SendFeedbackImpl sendFeedback;
    private Thread answeredOn;

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        sendFeedback = new SendFeedbackImpl();
        sendFeedback.context = RuntimeEnvironment.getApplication();
        sendFeedback.executor = new ThreadExecutor();
        sendFeedback.mainThread = new MainThread();
    }

    @Test
    public void theFeedbackReachesTheServerWithItsSender() throws Exception {
        assertEquals("success", send("4", "ana@example.org", "The map is great"));

        List<JsonObject> feedback = StubServer.shared().store().all("feedback");
        assertEquals(1, feedback.size());
        assertEquals("4", feedback.get(0).get("user_id").getAsString());
        assertEquals("ana@example.org", feedback.get(0).get("user_email").getAsString());
        assertEquals("The map is great", feedback.get(0).get("feedback").getAsString());
    }

    @Test
    public void anAnswerOtherThanOkIsAnError() throws Exception {
        assertEquals("error", send("", null, " "));
        assertEquals(0, StubServer.shared().store().all("feedback").size());
    }

    @Test
    public void theAnswerArrivesOnTheMainThread() throws Exception {
        assertEquals("success", send("4", "ana@example.org", "The map is great"));
        assertEquals(Looper.getMainLooper().getThread(), answeredOn);
    }

    private String send(String user, String email, String message) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        final String[] result = new String[1];
        sendFeedback.send(user, email, message, new SendFeedback.Callback() {
            @Override public void onSuccess() {
                result[0] = "success";
                answeredOn = Thread.currentThread();
                done.countDown();
            }

            @Override public void onError() {
                result[0] = "error";
                done.countDown();
            }
        });
        for (int i = 0; i < 250 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }
}

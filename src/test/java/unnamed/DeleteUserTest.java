package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evsavel.app.ui.listener.ResultDataListener;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Deleting or deactivating an account: the server's answer, or why it failed, reaches the listener.
 * Signing up sends the password in a form body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteUserTest {

    private AuthApiDataSource api;
    private final Object[] answer = new Object[2];

    @Before
    public void setUp() throws Exception {
        StubServer.shared().store().reset();
        api = new AuthApiDataSource(RuntimeEnvironment.getApplication());
    }

    @Test
    public void deletingAnAccountRemovesTheUserAndASecondDeleteIsRefused() throws Exception {
        new DeleteUser(api).delete("5", listener());
        await();
        assertSame(UserInactive.INSTANCE, answer[0]);
        assertNull(StubServer.shared().store().get("users", "5"));

        new DeleteUser(api).delete("5", listener());
        await();
        assertTrue(answer[1] instanceof ServerError);
    }

    @Test
    public void deactivatingAnAccountKeepsTheUserInactive() throws Exception {
        new DeactivateUser(api).deactivate("4", listener());
        await();
        assertSame(UserInactive.INSTANCE, answer[0]);
        assertFalse(StubServer.shared().store().get("users", "4").get("active").getAsBoolean());
    }

    @Test
    public void signingUpPostsThePasswordInAFormBody() throws Exception {
        String id = api.signUp("nuevo", "nuevo@example.org", "secret9").blockingGet().getId();
        assertEquals("secret9", StubServer.shared().store().get("users", id).get("password").getAsString());
    }

    private ResultDataListener<UserApiResult> listener() {
        answer[0] = null;
        answer[1] = null;
        return new ResultDataListener<UserApiResult>() {
            @Override public void onSuccess(UserApiResult model) {
                answer[0] = model;
            }

            @Override public void onError(UserApiResult error) {
                answer[1] = error;
            }

            @Override public void onError() {
                answer[1] = "error";
            }
        };
    }

    private void await() throws InterruptedException {
        for (int i = 0; i < 100 && answer[0] == null && answer[1] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}

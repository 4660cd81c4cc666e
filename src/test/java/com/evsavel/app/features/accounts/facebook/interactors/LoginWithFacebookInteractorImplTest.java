package com.evsavel.app.features.accounts.facebook.interactors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.evsavel.app.base.executor.MainThread;
import com.evsavel.app.features.accounts.SetRealUserInteractor;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.discover.interactors.GetRecommendations;
import com.evsavel.app.features.notifications.RegisterDeviceForNotifications;
import com.evsavel.app.model.User;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.apiresults.getuser.SocialConnect;
import com.evsavel.app.utils.SharedPreferenceManager;
import com.facebook.AccessToken;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** A Facebook login with read permissions, once Facebook has answered with a token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginWithFacebookInteractorImplTest {

    @Test
    public void theViewHearsOfTheLoginOnceWhenTheUserAndTheDeviceAreRegistered() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final GetUserData userData = new Gson().fromJson("{\"user\":{\"id\":\"4\",\"name\":\"Ana\"},\"hometown\":{}}", GetUserData.class);
        final List<String> heard = new ArrayList<>();
        LoginWithFacebookInteractorImpl login = new LoginWithFacebookInteractorImpl();
        login.context = app;
        login.sharedPreferenceManager = new SharedPreferenceManager(app);
        login.mainThread = new MainThread();
        login.userAccountsRepository = new UserAccountsRepository() {
            @Override public SocialConnect connectSocial(String token, long expires_in, int authM) {
                SocialConnect connect = new SocialConnect();
                connect.response = new SocialConnect.Response();
                connect.response.data = userData;
                return connect;
            }

            @Override public GetUserData fetchUser(String userId) {
                return userData;
            }

            @Override public void saveUser(GetUserData getUserData) {
            }
        };
        login.getRecommendations = () -> new GetRecommendations(null, null) {
            @Override public void load() {
            }
        };
        login.setRealUserInteractor = new SetRealUserInteractor() {
            @Override public void execute(String userId, Callback callback) {
                callback.onSuccess();
            }
        };
        login.registerDeviceForNotifications = new RegisterDeviceForNotifications() {
            @Override public void register(String userId, Callback callback) {
                callback.onSuccess();
            }

            @Override public void run() {
            }
        };
        Field view = LoginWithFacebookInteractorImpl.class.getDeclaredField("view");
        view.setAccessible(true);
        view.set(login, new FacebookLoginCallback() {
            @Override public void onSuccess(User user, String token) {
                heard.add("success " + token);
            }

            @Override public void onError(String error) {
                heard.add("error " + error);
            }

            @Override public void onCancel() {
                heard.add("cancel");
            }
        });
        AccessToken token = new AccessToken("fb-token", "app-id", "fb-user", Collections.<String>emptyList(),
                Collections.<String>emptyList(), null, new Date(System.currentTimeMillis() + 3600000L), new Date());

        login.createLoginRunnable(new LoginResult(token, Collections.<String>emptySet(), Collections.<String>emptySet())).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("success fb-token"), heard);
    }
}

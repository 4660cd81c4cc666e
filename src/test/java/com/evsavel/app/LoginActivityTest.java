package com.evsavel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The G1 login screen, opened as Router opens it, used through its own buttons. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void open() throws Exception {
        StubServer.shared().store().reset();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.startLoginActivity(from, false, null, "Log in to follow", 998);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void signInWithEmailShowsAWrongPasswordThenSignsInAndOffersANewPassword() throws Exception {
        tap(window(R.id.main_login_window), "evsavel_login_window");
        View form = window(R.id.evsavel_login_window);
        ((EditText) login.findViewById(R.id.login_email)).setText("ana@example.org");
        ((EditText) login.findViewById(R.id.login_password)).setText("wrong");
        tap(form, "ok");
        View error = window(R.id.login_error_window);

        tap(error, "cancel");
        tap(window(R.id.evsavel_login_window), "recover_password");
        assertEquals("http://127.0.0.1:8765/recover-password", shadowOf(login).getNextStartedActivity().getDataString());

        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        tap(form, "ok");
        for (int i = 0; i < 50 && !login.isFinishing(); i++) idle();
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("4", User.getLoggedUserId(login));
    }

    @Test
    public void signUpWithAUsedEmailMarksTheEmailField() throws Exception {
        tap(window(R.id.main_login_window), "register_login_window");
        View form = window(R.id.register_login_window);
        ((EditText) login.findViewById(R.id.register_name)).setText("Ana");
        ((EditText) login.findViewById(R.id.register_email)).setText("ana@example.org");
        ((EditText) login.findViewById(R.id.register_password)).setText("secret");
        tap(form, "ok");
        for (int i = 0; i < 50 && login.findViewById(R.id.spinner_login_window).getVisibility() == View.VISIBLE; i++) idle();

        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(login.getResources().getColor(R.color.plus_normal),
                ((EditText) login.findViewById(R.id.register_email)).getCurrentTextColor());
        assertTrue(ProfileScreensTest.find(login.getWindow().getDecorView(), login.getString(R.string.close)).performClick());
        assertTrue(login.isFinishing());
    }

    @Test
    public void onFirstUsageTheWindowsAreOfferedAndLeaveItForLaterCloses() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.startLoginActivity(from, true, null, "", 998);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View later = login.findViewById(R.id.leave_it_for_later);
        tap(window(R.id.main_login_window), "evsavel_login_window");
        assertEquals(View.INVISIBLE, later.getVisibility());
        tap(window(R.id.evsavel_login_window), "cancel");
        window(R.id.main_login_window);
        assertTrue(later.performClick());
        assertTrue(login.isFinishing());
    }

    @Test
    public void aReleaseBuildFillsNoPasswordForAKnownDeviceAccount() throws Exception {
        shadowOf(AccountManager.get(login)).addAccount(new Account("device.six@mail.example", "com.google"));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.startLoginActivity(from, false, null, "Log in to follow", 998);
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("device.six@mail.example", ((EditText) login.findViewById(R.id.login_email)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
    }

    private void tap(View window, String tag) {
        assertTrue(window.findViewWithTag(tag).performClick());
        idle();
    }

    /** Waits for the window to be the one shown. */
    private View window(int id) {
        View window = login.findViewById(id);
        for (int i = 0; i < 50 && window.getVisibility() != View.VISIBLE; i++) idle();
        assertEquals(View.VISIBLE, window.getVisibility());
        return window;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

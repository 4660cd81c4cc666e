package com.evsavel.app.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcelable;
import android.os.Looper;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.stubserver.StubServer;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

/**
 * The screen after a trip is published, opened with the extras it reads (nothing in the code opens
 * it): it shows the trip and shares it on the networks whose box is checked; nobody is signed in to
 * Facebook or Twitter here.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingActivityTest {

    private SharingActivity activity;

    private SharingActivity open() throws Exception {
        return open("http://127.0.0.1:8765/img/500x500/pic1");
    }

    private SharingActivity open(String picture) throws Exception {
        StubServer.shared();
        // Play services reads the app's meta-data once per process, from whichever thread asks first:
        // background loggers (Amplitude's prefetch, the Facebook SDK's events) may ask after their
        // test's app is gone and leave it unread. Let it read this test's app now.
        Field read = Class.forName("com.google.android.gms.common.zze").getDeclaredField("zzafO");
        read.setAccessible(true);
        read.set(null, null);
        GooglePlayServicesUtil.isGooglePlayServicesAvailable(RuntimeEnvironment.getApplication());
        // No Play services here: the Facebook SDK's ad-id lookup finds no service to bind, as on such a device.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.evsavel.app", SharingActivity.class.getName())
                .putExtra("trip_name", "Girona weekend").putExtra("trip_id", "42").putExtra("trip_privacy", false)
                .putExtra("username", "ana").putExtra("user_id", "4")
                .putExtra("trip_url", "http://127.0.0.1:8765/trip/42")
                .putExtra("trip_image", picture)
                .putExtra("trip_image_thumbnail", "http://127.0.0.1:8765/img/100x100/pic1");
        activity = Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
        return activity;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppCompatCheckBox box(int id) {
        return (AppCompatCheckBox) activity.findViewById(id);
    }

    @After
    public void tearDown() {
        SnackbarManager.dismiss();
        AccessToken.setCurrentAccessToken(null);
    }

    @Test
    public void showsThePublishedTripWithNoNetworkChecked() throws Exception {
        open();
        ImageView picture = (ImageView) activity.findViewById(R.id.trip_image);
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(picture.getDrawable() != null); // the trip's picture, from the stand-in server
        assertEquals("Girona weekend", ((TextView) activity.findViewById(R.id.text_trip)).getText().toString());
        assertEquals("Trip published", ((TextView) activity.findViewById(R.id.status_text)).getText().toString());
        assertEquals("Publish trip", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertFalse(box(R.id.facebook_checkbox).isChecked());
        assertFalse(box(R.id.twitter_checkbox).isChecked());
    }

    @Test
    public void aPublicTripWithoutAPictureShowsItsThumbnailAndNotThatItWillGetPublic() throws Exception {
        open("");
        ImageView picture = (ImageView) activity.findViewById(R.id.trip_image);
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(picture.getDrawable() != null);
        assertEquals("", ((TextView) activity.findViewById(R.id.private_trip_explanation)).getText().toString());
    }

    @Test
    public void sendingWithNoNetworkCheckedOpensThePublishedTrip() throws Exception {
        open();
        shadowOf(activity).clickMenuItem(R.id.action_send);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("42", next.getStringExtra("trip_id"));
        assertEquals(3010, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void twitterWithoutASignedInUserIsUncheckedWithALoginError() throws Exception {
        open();
        tap(R.id.twitter_tile);
        assertFalse(box(R.id.twitter_checkbox).isChecked());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login error"));
    }

    @Test
    public void facebookAsksForASignInAndACancelledSignInUnchecksTheBox() throws Exception {
        open();
        tap(R.id.facebook_tile);
        assertTrue(box(R.id.facebook_checkbox).isChecked());
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());

        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(box(R.id.facebook_checkbox).isChecked());
    }

    @Test
    public void aFacebookShareWithoutASignedInUserFailsAndTheScreenStays() throws Exception {
        open();
        tap(R.id.facebook_tile);
        shadowOf(activity).getNextStartedActivity(); // the Facebook sign-in, left unanswered
        shadowOf(activity).clickMenuItem(R.id.action_send);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        Snackbar shown = SnackbarManager.getCurrentSnackbar();
        assertEquals("Refreshing", shown.getText().toString());
    }

    @Test
    public void aFacebookSignInWithNoConnectionShowsALoginErrorAndUnchecksTheBox() throws Exception {
        open();
        tap(R.id.facebook_tile);
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // What the Facebook sign-in screen hands back for a user who signed in (the service is not here).
        Method pending = LoginManager.class.getDeclaredMethod("getPendingLoginRequest");
        pending.setAccessible(true);
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", pending.getReturnType(), AccessToken.class);
        tokenResult.setAccessible(true);
        AccessToken token = new AccessToken("token", "0", "7", Arrays.asList("publish_actions"), null,
                AccessTokenSource.WEB_VIEW, new Date(System.currentTimeMillis() + 3600000), new Date());
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result",
                (Parcelable) tokenResult.invoke(null, pending.invoke(LoginManager.getInstance()), token));
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, data);
        for (int i = 0; i < 100 && box(R.id.facebook_checkbox).isChecked(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertFalse(box(R.id.facebook_checkbox).isChecked());
        assertEquals("Login error", ShadowToast.getTextOfLatestToast());
    }
}

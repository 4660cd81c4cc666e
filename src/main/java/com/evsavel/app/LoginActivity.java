/*
 * Runs the sign-in screen, where one layout holds several panels (main choice, email login,
 * registration, spinner and error) and displayWindow shows at most one of them while recording
 * actual_window and window_back, which the back key and the cancel button use to step backwards.
 * Email login and registration validate their fields, call the user API on a new thread and post
 * the outcome to StaticHandler, which finishes the activity, shows the error panel or reopens the
 * registration form with the rejected field marked. Facebook login runs in FacebookLoginActivity
 * and reports back through a broadcast caught by intentReceiver. Google+ login goes through
 * PlusClient: onConnected fetches an OAuth token off the main thread and
 * StaticSocialConnectHandler handles the answer. An avatar taken by camera or picked from the
 * gallery is scaled in onActivityResult and kept as bytes until registration uploads it, and
 * static helpers send analytics events for every login and registration outcome.
 */
package com.evsavel.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.plus.PlusClient;
import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.api.ApiUsersFacebookTwitterConnect;
import com.evsavel.app.api.ApiUsersSignUp;
import com.evsavel.app.api.ApiUsersUploadAvatar;
import com.evsavel.app.api.ApiUsersUserLogin;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Constants;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.service.ServiceUtilities;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Utilities;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * Serves as its own editor-action listener and as the PlusClient callback target, so the keyboard
 * send action on the password fields and all Google connection events are handled in this class.
 */
public class LoginActivity extends MnActivity implements TextView.OnEditorActionListener,
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener,
        PlusClient.OnAccessRevokedListener {

    /**
     * Name of the panel now shown; the names match the layout ids that displayWindow hides and
     * shows, and the screen starts on the main panel.
     */
    private String actual_window = "main_login_window";
    /**
     * Panel to return to on back; an empty string means no step is queued, and backPressed then
     * falls back to the main panel or closes the screen.
     */
    private String window_back = "";

    /**
     * Written only by checkLoginForm, which also reads them to build its result.
     */
    private Boolean valid_email = false;
    private Boolean valid_password = false;

    /**
     * Written by checkRegisterForm; StaticHandler clears one of them when the server rejects the
     * matching field.
     */
    private Boolean valid_register_name = false;
    private Boolean valid_register_email = false;
    private Boolean valid_register_password = false;

    /**
     * avatar is an EditText used only to recolour its text once an avatar image has been loaded.
     */
    private EditText login_email, login_password,
            register_name, register_email, register_password, avatar;

    /**
     * Both handlers reach the activity through a weak reference, so results posted by background
     * threads after the activity is gone are dropped.
     */
    private StaticHandler mStaticHandler;
    private StaticSocialConnectHandler mStaticSocialConnectHandler;

    /**
     * Set from the "first_usage" extra in onCreate; it selects the first-login layout and controls
     * the leave_it_for_later view.
     */
    private Boolean first_usage = false;
    private com.evsavel.app.components.TextView why_login;
    private com.evsavel.app.components.TextView mTitleLogin;

    /**
     * Click handler whose view tag names the panel to show; a tag of "register_login_window", for
     * example, opens the registration form.
     */
    public void changeView(View v) {
        displayWindow((String) v.getTag());
    }

    /**
     * The result is returned unchanged by onKeyDown, where true reports the back key as handled
     * and false as not handled. On the main panel with nothing queued, resultIntent(false,false)
     * finishes the activity and true is returned; on the spinner false is returned; on any other
     * panel with nothing queued, the main panel is shown and true is returned.
     */
    private Boolean backPressed() {

        // The spinner is tested here first so back on the spinner never jumps to window_back, even
        // though displayWindow stored the covered panel there.
        if (window_back.equals("") || actual_window.equals("spinner_login_window")) {

            if (actual_window.equals("main_login_window")) {
                resultIntent(false,false);
                return true;
            }

            if (actual_window.equals("spinner_login_window")) {
                return false;
            } else {
                displayWindow("main_login_window");
                return true;
            }

        } else {

            displayWindow(window_back);
            window_back = "";
            return false;

        }

    }

    /**
     * A valid login needs a non-empty address that passes Utilities.isValidEmail and any non-empty
     * password. Invalid fields are tinted plus_normal, on the text when something was typed and on
     * the hint when the field is empty; the result is true only when both flags are set.
     */
    private Boolean checkLoginForm() {

        Utilities.log("check login ");

        if (login_email.getText().toString().length() > 0) {
            if (Utilities.isValidEmail(login_email.getText().toString())) {
                valid_email = true;
                // A valid address restores the white text colour that an earlier failed check may
                // have changed.
                login_email.setTextColor(getResources().getColor(R.color.evsavel__white));
            } else {
                login_email.setTextColor(getResources().getColor(R.color.plus_normal));
                valid_email = false;
            }
        } else {
            valid_email = false;
            login_email.setHintTextColor(getResources().getColor(R.color.plus_normal));
        }

        if (login_password.getText().toString().length() > 0) {
            valid_password = true;
        } else {
            valid_password = false;
            login_password.setHintTextColor(getResources().getColor(R.color.plus_normal));
        }

        if (valid_email && valid_password) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same rules as checkLoginForm plus a non-empty name, whose hint colour goes back to
     * text_color once filled; all three flags must be set for true.
     */
    private Boolean checkRegisterForm() {

        if (register_name.getText().toString().length() > 0) {
            register_name.setHintTextColor(getResources().getColor(R.color.text_color));
            valid_register_name = true;
        } else {
            register_name.setHintTextColor(getResources().getColor(R.color.plus_normal));
            valid_register_name = false;
        }

        if (register_email.getText().toString().length() > 0) {
            if (Utilities.isValidEmail(register_email.getText().toString())) {
                valid_register_email = true;
                register_email.setTextColor(getResources().getColor(R.color.evsavel__white));
            } else {
                register_email.setTextColor(getResources().getColor(R.color.plus_normal));
                valid_register_email = false;
            }
        } else {
            valid_register_email = false;
            register_email.setHintTextColor(getResources().getColor(R.color.plus_normal));
        }

        if (register_password.getText().toString().length() > 0) {
            valid_register_password = true;
        } else {
            valid_register_password = false;
            register_password.setHintTextColor(getResources().getColor(R.color.plus_normal));
        }

        if (valid_register_name && valid_register_email && valid_register_password) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Finishes without setting a result and without clearing the stored first_usage flag, unlike
     * the "close" name in displayWindow.
     */
    public void closeWindow(View v) {
        finish();
    }

    /**
     * Hides all five panels, then shows the requested one and records its name in actual_window;
     * the name "close" instead stores first_usage as false and finishes. A name not listed below
     * leaves every panel hidden but is still recorded.
     */
    private void displayWindow(String window) {

        // Any failure while hiding the keyboard is ignored so the panel switch still happens.
        try {
            Utilities.hideKeyboard(login_email);
        } catch( Exception e ) {
        }

        if (window.equals("close")) {

            Functions.writeSharedPreference(getApplicationContext(), "first_usage", false);
            finish();

        } else {

            ViewGroup spinner_login_window = (ViewGroup) findViewById(R.id.spinner_login_window);
            spinner_login_window.setVisibility(View.GONE);

            ViewGroup main_login_window = (ViewGroup) findViewById(R.id.main_login_window);
            main_login_window.setVisibility(View.GONE);

            ViewGroup evsavel_login_window = (ViewGroup) findViewById(R.id.evsavel_login_window);
            evsavel_login_window.setVisibility(View.GONE);

            ViewGroup register_login_window = (ViewGroup) findViewById(R.id.register_login_window);
            register_login_window.setVisibility(View.GONE);

            ViewGroup login_error_window = (ViewGroup) findViewById(R.id.login_error_window);
            login_error_window.setVisibility(View.GONE);

            // On first use the leave_it_for_later view is hidden for every panel and shown again
            // only by the main panel below.
            if( first_usage ) {
                findViewById(R.id.leave_it_for_later).setVisibility(View.INVISIBLE);
            }

            if (window.equals("spinner_login_window")) {
                spinner_login_window.setVisibility(View.VISIBLE);
                // The covered panel stays in window_back when the error panel later replaces the
                // spinner, so back from the error panel returns to the form the user was filling
                // in.
                window_back = actual_window;
            } else if (window.equals("main_login_window")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(),"Mostrar Alerta (login)", null);
                main_login_window.setVisibility(View.VISIBLE);
                window_back = "";
                if( first_usage ) {
                    findViewById(R.id.leave_it_for_later).setVisibility(View.VISIBLE);
                }
            } else if (window.equals("evsavel_login_window")) {
                evsavel_login_window.setVisibility(View.VISIBLE);
                // Labels the keyboard action of the password field and routes it to
                // onEditorAction, which submits the form as if "ok" were pressed.
                login_password.setImeActionLabel(getString(R.string.MNRegistrationLoginSendButton), KeyEvent.KEYCODE_ENTER);
                login_password.setOnEditorActionListener(this);
                window_back = actual_window;
            } else if (window.equals("facebook_login_window")) {
                // The result arrives later through the broadcast handled by intentReceiver; here
                // actual_window becomes "facebook_login_window" and window_back keeps its previous
                // value.
                startActivity(new Intent(this, FacebookLoginActivity.class));
                spinner_login_window.setVisibility(View.VISIBLE);
            } else if (window.equals("plus_login_window")) {
                // The outcome returns through onConnected or onConnectionFailed; renaming the
                // window to the spinner lets backPressed treat this wait like any other spinner.
                mPlusClient.connect();
                spinner_login_window.setVisibility(View.VISIBLE);
                window = "spinner_login_window";
                window_back = actual_window;
            } else if (window.equals("register_login_window")) {
                AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(),"Mostrar Alerta (registro de usuario)", null);
                register_login_window.setVisibility(View.VISIBLE);
                register_password.setOnEditorActionListener(this);
                window_back = actual_window;
            } else if (window.equals("login_error_window")) {
                login_error_window.setVisibility(View.VISIBLE);
            }

            actual_window = window;
        }
    }

    /**
     * Dispatches on the tag of the clicked view, testing each tag on its own; onEditorAction also
     * calls it after setting the tag to "ok".
     */
    public void handleAction(View v) {

        if (v.getTag().equals("privacy")) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.PrivacyPoliticsUrl))));
        }

        if (v.getTag().equals("camera")) {
            // Without a camera feature the chooser is skipped and the gallery opens directly.
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                String[] items = {getResources().getString(R.string.ChangeAvatarActionSheetCamera), getResources().getString(R.string.ChangeAvatarActionSheetGallery)};
                AlertDialog.Builder ab = new AlertDialog.Builder(this);
                ab.setTitle(getResources().getString(R.string.ChangeAvatarActionSheetTitle));
                ab.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int choice) {
                        // The choice index follows the items array: 0 is the camera, 1 the
                        // gallery.
                        if (choice == 0) {
                            openMultimediaIntent("camera");
                        } else if (choice == 1) {
                            openMultimediaIntent("gallery");
                        }
                    }
                });
                ab.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
                ab.show();
            } else {
                openMultimediaIntent("gallery");
            }
        }

        if (v.getTag().equals("recover_password")) {
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.absolute_domain) + getResources().getString(R.string.recover_password_uri))));
        }

        if (v.getTag().equals("cancel")) {
            // The result of backPressed is not used here, so cancel only changes panels or
            // finishes.
            backPressed();
        }

        // Submits whichever form is shown: the email login panel calls login, the registration
        // panel calls register, and on any other panel nothing is sent.
        if (v.getTag().equals("ok")) {

            if (actual_window.equals("evsavel_login_window")) {
                login();
            }
            Intent i = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");

            if (actual_window.equals("register_login_window")) {
                register();
            }

        }

    }

    /**
     * Runs only when checkLoginForm passes. The address is saved as "email_login" so onCreate can
     * prefill it next time, the spinner is shown, and the blocking API call runs on a new thread
     * whose result goes to mStaticHandler.
     */
    private void login() {

        if (checkLoginForm()) {

            Functions.unregisterDeviceToken(this);
            Functions.writeSharedPreference(mContext, "email_login", login_email.getText().toString());
            displayWindow("spinner_login_window");

            Thread t = new Thread() {
                public void run() {

                    String[] params;
                    Message message;
                    // The password is sent as its Utilities.md5 digest rather than as the typed
                    // text.
                    params = new String[]{"email=" + login_email.getText().toString(), "password=" + Utilities.md5(login_password.getText().toString())};

                    ApiUsersUserLogin api = new ApiUsersUserLogin(LoginActivity.this);
                    User user = api.getData(params, false);

                    // logged_in is compared with the string "1"; any other value counts as a
                    // failed login.
                    if (user.logged_in.equals("1")) {

                        // On success the readable languages are stored, the user is saved, alerts
                        // are fetched and the device token is registered again before message 1
                        // with true is built, which StaticHandler turns into
                        // resultIntent(true,true).
                        User.setLanguagesICanRead(LoginActivity.this, user.langs);
                        user.setOnDatabase(LoginActivity.this, true);
                        ApiUsersFacebookTwitterConnect.getUserAlerts(LoginActivity.this,user.id);
                        Functions.registerDeviceToken(LoginActivity.this);
                        message = mStaticHandler.obtainMessage(1, true );
                        AmplitudeWorker.getInstance(getSupportActivity()).setUser(""+user.id,user.name);
                        trackLoginOk(getSupportActivity(), "evsavel", "login");

                    } else {

                        // Message 1 with false makes StaticHandler call resultIntent(false,true),
                        // which shows the error panel.
                        message = mStaticHandler.obtainMessage(1, false );
                        trackLoginKo(getSupportActivity(), "evsavel", "bad email or password");

                    }

                    mStaticHandler.sendMessage(message);

                }
            };

            t.start();

        }

    }

    /**
     * Used by the email and Google+ login paths. Logs a success event with the login type and
     * status under the LoginActivity screen name, sends "login" to AppsFlyer, registers the user
     * campaign on its own thread and starts the match-travels service.
     */
    public static void trackLoginOk(Activity activity, String type, String status) {
        Bundle b=new Bundle();
        b.putString("type",type);
        b.putString("status",status);
        AmplitudeWorker.getInstance(activity).trackEvent(ScreenStack.getInstance().
                        getFriendlyScreenNameByActivityPath("LoginActivity"),
                activity.getClass().getName(), "Éxito en login",b);
        AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "login", "");
        registerUserCampaign(activity);
        ServiceUtilities.startMatchTravels(activity);
    }

    /**
     * Logs only the failure event with its type and reason; no AppsFlyer or campaign call is made.
     */
    public static void trackLoginKo(Activity activity, String type,String reason) {
        Bundle b=new Bundle();
        b.putString("type",type);
        b.putString("reason",reason);
        AmplitudeWorker.getInstance(activity).trackEvent(ScreenStack.getInstance().
                        getFriendlyScreenNameByActivityPath("LoginActivity"),
                activity.getClass().getName(), "Error en login",b);
    }

    /**
     * The campaign call runs on a new thread so the caller is not blocked, and any exception it
     * throws is swallowed so a failure cannot affect the login or registration flow.
     */
    private static void registerUserCampaign(final Context mContext) {

        Thread t = new Thread() {
            public void run() {
                try {
                    ApiCalls.registerUserCampaign(mContext.getApplicationContext());
                } catch( Exception e ){
                }
            }
        };
        t.start();

    }

    /**
     * The picture value is "true" or "false" and the password is reported only as its length in
     * characters; unlike trackLoginOk this does not start the match-travels service.
     */
    public static void trackRegisterOk(Activity activity, String name,String picture, String email,String password_lenght) {
        Bundle b=new Bundle();
        b.putString("name",name);
        b.putString("picture",picture);
        b.putString("email",email);
        b.putString("password lenght",password_lenght);
        AmplitudeWorker.getInstance(activity).trackEvent(ScreenStack.getInstance().
                        getFriendlyScreenNameByActivityPath("LoginActivity"),
                activity.getClass().getName(), "Éxito en el registro",b);
        AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "registro", "");
        registerUserCampaign(activity);
    }

    /**
     * register passes one of "email", "username", "password" or "internet connection or api" as
     * the reason.
     */
    public static void trackRegisterKo(Activity activity, String name,String picture, String email,
                                        String password_lenght,String reason) {
        Bundle b=new Bundle();
        b.putString("name",name);
        b.putString("picture",picture);
        b.putString("email",email);
        b.putString("password lenght",password_lenght);
        b.putString("reason",reason);
        AmplitudeWorker.getInstance(activity).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("LoginActivity"),
                activity.getClass().getName(), "Error en el registro",b);
    }

    /**
     * Created in onCreate on the main thread, so handleMessage runs there and may touch views. A
     * what below 5 carries a Boolean login result in obj; 5, 6 and 7 mean the server rejected the
     * email, name or password.
     */
    static class StaticHandler extends Handler {

        WeakReference<LoginActivity> mLoginActivityReference;

        public StaticHandler(LoginActivity loginActivity) {
            mLoginActivityReference = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message message) {

            final LoginActivity activity = mLoginActivityReference.get();
            if (activity != null) {

                // Every what below 5 is treated as a result; obtainMessage(1, false), for example,
                // leads to resultIntent(false,true) and the error panel.
                if (message.what < 5) {
                    activity.resultIntent((Boolean) message.obj,true);
                }

                else {

                    // A rejected field is coloured plus_normal and its flag cleared, and the
                    // registration form is shown again with the other fields keeping their input.
                    if (message.what == 5) {
                        activity.register_email.setTextColor(activity.getResources().getColor(R.color.plus_normal));
                        activity.valid_register_email = false;
                        activity.displayWindow("register_login_window");
                    }

                    if (message.what == 6) {
                        activity.register_name.setTextColor(activity.getResources().getColor(R.color.plus_normal));
                        activity.valid_register_name = false;
                        activity.displayWindow("register_login_window");
                    }

                    if (message.what == 7) {
                        activity.register_password.setTextColor(activity.getResources().getColor(R.color.plus_normal));
                        activity.valid_register_password = false;
                        activity.displayWindow("register_login_window");
                    }

                }

            }

        }
    }

    /**
     * what 1 carries the User returned by plusConnect; what 2 means the token fetch or the network
     * call failed; other values are ignored.
     */
    static class StaticSocialConnectHandler extends Handler {

        WeakReference<LoginActivity> mLoginActivityReference;

        public StaticSocialConnectHandler(LoginActivity loginActivity) {
            mLoginActivityReference = new WeakReference<LoginActivity>(loginActivity);
        }

        @Override
        public void handleMessage(Message message) {

            final LoginActivity activity = mLoginActivityReference.get();
            if (activity != null) {

                if (message.what == 1) {
                    User u = (User) message.obj;
                    // Success finishes directly with RESULT_OK, bypassing resultIntent, so the
                    // "logged" and "first_usage" preferences are not written on this path.
                    if (u.logged_in.equals("1")) {
                        trackLoginOk(activity, "G+", "login");
                        Intent i = new Intent();
                        activity.setResult(RESULT_OK, i);
                        activity.finish();
                    } else {
                        trackLoginKo(activity, "G","permission not granted");
                        activity.displayWindow("login_error_window");
                    }
                }

                if (message.what == 2) {
                    activity.displayWindow("login_error_window");
                }

            }

        }
    }

    /**
     * The back key goes to backPressed, whose result is returned without calling super; all other
     * keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return backPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * FacebookLoginActivity reports through app broadcasts with "facebook_connected" and
     * "facebook_event" extras; broadcasts without "facebook_connected" are ignored. The receiver
     * is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver intentReceiver =
            new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    Utilities.log("broadcast");

                    if (intent.getExtras() != null) {
                        if (intent.getExtras().getString("facebook_connected") != null) {

                            String facebook_connected;
                            String facebook_event;

                            facebook_connected = intent.getExtras().getString("facebook_connected");
                            facebook_event = intent.getExtras().getString("facebook_event");
                            Utilities.log("facebook " + facebook_connected + " event " + facebook_event);

                            // A blank event returns to the main panel. With an event, "1" in
                            // facebook_connected counts as logged in; otherwise "cancel" returns
                            // to the main panel, "error" shows the error panel, and any other
                            // value leaves the spinner up.
                            if (!facebook_event.trim().equals("")) {

                                if (facebook_connected.trim().equals("1")) {

                                    Utilities.log("facebook connected");
                                    Functions.registerDeviceToken(LoginActivity.this);
                                    // Writes the "logged" preference and finishes with RESULT_OK.
                                    resultIntent(true,true);

                                } else {

                                    Utilities.log("facebook not connected");

                                    if (facebook_event.equals("cancel")) {
                                        Utilities.log("facebook not connected cancel");
                                        displayWindow("main_login_window");
                                    } else if (facebook_event.equals("error")) {
                                        Utilities.log("facebook not connected error");
                                        displayWindow("login_error_window");
                                    } else {
                                        Utilities.log("facebook not connected other");
                                    }

                                }

                            } else {

                                displayWindow("main_login_window");

                            }

                        }
                    }

                }
            };

    /**
     * Extras may turn on first_usage and override the subtitle and title texts. The handlers are
     * created before anything can post to them, and the content view is set before any
     * findViewById call.
     */
    @Override
    public void onCreate(final Bundle bundle) {

        super.onCreate(bundle);

        mStaticHandler = new StaticHandler(this);
        mStaticSocialConnectHandler = new StaticSocialConnectHandler(this);

        Bundle b = getIntent().getExtras();

        String why_login_text = getString(R.string.MNRegistrationSubtitle);
        String loginTitle = getString(R.string.MNRegistrationTitle);

        if (b != null) {
            first_usage = b.getBoolean("first_usage", false);
            why_login_text = b.getString("why_login_text", why_login_text);
            loginTitle = b.getString("login_title", loginTitle);
        }

        if (first_usage) {
            setContentView(R.layout.layout_first_login);
        } else {
            setContentView(R.layout.layout_login);
        }

        // The device token is unregistered on entry; the successful login and registration paths
        // register it again.
        Functions.unregisterDeviceToken(this);

        // The client is only built here; it connects when the Google+ panel is chosen or after a
        // resolution succeeds.
        mPlusClient = new PlusClient.Builder(this, this, this).setScopes("https://www.googleapis.com/auth/plus.login", "profile").build();

        com.evsavel.app.components.TextView privacypst = (com.evsavel.app.components.TextView) findViewById(R.id.privacypst);
        privacypst.setText(Html.fromHtml(getString(R.string.PrivacyPolicyLabelAcceptAndroid)));

        // Prefill prefers the address that login saved under "email_login".
        String possibleEmail = Functions.readSharedPreference(mContext, "email_login", "");

        // Without a stored login email, suggest the first device account that looks like an email
        if (possibleEmail.length() == 0) {
            // Account lookup errors are swallowed, leaving possibleEmail empty and the fields
            // unfilled.
            try {
                Pattern emailPattern = Patterns.EMAIL_ADDRESS;
                Account[] accounts = AccountManager.get(this).getAccounts();
                for (Account account : accounts) {
                    if (emailPattern.matcher(account.name).matches()) {
                        possibleEmail = account.name;
                        break;
                    }
                }
            } catch( Exception e ) {
            }
        }

        // Only the normal layout has the title and subtitle views, so they are looked up only when
        // first_usage is off.
        if( !first_usage ) {
            mTitleLogin = (com.evsavel.app.components.TextView) findViewById(R.id.texto);
            why_login = (com.evsavel.app.components.TextView) findViewById(R.id.why_login);

            why_login.setText(why_login_text);
            mTitleLogin.setText(loginTitle);
        }

        login_email = (EditText) findViewById(R.id.login_email);
        login_password = (EditText) findViewById(R.id.login_password);

        register_name = (EditText) findViewById(R.id.register_name);
        register_email = (EditText) findViewById(R.id.register_email);
        register_password = (EditText) findViewById(R.id.register_password);

        camera_button = (ImageView) findViewById(R.id.camera_button);

        avatar = (EditText) findViewById(R.id.avatar);

        // A found address prefills both the login and the registration email fields.
        if (possibleEmail.length() > 0) {
            login_email.setText(possibleEmail);
            register_email.setText(possibleEmail);

            // In a debug build, known test accounts get the test credentials filled in
            if (Evsavel.isDebugBuild(this) && (possibleEmail.equals("device.one@mail.example") || possibleEmail.equals("device.two@mail.example") || possibleEmail.equals("device.three@mail.example") || possibleEmail.equals("device.four@mail.example") || possibleEmail.equals("device.five@mail.example"))) {
                login_email.setText("tester@test.example");
                login_password.setText("TEST_PASSWORD_PLACEHOLDER");
            }

            if (Evsavel.isDebugBuild(this) && possibleEmail.equals("device.six@mail.example")) {
                login_password.setText("TEST_PASSWORD_PLACEHOLDER");
            }

        }

        // Listens for the app broadcast action used by the Facebook flow; onDestroy undoes this
        // registration.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.evsavel.app.BROADCAST_INTENT");
        registerReceiver(intentReceiver, intentFilter);
        AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(this.getClass().getName(),"Mostrar Alerta (login)", null);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(intentReceiver);
    }

    /**
     * Any editor action overwrites the field's tag with "ok" so handleAction submits the current
     * form, and returning true consumes the action.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        v.setTag("ok");
        handleAction(v);
        return true;
    }

    /**
     * Para saber que vista hay que abrir ante un problema o cancelación
     *
     * @param logged
     */
    private void resultIntent(Boolean logged,Boolean canShowError) {

        // Stores first_usage as false whatever the outcome.
        Functions.writeSharedPreference(getApplicationContext(), "first_usage", false);

        // Logged in writes the "logged" preference and finishes with RESULT_OK; otherwise
        // canShowError keeps the activity open on the error panel, and without it the activity
        // finishes with no result set, as when back is pressed on the main panel.
        if (logged) {
            Functions.writeSharedPreference(this, "logged", true);
            Intent i = new Intent();
            setResult(RESULT_OK, i);
            finish();
        } else if( canShowError ) {
            displayWindow("login_error_window");
        } else {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the view each time the screen comes to the front, not only when it is created.
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
    }

    /**
     * Open camera or gallery
     *
     * @param action
     */
    private void openMultimediaIntent(String action) {

        // Opens an image picker whose answer reaches onActivityResult with
        // PICK_EXISTING_PHOTO_RESULT_CODE.
        if (action.equals("gallery")) {

            Intent i = new Intent(Intent.ACTION_GET_CONTENT, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, PICK_EXISTING_PHOTO_RESULT_CODE);

        }

        if (action.equals("camera")) {

            // An empty MediaStore entry titled with the current millisecond count is created first
            // and passed as EXTRA_OUTPUT so the camera writes the photo there; DATE_ADDED is given
            // in seconds by dividing by 1000. photoUri keeps the entry for onActivityResult.
            String fileName = String.valueOf(System.currentTimeMillis());

            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.TITLE, fileName);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");

            try {

                photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, PICK_CAMERA_PHOTO_RESULT_CODE);

            } catch (Exception E) {

                // If inserting the entry or launching the camera fails, the error is only printed
                // and no photo request is pending.
                E.printStackTrace();

            }
        }

    }

    /**
     * Follows the same order as login: validate, unregister the token, show the spinner, then call
     * the API on a new thread; no "email_login" preference is saved here.
     */
    private void register() {

        if (checkRegisterForm()) {

            Functions.unregisterDeviceToken(this);
            displayWindow("spinner_login_window");

            Thread t = new Thread() {
                public void run() {

                    String[] params;
                    Message message;

                    params = new String[]{"name=" + register_name.getText().toString(), "email=" + register_email.getText().toString(), "password=" + Utilities.md5(register_password.getText().toString())};

                    ApiUsersSignUp api = new ApiUsersSignUp(LoginActivity.this);
                    User user = api.getData(params, false);

                    // After a successful signup the avatar upload is tried; whether it returns or
                    // throws, the user is saved and message 1 with true is posted, so a failed
                    // upload never blocks registration, and hasavatar only reports whether the
                    // upload call threw.
                    if (user.logged_in.equals("1")) {
                        String hasavatar="true";
                        try {
                            ApiUsersUploadAvatar au = new ApiUsersUploadAvatar(LoginActivity.this);
                            String[] avatar_params ={"user_id=" + user.id};
                            au.uploadAvatar(avatar_params, avatar_image);
                            user.setOnDatabase(LoginActivity.this,true);
                            message = mStaticHandler.obtainMessage(1, true );
                        } catch( Exception e ) {
                            hasavatar="false";
                            user.setOnDatabase(LoginActivity.this,true);
                            message = mStaticHandler.obtainMessage(1, true );
                        }

                        trackRegisterOk(getSupportActivity(),
                                register_name.getText().toString(),
                                hasavatar,
                                register_email.getText().toString(),
                                "" + register_password.getText().toString().length());
                        Functions.registerDeviceToken(LoginActivity.this);
                    } else {

                        String hasAvatar;

                        // On failure the picture flag only reports whether image bytes had been
                        // picked.
                        if (avatar_image != null && avatar_image.length != 0) {
                            hasAvatar = "true";
                        } else {
                            hasAvatar = "false";
                        }

                        // Error flags are checked in the order email, name, password, and the
                        // first set decides the code 5, 6 or 7; with email_error and name_error
                        // both "1", only the email is reported. With none set, message 1 with
                        // false shows the generic error panel.
                        if (user.email_error.equals("1")) {
                            trackRegisterKo(getSupportActivity(),
                                            register_name.getText().toString(),hasAvatar,register_email.getText().toString(),
                                            ""+register_password.getText().toString().length(), "email");
                            Utilities.log("RegisterOut ErrorHandler");
                            message = mStaticHandler.obtainMessage(5, false);
                        } else if (user.name_error.equals("1")) {
                            trackRegisterKo(getSupportActivity(),
                                    register_name.getText().toString(), hasAvatar,
                                    register_email.getText().toString(),
                                    "" + register_password.getText().toString().length(), "username");
                            message = mStaticHandler.obtainMessage(6, false);
                        } else if (user.password_error.equals("1")) {
                            trackRegisterKo(getSupportActivity(),
                                    register_name.getText().toString(), hasAvatar,
                                    register_email.getText().toString(),
                                    ""+register_password.getText().toString().length(), "password");
                            message = mStaticHandler.obtainMessage(7, false);
                        } else {
                            trackRegisterKo(getSupportActivity(),
                                    register_name.getText().toString(), hasAvatar,
                                    register_email.getText().toString(),
                                    ""+register_password.getText().toString().length(), "internet connection or api");
                            message = mStaticHandler.obtainMessage(1, false);
                        }
                    }

                    mStaticHandler.sendMessage(message);

                }
            };

            t.start();

        }

    }

    /**
     * Request codes for the gallery and camera activities, matched in onActivityResult.
     */
    static final int PICK_EXISTING_PHOTO_RESULT_CODE = 1;
    static final int PICK_CAMERA_PHOTO_RESULT_CODE = 2;

    /**
     * Set to the camera target before launching and replaced by the Uri a result returns, so it
     * names the image to scale.
     */
    private Uri photoUri;
    /**
     * Scaled avatar bytes; null until an image is loaded, and sent by register.
     */
    private byte[] avatar_image;
    private ImageView camera_button;

    /**
     * Gallery result is returned, get the data and decode it
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A resolution that succeeds retries the connection; any other result is tracked as a
        // Google failure and shows the error panel.
        if (requestCode == Constants.PLUS_CONNECT_RECOVER_ERROR_CODE) {
            mConnectionResult = null;
            if (resultCode == RESULT_OK) {
                mPlusClient.connect();
            } else {
                trackLoginKo(getSupportActivity(), "G+","can't connect to Google");
                displayWindow("login_error_window");
            }

        }

        // Both photo codes share one body and are told apart by requestCode inside it.
        switch (requestCode) {
            case PICK_EXISTING_PHOTO_RESULT_CODE:
            case PICK_CAMERA_PHOTO_RESULT_CODE:

                Utilities.log("BugCamera Activity result camera or gallery");

                if (resultCode == RESULT_OK) {

                    // When the result carries a Uri, as a gallery pick does, it replaces photoUri;
                    // otherwise the entry created in openMultimediaIntent stays in use.
                    if (data != null) {
                        if (data.getData() != null) {
                            photoUri = data.getData();
                        }
                    }

                    Boolean from_camera = true;

                    if (requestCode == PICK_EXISTING_PHOTO_RESULT_CODE) {
                        Utilities.log("BugCamera Activity from gallery");
                        from_camera = false;
                    } else {
                        Utilities.log("BugCamera Activity from camera");
                    }

                    if (photoUri != null) {
                        Utilities.log("BugCamera Activity photoUri!=null");
                        try {
                            Utilities.log("BugCamera Activity scaleImage");
                            // The scaled bytes replace avatar_image; if scaling throws, the
                            // previous bytes or null remain.
                            avatar_image = ImageUtils.scaleImage(this, photoUri, 300, from_camera, null, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The preview is decoded from those same bytes; a null avatar_image throws
                        // inside this try and is only printed, leaving the button image unchanged.
                        try {
                            Utilities.log("BugCamera Activity decodeBytArray "+avatar_image.length);
                            camera_button.setImageBitmap(BitmapFactory.decodeByteArray(avatar_image, 0, avatar_image.length));
                            avatar.setTextColor(getResources().getColor(R.color.text_color));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        Utilities.log("BugCamera Activity photoUri=null");

                    }

                }

        }

    }

    /**
     * Created in onCreate and connected only from the Google+ panel or after a successful
     * resolution.
     */
    private PlusClient mPlusClient;
    ConnectionResult mConnectionResult;

    @Override
    public void onAccessRevoked(ConnectionResult connectionResult) {

    }

    /**
     * The token call blocks, so it runs on a new thread with the application context, asking for
     * the plus.login, profile and userinfo.email scopes. A token leads to plusConnect and message
     * what 1 with the User; an IOException or GoogleAuthException gives what 2; a recoverable
     * error starts Google's consent screen, whose result returns to onActivityResult.
     */
    @Override
    public void onConnected(Bundle bundle) {

        final Context context = this.getApplicationContext();

        Thread t = new Thread() {
            public void run() {

                String[] params;
                Message msg = new Message();

                String SCOPES = "oauth2:https://www.googleapis.com/auth/plus.login profile https://www.googleapis.com/auth/userinfo.email";

                try {

                    String token = GoogleAuthUtil.getToken(context, mPlusClient.getAccountName(), SCOPES);

                    Utilities.log("PlusToken received");

                    params = new String[]{"access_token=" + token};

                    ApiUsersFacebookTwitterConnect api = new ApiUsersFacebookTwitterConnect(context);
                    User u = api.plusConnect(params, false);

                    Functions.registerDeviceToken(LoginActivity.this);

                    msg.what = 1;
                    msg.obj = u;

                } catch (UserRecoverableAuthException e) {

                    // After the consent screen starts, msg keeps what 0 and is still posted below;
                    // StaticSocialConnectHandler ignores what 0, so the spinner stays until
                    // onActivityResult.
                    startActivityForResult(e.getIntent(), Constants.PLUS_CONNECT_RECOVER_ERROR_CODE);

                } catch (IOException e) {

                    msg.what = 2;

                } catch (GoogleAuthException e) {

                    msg.what = 2;

                }

                if (mStaticSocialConnectHandler != null && msg != null) {
                    mStaticSocialConnectHandler.sendMessage(msg);
                }

            }
        };

        t.start();

    }

    @Override
    public void onDisconnected() {
    }

    /**
     * Asks Play services to show its resolution, whose result comes back to onActivityResult with
     * PLUS_CONNECT_RECOVER_ERROR_CODE; if sending the intent fails the exception is ignored and
     * the spinner stays.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        try {
            connectionResult.startResolutionForResult(this, Constants.PLUS_CONNECT_RECOVER_ERROR_CODE);
        } catch (IntentSender.SendIntentException ignored) {
        }

    }

}

package com.evsavel.app.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.google.android.gms.plus.PlusShare;
import com.evsavel.app.FacebookLoginActivity;
import com.evsavel.app.R;
import com.evsavel.app.core.Functions;
import com.evsavel.app.events.SocialShareEvent;
import com.evsavel.app.utilities.Utilities;

import de.greenrobot.event.EventBus;

/**
 * Every share reuses the single static event below, so each post carries whatever status and
 * appName the last share left on it.
 */
public class SocialDialogs {

    /**
     * Status values set in this class: 0 failed or cancelled, 1 request sent, 2 app not installed.
     */
    private static SocialShareEvent event = new SocialShareEvent();

    /**
     * Launches a share intended on google plus if it is installed, else,
     * it will launch it on the web version
     */
    public static void shareOnGooglePlus(Activity mContext, String message, String url) {

        // check if g+ app is installed
        boolean isGplusInstalled = Utilities.isPackageInstalled(mContext, "com.google.android.apps.plus");

        // The target url is encoded so characters such as & or ? stay inside the url parameter of
        // the share link.
        String shareUrl = "https://plus.google.com/share?url=" + Uri.encode(url);

        if (!isGplusInstalled) {
            openOnWebDialog(mContext, shareUrl);
        } else {
            try {

                // intent approach
                Intent shareIntent = new PlusShare.Builder(mContext)
                        .setType("text/plain")
                        .setText(message)
                        .setContentUrl(Uri.parse(url))
                        .getIntent();

                mContext.startActivityForResult(shareIntent, 0);
            } catch (Exception e) {
                openOnWebDialog(mContext, shareUrl);
            }
        }
    }

    /**
     * Launches a share intended on twitter if it is installed, else,
     * it will launch it on the web version
     */
    public static void shareOnTwitter(Activity mContext, String message, String uri) {
        Intent twIntent = new Intent(Intent.ACTION_SEND);
        twIntent.putExtra(Intent.EXTRA_TEXT, message + " " + uri);
        twIntent.setType("text/plain");

        // check if twitter app is installed
        boolean isTwInstalled = Utilities.isPackageInstalled(mContext, "com.twitter.android");

        // The sharer string carries a __MESSAGE__ placeholder that receives the encoded message
        // and uri, joined by one space.
        String url = mContext.getString(R.string.twitter_sharer_url)
                .replace("__MESSAGE__", Uri.encode(message + " " + uri));

        if (!isTwInstalled) {
            openOnWebDialog(mContext, url);
        } else {
            try {
                // Pinning the package skips the chooser; if the Twitter activity cannot be
                // resolved, startActivity throws and the catch below opens the web page instead.
                twIntent.setPackage("com.twitter.android");
                mContext.startActivity(twIntent);
            } catch (Exception e) {
                // just in case
                openOnWebDialog(mContext, url);
            }
        }
    }

    /**
     * Launches a share intended on whatsapp if it is installed, else,
     * posts an event telling that the app is missing, as there is no web version for whatsapp
     */
    public static void shareOnWhatsapp(Activity mContext, String message, String url) {
        // There is no fallback here: with the app present, a launch failure propagates to the
        // caller.
        if (!Utilities.isPackageInstalled(mContext.getApplicationContext(), "com.whatsapp")) {
            // Status 2 tells listeners the app is missing.
            event.status = 2;
            event.appName = "whatsapp";
            postEvent();
        } else {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message + " " + url);
            mContext.startActivity(shareIntent);
        }
    }

    /**
     * Shares through the facebook app if it is installed, else launches an app request
     * dialog on facebook, asking for a login first when there is no open session
     */
    public static void facebookAppRequestDialog(Activity mContext, String message, String url) {

        if (!Utilities.isPackageInstalled(mContext.getApplicationContext(), "com.facebook.katana")) {

            Session session = Session.getActiveSession();

            // A dialog is only built over an open session; otherwise the user is sent to log in
            // and this share is not retried here.
            if (session != null && session.isOpened() && !session.isClosed()) {
                Bundle params = new Bundle();
                params.putString("message", message + " " + url);
                params.putString("method", "apprequests");

                WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(mContext, Session.getActiveSession(), params))
                        .setOnCompleteListener(new WebDialog.OnCompleteListener() {
                            @Override
                            public void onComplete(Bundle values, FacebookException error) {
                                if (error != null) {
                                    event.status = 0;
                                } else {
                                    // A null error is not enough: status becomes 1 only when the
                                    // dialog returns a request id, so closing without sending
                                    // counts as 0.
                                    final String requestId = values.getString("request");
                                    if (requestId != null) {
                                        event.status = 1;
                                    } else {
                                        event.status = 0;
                                    }
                                }
                                postEvent();
                            }
                        })
                        .build();
                requestsDialog.show();

            } else {
                // Both login flags are cleared before the login screen opens.
                Functions.writeSharedPreference(mContext, "facebook_logout", false);
                Functions.writeSharedPreference(mContext, "facebook_connected", false);
                mContext.startActivity(new Intent(mContext, FacebookLoginActivity.class));
            }
        } else {
            // INTENT APPROACH
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.setPackage("com.facebook.katana");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message + " " + url);
            mContext.startActivity(shareIntent);
        }
    }

    /**
     * Opens a specific url on a WebDialog
     */
    private static void openOnWebDialog(Activity mContext, final String url) {
        WebDialog webDialog = new WebDialog(mContext, url);
        webDialog.show();
        // This listener only records a status on the shared event and never posts it.
        webDialog.setOnCompleteListener(new WebDialog.OnCompleteListener() {

            @Override
            public void onComplete(Bundle values, FacebookException error) {
                if (error != null && error instanceof FacebookOperationCanceledException) {
                    event.status = 0;
                } else if (error == null) {
                    event.status = 1;
                }
            }
        });
    }

    /**
     * Posts the event to notify that the social action finished
     */
    private static void postEvent() {
        EventBus.getDefault().post(event);
    }

}

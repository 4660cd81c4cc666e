/*
 * Decides, on phones only, whether to show the viral contest walkthrough. After enough app
 * launches, or when forced, a background thread fetches contest data and posts it to a Handler,
 * whose handleMessage opens the walkthrough with the data as JSON. When the caller passes a
 * handler, each non-showing outcome after the tablet check sends it message -1. A contest is shown
 * at most once per contest name unless forced, tracked by a "viral_" plus name preference. Contest
 * rules links open either in the embedded web view or in another app.
 */
package com.evsavel.app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evsavel.app.ViralWalkthroughActivity;
import com.evsavel.app.WebViewActivity;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.model.api.response.GetViralContestData;
import com.evsavel.app.utilities.Utilities;

import java.lang.ref.WeakReference;

public class ViralLoopsManager {

    /**
     * With a stored launch count of 1 and force false the walkthrough is skipped, while 2 or more
     * lets the fetch go ahead.
     */
    private static final int APP_LAUNCHES_NEEDED = 2;

    /**
     * Tablets return at once without sending any message to the handler.
     */
    public static void showViralWalkthroughIfNeeded(final Activity context, final Boolean force, Handler mViralLoopsHandler) {
        if (Utilities.isTablet(context)) {
            return;
        }

        // Reads the counter stored under "app_launches", defaulting to 0; nothing here increments
        // it.
        long app_launch_count = Functions.readSharedPreference(context, "app_launches", 0L);

        Utilities.log("app_launch_count " + app_launch_count);
        if (app_launch_count < APP_LAUNCHES_NEEDED && !force) {
            if (mViralLoopsHandler != null) {
                mViralLoopsHandler.sendEmptyMessage(-1);
            }
            return;
        }

        // With no caller handler, a new static ViralLoopsHandler is bound to this activity and
        // replaces any earlier one; it attaches to the calling thread's Looper, so this must run
        // on a thread that has one.
        if (mViralLoopsHandler == null) {
            mCallbackHandler = new ViralLoopsHandler(context);
        }

        // Falls back to "0" when no logged-in user id is stored.
        final String userId = !TextUtils.isEmpty(User.getLoggedUserId(context)) ? User.getLoggedUserId(context) : "0";

        new Thread() {
            @Override
            public void run() {
                try {
                    GetViralContestData data = ApiCalls.getViralContest(context, userId);
                    // A missing level anywhere in the response, or an empty screens list, is
                    // treated as no contest.
                    if (data == null || data.response == null || data.response.data == null || data.response.data.config_value == null || data.response.data.config_value.screens == null || data.response.data.config_value.screens.size() <= 0) {
                        if (mViralLoopsHandler != null) {
                            mViralLoopsHandler.sendEmptyMessage(-1);
                        } else {
                            mCallbackHandler.sendEmptyMessage(-1);
                        }
                    } else {
                        // Unless forced, a contest whose name is already marked seen is skipped.
                        if (!force && Functions.readSharedPreference(context, "viral_" + data.response.data.name, Boolean.valueOf(false))) {
                            if (mViralLoopsHandler != null) {
                                mViralLoopsHandler.sendEmptyMessage(-1);
                            } else {
                                mCallbackHandler.sendEmptyMessage(-1);
                            }
                        } else {
                            Message msg = new Message();
                            msg.obj = data;
                            msg.what = 1;
                            if (mViralLoopsHandler != null) {
                                // Shown after 1500 ms normally and with no delay when forced.
                                mViralLoopsHandler.sendMessageDelayed(msg, force ? 0 : 1500);
                            } else {
                                mCallbackHandler.sendMessageDelayed(msg, force ? 0 : 1500);
                            }
                            Utilities.log("DEBEMOS mostrar notif");
                            // Forced shows do not mark the contest seen, so a later unforced call
                            // can still show it once.
                            if (!force) {
                                Functions.writeSharedPreference(context, "viral_" + data.response.data.name, Boolean.valueOf(true));
                            }
                        }
                    }

                } catch (Exception e) {
                    // Both an exception and an OutOfMemoryError reply with -1, so the handler
                    // still gets an answer when the fetch fails.
                    e.printStackTrace();
                    if (mViralLoopsHandler != null) {
                        mViralLoopsHandler.sendEmptyMessage(-1);
                    } else {
                        mCallbackHandler.sendEmptyMessage(-1);
                    }
                } catch (OutOfMemoryError memoryError) {
                    memoryError.printStackTrace();
                    if (mViralLoopsHandler != null) {
                        mViralLoopsHandler.sendEmptyMessage(-1);
                    } else {
                        mCallbackHandler.sendEmptyMessage(-1);
                    }
                }

            }
        }.start();

    }

    /**
     * Holds the activity weakly, so a pending delayed message does not keep a finished activity
     * alive; if the activity is gone, the message is dropped.
     */
    public static class ViralLoopsHandler extends Handler {
        private WeakReference<Activity> mActivityReference;

        public ViralLoopsHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity context = mActivityReference.get();
            // Only messages carrying contest data (what == 1) open the walkthrough
            if (context != null && msg.what == 1) {
                GetViralContestData data = (GetViralContestData) msg.obj;
                Intent i = new Intent(context, ViralWalkthroughActivity.class);
                // The whole response is passed as a Gson JSON string under "viral_data" for the
                // walkthrough to read back.
                i.putExtra("viral_data", new Gson().toJson(data));
                context.startActivity(i);
            }
        }
    }

    /**
     * Static fallback used when no caller handler is given; the activity from the latest such call
     * receives the result.
     */
    private static ViralLoopsHandler mCallbackHandler;

    /**
     * Only the exact scheme "http" opens the in-app WebViewActivity, with source "viral_loops" and
     * the screen as title; any other scheme, "https" included, goes to a plain ACTION_VIEW intent.
     */
    public static void startViralBasesIntent(Context mContext, String url, String screen) {
        Intent i = new Intent();
        Uri uri = Uri.parse(url);
        if (uri.getScheme().equals("http")) {
            i.setClass(mContext, WebViewActivity.class);
            i.putExtra("url", "" + url);
            i.putExtra("from", "viral_loops");
            i.putExtra("title", screen);
        } else {
            i = new Intent(Intent.ACTION_VIEW);
            i.setData(uri);
        }
        mContext.startActivity(i);
    }
}

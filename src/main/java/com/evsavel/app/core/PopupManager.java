/*
 * Cycles through startup popups one at a time: the viral-loop walkthrough, then the contest
 * window, then the rating prompt. The single shared instance keeps the current position in
 * CURRENT_WINDOW between calls. appLaunched adds one to a stored launch counter and then runs the
 * check for the current window. Each check is given a Handler: a reply with what = CHECK_NEXT
 * moves on and runs the next check, and a reply carrying a window constant forwards its payload to
 * that window's own handler.
 */
package com.evsavel.app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.evsavel.app.utilities.Utilities;

public class PopupManager {


    /**
     * Reply code a window check sends back to mean nothing was shown there and the next window
     * should be tried; the handler's case -1 matches it.
     */
    public static final int CHECK_NEXT = -1;

    private static PopupManager instance;
    public static final int WINDOW_VIRAL_LOOPS = 1;
    public static final int WINDOW_CONTEST = 2;
    public static final int WINDOW_RATING = 3;

    /**
     * Position in the sequence, stored on the shared instance, so it lives as long as that
     * instance does. Only the default branch below resets it to the first window.
     */
    private int CURRENT_WINDOW = WINDOW_VIRAL_LOOPS;

    public static PopupManager getInstance(){
        if(instance == null){
            instance = new PopupManager();
        }
        return instance;
    }

    public void appLaunched(Activity mContext){
        // A missing counter reads as 0, so the first launch stores 1.
        long app_launch_count = Functions.readSharedPreference(mContext, "app_launches", 0L);
        app_launch_count++;
        Functions.writeSharedPreference(mContext, "app_launches", app_launch_count);

        getInstance().getNextWindow(mContext);
    }

    public void getNextWindow(final Activity mContext) {

        // A new Handler is built on each call and captures mContext, so every reply and the
        // follow-up check use the same Activity.
        Handler mHandler = new Handler(){
            public void handleMessage(android.os.Message msg) {

                // The payload is copied into a fresh Message because msg is still marked in use
                // while handleMessage runs, and sending it again would throw.
                Message mMessage = new Message();
                mMessage.obj = msg.obj;

                switch (msg.what) {
                    case -1:
                        // The window moves forward before the recursive check. For example, a
                        // CHECK_NEXT reply while at VIRAL_LOOPS (1) moves to CONTEST (2) and runs
                        // the contest check.
                        CURRENT_WINDOW++;
                        getNextWindow(mContext);
                        break;
                    case WINDOW_VIRAL_LOOPS:
                        ViralLoopsManager.ViralLoopsHandler mViralLoopsHandler = new ViralLoopsManager.ViralLoopsHandler(mContext);
                        mViralLoopsHandler.sendMessage(mMessage);
                        break;
                    case WINDOW_CONTEST:
                        ContestManager.ContestHandler mContestHandler = new ContestManager.ContestHandler(mContext);
                        mContestHandler.sendMessage(mMessage);
                        break;
                }
            };
        };
        
        Utilities.log("current window "+ CURRENT_WINDOW);

        switch (CURRENT_WINDOW) {
            case WINDOW_VIRAL_LOOPS:
                ViralLoopsManager.showViralWalkthroughIfNeeded(mContext, false, mHandler);
                break;
            case WINDOW_CONTEST:
                ContestManager.checkIfNeedShowContestWindow(mContext, false, mHandler);
                break;
            case WINDOW_RATING:
                AppRater.app_launched(mContext, mHandler);
                break;
            // A position past RATING (3), such as 4, wraps back to VIRAL_LOOPS, but nothing is
            // shown on this call; the first window is checked on the next call.
            default:
                CURRENT_WINDOW = WINDOW_VIRAL_LOOPS;
                break;
        }
    }

}

/*
 * Drives the side menu's notification drawer and its first-use help overlay.
 * newNotificationReceived starts a background thread that checks for a logged user and posts
 * either the stored notifications (message 1) or message 2 to mHandler. The handler fills a
 * swipeable list and shows the unread counter. A tap opens and marks a row read and then reloads
 * through the same path; a right swipe asks to delete, removes the row from the in-memory list and
 * rebuilds the adapter. showShowcaseView and hideShowcaseView manage one help overlay, whose
 * dismissal is stored in shared preferences.
 */
package com.evsavel.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;
import com.github.amlcurran.showcaseview.OnShowcaseEventListener;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.PushNotificationsAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.ImageUtils;
import com.evsavel.app.utilities.Network;

import java.util.ArrayList;

public class MenuFragment extends MnFragment {

    private SwipeListView notifications_content;
    /**
     * Activity captured in onActivityCreated; myThread reads it, so it must be set before the
     * first load starts.
     */
    private Activity mContext;

    private SlidingDrawer notificationsDrawer;
    private TextView new_elements;
    private PushNotificationsAdapter adapter;
    private ShowcaseView mShowcaseView;

    /**
     * Message 1 carries the notification list from myThread, message 2 means no user is logged in.
     * The drawer is looked up again on every message, so the handler does not depend on an earlier
     * lookup.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                notificationsDrawer = (SlidingDrawer) getView().findViewById(R.id.notifications_drawer);

                switch (msg.what) {
                    case 1:
                        final ArrayList<PushNotification> notifications = (ArrayList<PushNotification>) msg.obj;

                        notificationsDrawer.setVisibility(View.VISIBLE);

                        new_elements = (TextView) getView().findViewById(R.id.new_elements);
                        notifications_content = (SwipeListView) getView().findViewById(R.id.notifications_content);

                        // updateCounter runs first and may close the drawer when nothing is
                        // unread. The block below then recounts and overrides its color, using
                        // new_age_blue for unread items where updateCounter uses holo_blue_light.
                        updateCounter(notifications);

                        int total_count = 0;
                        for (PushNotification push : notifications) {
                            if (push.is_read == 0) {
                                total_count++;
                            }
                        }

                        if (total_count == 0) {
                            new_elements.setTextColor(getResources().getColor(R.color.text_color));
                        } else {
                            new_elements.setTextColor(getResources().getColor(R.color.new_age_blue));
                        }

                        // The singular string is used only for exactly one unread item: 1 gives
                        // the NewOne string with "%d" replaced by "1", while 0 or 3 use the plural
                        // string with that number.
                        String total_count_title;
                        if (total_count == 1) {
                            total_count_title = getString(R.string.FavoritesInboxCellInvitationNewOne).replace("%d", "" + total_count);
                        } else {
                            total_count_title = getString(R.string.FavoritesInboxCellInvitationNews).replace("%d", "" + total_count);
                        }
                        new_elements.setText(total_count_title);

                        // With no notifications at all, the drawer is hidden rather than showing
                        // an empty list.
                        if (notifications.size() > 0) {

                            adapter = new PushNotificationsAdapter(
                                    getSupportActivity(),
                                    notifications);

                            notifications_content.setAdapter(adapter);

                            notificationsDrawer.setVisibility(View.VISIBLE);

                            // Swipe offset is the drawer's measured width minus the general_height
                            // dimension. The measured width is 0 until the drawer has been
                            // measured, which is why onResume computes the offset again.
                            notifications_content.setOffsetRight(notificationsDrawer.getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.general_height));

                            // Right swipes lead to deletion, which also calls the server, so
                            // swiping is turned off when there is no connection.
                            if (Network.haveInternetConnection(getSupportActivity())) {
                                notifications_content.setSwipeMode(SwipeListView.SWIPE_MODE_RIGHT);
                            } else {
                                notifications_content.setSwipeMode(SwipeListView.SWIPE_MODE_NONE);
                            }


                            notifications_content.setSwipeListViewListener(new BaseSwipeListViewListener() {
                                // Tapping a row opens the notification's intent, marks it read,
                                // closes the drawer and reloads, so the counter drops.
                                @Override
                                public void onClickFrontView(int position, View v) {
                                    PushNotification push = notifications.get(position);
                                    Intent i = push.getIntent(getSupportActivity(), false);
                                    startActivity(i);
                                    PushNotification.readNotification(getSupportActivity(), push.id);
                                    notificationsDrawer.close();
                                    newNotificationReceived();
                                }

                                // A right swipe that opens the row asks for confirmation; cancel
                                // animates the row closed again.
                                @Override
                                public void onOpened(final int position, boolean opened) {
                                    CustomDialogs.okCancelAlertCustom(
                                            getSupportActivity(),
                                            R.string.InboxSectionHeaderCleanLabel,
                                            R.string.delete_are_you_sure,
                                            R.string.Accept,
                                            R.string.Cancel,
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only entries with an inbox_id are deleted on the
                                                    // server, in a thread nothing waits on; the local
                                                    // removal below happens either way.
                                                    if (!TextUtils.isEmpty(notifications.get(position).inbox_id)) {
                                                        final String element_id = notifications.get(position).inbox_id;

                                                        new Thread() {
                                                            public void run() {
                                                                ArrayList<String> ids = new ArrayList<String>();
                                                                ids.add(element_id);

                                                                ApiCalls.deleteFromInbox(getSupportActivity(),
                                                                            User.getLoggedUserId(getSupportActivity()),
                                                                            ids);
                                                            }
                                                        }.start();
                                                    }

                                                    // Deletes the entry from local storage and removes
                                                    // it from the same list the listeners capture, so
                                                    // later positions stay aligned. It then rebuilds the
                                                    // adapter and the counter.
                                                    PushNotification.deleteNotification(getSupportActivity(), notifications.get(position).id);
                                                    notifications.remove(position);
                                                    adapter = new PushNotificationsAdapter(
                                                            getSupportActivity(),
                                                            notifications);
                                                    notifications_content.setAdapter(adapter);
                                                    updateCounter(notifications);

                                                }
                                            },
                                            new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    notifications_content.closeAnimate(position);
                                                }
                                            }
                                            );
                                }
                            });

                        } else {
                            notificationsDrawer.setVisibility(View.GONE);
                        }

                        break;

                    case 2:
                        // no logged user
                        notificationsDrawer.setVisibility(View.GONE);
                        notificationsDrawer.close();
                        break;
                }
            } catch (Exception e) {
                // Any failure, such as getView() returning null after the view is destroyed, ends
                // handling silently.
                e.getMessage();
            }
        }
    };

    /**
     * Counts entries with is_read 0, closes the drawer when none remain, and sets the color and
     * the singular or plural title as the handler does. new_elements and notificationsDrawer must
     * already be resolved; the handler resolves them before its first call.
     */
    private void updateCounter(ArrayList<PushNotification> notifications) {
        int total_count = 0;
        for (PushNotification push : notifications) {
            if (push.is_read == 0) {
                total_count++;
            }
        }

        if (total_count == 0) {
            new_elements.setTextColor(getResources().getColor(R.color.text_color));
            notificationsDrawer.close();
        } else {
            new_elements.setTextColor(getResources().getColor(R.color.holo_blue_light));
        }

        String total_count_title = "";
        if (total_count == 1) {
            total_count_title = getString(R.string.FavoritesInboxCellInvitationNewOne).replace("%d", "" + total_count);
        } else {
            total_count_title = getString(R.string.FavoritesInboxCellInvitationNews).replace("%d", "" + total_count);
        }
        new_elements.setText(total_count_title);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only once a load has found the list, recomputing the swipe offset from the drawer's
        // current measured width.
        if (notifications_content != null) {
            notifications_content.setOffsetRight(notificationsDrawer.getMeasuredWidth() - getResources().getDimensionPixelSize(R.dimen.general_height));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_menu, null);

        return v;
    }

    /**
     * Every call starts a fresh myThread; results arrive as messages on mHandler.
     */
    public void newNotificationReceived() {
        myThread mThread = new myThread();
        mThread.start();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must be set before newNotificationReceived, because myThread reads mContext.
        mContext = getSupportActivity();

        newNotificationReceived();

        // Hides the store entry when the lang_iso resource is "fr" and the layout contains that
        // entry.
        if (getView().findViewById(R.id.menu_store_layer) != null && getString(R.string.lang_iso).equals("fr")) {
            getView().findViewById(R.id.menu_store_layer).setVisibility(View.GONE);
        }

        View menulayout = getView().findViewById(R.id.toplayout);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) menulayout.getLayoutParams();
        // Top margin is 45 converted by ImageUtils.getPixels for this device.
        params.topMargin = ImageUtils.getPixels(getSupportActivity(), 45);
        menulayout.setLayoutParams(params);
    }

    public void showShowcaseView() {
        // Posted to the button's queue, so the overlay is built after work already queued for that
        // view; any failure while building is ignored.
        findViewById(R.id.relive_travels_button).post(new Runnable() {
            public void run() {

                try {
                    mShowcaseView = new ShowcaseView.Builder(getSupportActivity(), true)
                            .setTarget(new ViewTarget(R.id.relive_travels_button, getSupportActivity()))
                            .setContentTitle(getString(R.string.experience_help_trip_title))
                            .setContentText(getString(R.string.showcase_menu_help))
                            .hideOnTouchOutside()
                            .setStyle(R.style.MobileHomeShowcaseTheme)
                            .build();
                    mShowcaseView.setOnShowcaseEventListener(new OnShowcaseEventListener() {
                        @Override
                        public void onShowcaseViewShow(ShowcaseView showcaseView) {

                        }

                        @Override
                        public void onShowcaseViewHide(ShowcaseView showcaseView) {
                            // Stores menu_learned as true once the overlay is dismissed.
                            Functions.writeSharedPreference(getSupportActivity(), "menu_learned", Boolean.valueOf(true));
                        }

                        @Override
                        public void onShowcaseViewDidHide(ShowcaseView showcaseView) {

                        }
                    });

                    //AMPLITUDE
                    AmplitudeWorker.getInstance(getSupportActivity())
                            .trackEvent(
                                    //SCREEN
                                    ScreenStack.getInstance().getFriendlyScreenName(MenuFragment.class.getSimpleName()),
                                    //ACTION
                                    getClass().getName(),
                                    //EVENT
                                    "Mostrar: Ayuda mis viajes",
                                    //OBJECT
                                    null
                            );
                } catch (Exception e){

                }
            }
        });
    }

    /**
     * Null before showShowcaseView has built the overlay and after hideShowcaseView.
     */
    public ShowcaseView getShowcaseView(){
        return mShowcaseView;
    }

    public void hideShowcaseView(){
        // Nulling the reference makes repeated calls do nothing and makes getShowcaseView return
        // null.
        if (mShowcaseView != null) {
            mShowcaseView.hide();
            mShowcaseView = null;
        }
    }

    /**
     * Checks the logged user id off the main thread: a non-empty id loads the stored notifications
     * and posts them as message 1, and an empty id posts message 2. The id must not be null.
     */
    private class myThread extends Thread {

        @Override
        public void run() {
            String user_id = User.getLoggedUserId(mContext);
            if (user_id.length() > 0) {
                final ArrayList<PushNotification> notifications = PushNotification.getNotifications(mContext);

                Message msg = mHandler.obtainMessage(1, notifications);

                mHandler.sendMessage(msg);
            } else {
                mHandler.sendEmptyMessage(2);
            }
        }
    }
}

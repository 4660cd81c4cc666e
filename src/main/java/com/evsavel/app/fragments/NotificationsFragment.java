/*
 * Shows stored push notifications in a plain list and reports the unread count to a listener.
 * newNotificationReceived checks for a logged user and either starts myThread or hides the list
 * and reports "0". myThread loads the notifications and posts them to mHandler. mHandler counts
 * unread entries, passes the count as text to the listener, fills the list, and reloads after a
 * tap marks an item read. onActivityCreated resolves the list and the activity before the first
 * load.
 */
package com.evsavel.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.PushNotificationsAdapter;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class NotificationsFragment extends MnFragment {

    private ListView notifications_content;
    private Activity mContext;

    /**
     * Total notifications in the last load, read or not, so it can differ from the unread count
     * sent to the listener.
     */
    public int totalMessages = 0;

    /**
     * Receives the unread count as text, e.g. "2" when two items have is_read 0.
     */
    public interface OnMessageReceivedListener {
        public abstract void onMessageReceived(String messages);
    }

    OnMessageReceivedListener mListener;

    /**
     * Ignores msg.what and treats msg.obj as the list; any exception is printed and the list is
     * left as it was.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                final ArrayList<PushNotification> notifications = (ArrayList<PushNotification>) msg.obj;

                notifications_content.setVisibility(View.VISIBLE);

                int count = 0;
                for (PushNotification push : notifications) {
                    if (push.is_read == 0) {
                        count++;
                    }
                }

                totalMessages = notifications.size();

                if (mListener != null) {
                    mListener.onMessageReceived("" + count);
                }

                PushNotificationsAdapter adapter;
                // An empty list hides the view. Otherwise a tap opens the notification's intent,
                // marks it read and reloads, so the reported count updates.
                if (notifications.size() > 0) {
                    adapter = new PushNotificationsAdapter(
                            getSupportActivity(),
                            notifications);

                    notifications_content.setAdapter(adapter);
                    notifications_content.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            PushNotification push = notifications.get(position);

                            Intent i = push.getIntent(getSupportActivity(), false);

                            view.getContext().startActivity(i);

                            PushNotification.readNotification(view.getContext(), push.id);

                            newNotificationReceived();
                        }
                    });
                    notifications_content.setVisibility(View.VISIBLE);
                } else {
                    notifications_content.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_notifications, null);
    }

    /**
     * Needs mContext and notifications_content, both set in onActivityCreated; any exception, for
     * example before they exist, is swallowed.
     */
    public void newNotificationReceived() {
        try {
            String user_id = User.getLoggedUserId(mContext);
            Utilities.log("Total notifications from fragment user_id " + user_id);
            if (user_id.length() > 0) {
                myThread mThread = new myThread();
                mThread.start();
            } else {
                notifications_content.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onMessageReceived("0");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Must be set before a load completes to receive that load's count, since the handler reads
     * the field at the moment it reports.
     */
    public void setOnMessageReceivedListener(OnMessageReceivedListener mOnMessageReceivedListener) {
        this.mListener = mOnMessageReceivedListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        notifications_content = (ListView) getView().findViewById(R.id.notifications_content);
        mContext = getSupportActivity();

        Utilities.log("Total notifications from fragment lalala" );
        newNotificationReceived();

    }

    /**
     * Loads stored notifications off the main thread and posts them as message 1.
     */
    private class myThread extends Thread {

        @Override
        public void run() {
            final ArrayList<PushNotification> notifications = PushNotification.getNotifications(mContext);

            Message msg = mHandler.obtainMessage(1, notifications);

            mHandler.sendMessage(msg);
        }
    }
}

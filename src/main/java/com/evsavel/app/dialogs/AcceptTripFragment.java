/*
 * Shows a pushed trip notification. A background thread loads the notification by the id passed in
 * the activity's intent and fetches its sender online. A Handler on the UI thread then fills in
 * the sender's avatar, name and message, reports the content height to an optional listener and
 * reveals the layout. Tapping accept starts a second thread that sends the trip id and the
 * logged-in user id to ApiTripsAddEditor, then closes the activity. The spinner field is shared by
 * the loading flow and onDestroy, which destroys it and sets it to null.
 */
package com.evsavel.app.dialogs;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.api.ApiTripsAddEditor;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.components.TextView;
import com.evsavel.app.entities.PushNotification;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;
import com.evsavel.imageloader.ImageWorker;

public class AcceptTripFragment extends MnLoaderFragment {
    PushNotification mPushNotification;
    private Context mContext;
    private OnMeasuredWindowListener mOnMeasuredWindowListener;
    EvsavelSpinner spinner;
    /**
     * Stays empty when the intent carries no extras at all; a bundle without the key sets it to
     * null, since Bundle.getString returns null for a missing key.
     */
    private String notification_id = "";
    ImageView notification_user_avatar;
    TextView notification_user_name;
    TextView notification_user_comment;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.layout_custom_dialog_accept_trip);
        mContext = getSupportActivity();
        Bundle extras = getSupportActivity().getIntent().getExtras();
        if(extras != null){
            notification_id = extras.getString("notification_id");

        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setBarTitle(Utilities.capitalize(getString(R.string.FavoritesViewControllerHeaderTitle)));

        spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
        spinner.makeVisible();

        notification_user_avatar = (ImageView) findViewById(R.id.notification_user_avatar);
        notification_user_name = (TextView) findViewById(R.id.notification_user_name);
        notification_user_comment = (TextView) findViewById(R.id.notification_user_comment);

        // Hidden so the user never sees the fields empty; the handler makes it visible again only
        // at the end of a successful load.
        findViewById(R.id.toast_layout_root).setVisibility(View.INVISIBLE);

        // Created here on the main thread, so it is bound to the main Looper and handleMessage may
        // touch views even though the messages come from a worker thread.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // A 0 means loading failed, so nothing is shown and the hosting activity is
                    // closed.
                    if (msg.what == 0) {
                        // The null check covers the case where onDestroy has already released the
                        // spinner.
                        if (spinner != null) {
                            spinner.hide();
                        }
                        getSupportActivity().finish();
                        return;
                    }
                    // The default contact picture is set first and stays when the sender's avatar
                    // string is empty; otherwise ImageWorker replaces it.
                    notification_user_avatar.setImageResource(R.drawable.ic_contact_picture);

                    if (mPushNotification.notification_user.avatar.length() > 0) {
                        ImageWorker.displayAvatar(mPushNotification.notification_user.avatar, notification_user_avatar);
                    }
                    notification_user_name.setText(mPushNotification.notification_user.name);
                    notification_user_comment.setText(mPushNotification.user_message);

                    // Adds the measured heights of the notification block and the button row, e.g.
                    // 300 + 80 gives 380, which is passed to the listener.
                    int size = findViewById(R.id.notification_layer).getMeasuredHeight()+findViewById(R.id.ButtonLayer).getMeasuredHeight();
                    if(mOnMeasuredWindowListener != null)
                        mOnMeasuredWindowListener.onMeasured(size);
                    Utilities.log("notification_layer height " + size);
                    if (spinner != null) {
                        spinner.hide();
                    }

                    final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
                    final Button button_accept = (Button) findViewById(R.id.button_accept);
                    button_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            progressBar.setVisibility(View.VISIBLE);
                            // Created inside onClick on the UI thread, so finish runs there once
                            // the worker posts its message.
                            final Handler mHandler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    getSupportActivity().finish();
                                }
                            };
                            Thread t = new Thread() {
                                public void run() {

                                    ApiTripsAddEditor api = new ApiTripsAddEditor(mContext);
                                    String[] params = {
                                            "trip_id=" + mPushNotification.element_id,
                                            "user_id=" + User.getLoggedUserId(mContext)
                                    };

                                    api.getData(params, false);

                                    // Sent whatever getData returned, so the activity closes after
                                    // the request returns whether or not the accept succeeded.
                                    mHandler.sendEmptyMessage(1);
                                }
                            };
                            t.start();
                        }
                    });
                    findViewById(R.id.toast_layout_root).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // A failure while filling in the views is only printed; the layout then stays
                    // invisible.
                    e.printStackTrace();
                }
            }
        };
        // Loads the notification and then fetches its sender online, off the UI thread. The
        // handler receives 1 if both steps finish without throwing; otherwise it receives 0, hides
        // the spinner and closes the activity.
        Thread t = new Thread() {
            public void run() {
                try {

                    mPushNotification = PushNotification.getById(getSupportActivity(), notification_id);

                    mPushNotification.notification_user = User.getUserByIdOnline(mContext, mPushNotification.user);

                    handler.sendEmptyMessage(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                }
            }
        };
        t.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the field to null after destroying makes the handler's null checks skip hide
        // once the fragment is gone.
        if (spinner != null) {
            spinner.destroy();
            spinner = null;
        }
    }

    /**
     * The height is reported once per load, so a listener set after loading finishes never
     * receives it.
     */
    public void setOnMeasuredWindowListener(OnMeasuredWindowListener onMeasuredWindowListener) {
        mOnMeasuredWindowListener = onMeasuredWindowListener;

    }
    public interface OnMeasuredWindowListener{
        public void onMeasured(int height);
    }
}

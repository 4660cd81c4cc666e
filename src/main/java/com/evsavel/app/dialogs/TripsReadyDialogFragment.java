/*
 * Shows, on phones only, a dialog saying imported trips are ready, and reports when it is shown,
 * when "go" is tapped and when it is closed to both Tracking and AmplitudeWorker.
 * showTripsReadyDialog must run first: it fills the static userEmail and startTime, which the
 * instance later reads to filter tracking and to work out how many seconds the dialog stayed open.
 * Display waits 3 seconds and is skipped while ControlSingleton says a trips-ready dialog is
 * showing. The userSelectedGo flag tells onDismiss whether the dismissal came from the go button,
 * so that closing is only reported when it did not.
 */
package com.evsavel.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evsavel.app.R;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Functions;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Utilities;
import com.talleza.travel.importer.MainImporterActivity;
import com.talleza.travel.importer.core.ControlSingleton;

/**
 * Dialog telling the user that the imported trips are ready
 *
 */
public class TripsReadyDialogFragment extends DialogFragment implements View.OnClickListener {

	/**
	 * Static, so one value is shared by every instance; showTripsReadyDialog resets it to the
	 * moment the dialog is scheduled, so durations count the 3 second delay too.
	 */
	static long startTime = System.currentTimeMillis();
	/**
	 * Assigned only in showTripsReadyDialog; onDismiss checks it for null, and onClick compares it
	 * against the two listed addresses before tracking "go".
	 */
	static String userEmail;
	/**
	 * Set only through newInstance, never from arguments, so an instance built by the empty
	 * constructor keeps it null and onClick ignores every tap.
	 */
	private Context mContext;

	private View close;
	private View continue_to_travels;

    /**
     * Set just before dismiss() in the go branch, so the dismissal it triggers does not also
     * report a close.
     */
    private boolean userSelectedGo = false;

    public TripsReadyDialogFragment() {
        // Empty constructor required for DialogFragment
    }

	public static TripsReadyDialogFragment newInstance(Context context) {
		TripsReadyDialogFragment frag = new TripsReadyDialogFragment();
		frag.mContext = context;
		return frag;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the container passed in is not used for layout params.
        View v = View.inflate(getActivity(), R.layout.dialog_trips_ready, null);
		close = v.findViewById(R.id.close);
		close.setOnClickListener(TripsReadyDialogFragment.this);
		continue_to_travels = v.findViewById(R.id.continue_to_travels);
		continue_to_travels.setOnClickListener(TripsReadyDialogFragment.this);

		return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // screen view tracking
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName("TripsReadyDialogFragment"));

        Bundle params = new Bundle();
        params.putString("type", "Alerta de viajes listos");
        params.putString("where", ScreenStack.getInstance().getCurrentScreen());
        params.putString("launch by", "trips ready");
        // Number of pictures comes from the "trips_pics_number" preference, defaulting to 0, and
        // is sent as text.
        params.putString("number of pictures", ""+Functions.readSharedPreference(getActivity(), "trips_pics_number", 0L));

        AmplitudeWorker.getInstance(getActivity())
                .trackEvent(ScreenStack.getInstance().getFriendlyScreenName("TripsReadyDialogFragment"), getClass().getName(), "Mostrar Alerta (Mis viajes)", params);
    }

    /**
     * Manages the onClick events for the dialog buttons
	 */
	@Override
	public void onClick(View v) {
		// Taps are ignored when no context was given or the fragment is no longer attached to an
		// activity.
		if (mContext != null && isAdded()) {
			switch (v.getId()) {
				case R.id.continue_to_travels:
					Intent i = new Intent(mContext, MainImporterActivity.class);
					startActivity(i);

					if (!userEmail.equals("first.account@mail.example") && !userEmail.equals("second.account@mail.example")) {
						Tracking.trackEvent(getActivity(), "report_travel_events", "trips_ready_window", "go", 0L);
					}

					Bundle params = new Bundle();
					params.putString("type", "Alerta de viajes listos");
					params.putString("where", ScreenStack.getInstance().getCurrentScreen());
					params.putString("launch by", "trips ready");
					// Integer division truncates to whole seconds: started at 10000 ms and clicked
					// at 25500 ms gives 15500 / 1000 = 15.
					long time = (System.currentTimeMillis() - startTime) / 1000;
					params.putString("duration", "" + time);
					params.putString("action", "go to trips");

					AmplitudeWorker.getInstance(getActivity())
							.trackEvent(ScreenStack.getInstance().getFriendlyScreenName("TripsReadyDialogFragment"), getClass().getName(), "Alerta: Click en boton", params);

                    userSelectedGo = true;
                    dismiss();

					break;
				case R.id.close:
					dismiss();
					break;
			}
		}
	}

    /**
     * Shows the trips ready dialog after a short delay, on phones only
     */
    public static void showTripsReadyDialog(final Activity mActivity) {
        // Tablets never get the dialog, and no tracking or timing happens for them.
        if (!Utilities.isTablet(mActivity)) {
            userEmail = User.getUserSystemEmail(mActivity);

            startTime = System.currentTimeMillis();

            if (!userEmail.equals("first.account@mail.example") && !userEmail.equals("second.account@mail.example")) {
                Tracking.trackEvent(mActivity, "report_travel_events", "trips_ready_window", "show", 0L);
            }

            // Runs the runnable on the looper of the calling thread after 3000 ms, so this must be
            // called from a thread that has a looper, such as the UI thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Any exception while showing, for example showing after the activity has
                    // saved its state, is dropped and the dialog simply does not appear.
                    try {
                        // The showing flag stops a second dialog from being added while one is
                        // marked as shown; it is set to true only after show() has been called.
                        if (!ControlSingleton.getInstance().getTripsReadyShowing()) {
                            FragmentManager fm = mActivity.getFragmentManager();
                            TripsReadyDialogFragment editNameDialog = TripsReadyDialogFragment.newInstance(mActivity);
                            editNameDialog.show(fm, "tripsReady");
                            ControlSingleton.getInstance().setTripsReadyShowing(true);
                        }
                    } catch (Exception ex) {

                    }
                }
            }, 3000);
        }
    }

    /**
     * On dialog dismission
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // getActivity() can be null here; the resulting exception is caught and the finally block
        // still lets the base class finish dismissing.
        try {
            Context mContext = getActivity().getApplicationContext();
            // Both preferences are written on every dismissal, whether by go, close or outside
            // tap.
            Functions.writeSharedPreference(mContext, "TripsReadyDialogLearned", true);
            Functions.writeSharedPreference(mContext, "show_trips_ready_dialog_later", false);

            if (!userSelectedGo) {

                if ((userEmail != null) && !userEmail.equals("first.account@mail.example") && !userEmail.equals("second.account@mail.example")) {
                    Tracking.trackEvent(mContext, "report_travel_events", "trips_ready_window", "close", 0L);
                }

                Bundle params = new Bundle();
                params.putString("type", "Alerta de viajes listos");
                params.putString("where", ScreenStack.getInstance().getCurrentScreen());
                params.putString("launch by", "trips ready");
                long time = (System.currentTimeMillis() - startTime) / 1000;
                params.putString("duration", "" + time);
                AmplitudeWorker.getInstance(mContext)
                        .trackEvent(ScreenStack.getInstance().getFriendlyScreenName("TripsReadyDialogFragment"), getClass().getName(), "Alerta: Click en cerrar", params);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            super.onDismiss(dialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog's content is set, which is why it is done here on the freshly
        // built dialog.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}

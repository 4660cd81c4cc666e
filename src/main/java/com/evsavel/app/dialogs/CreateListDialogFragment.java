/*
 * Lets the user name a new list and saves the current element into it. The screen opens in a
 * suggestion state that lists names built from a string array plus the destination name; picking
 * one fills the name field and switches to the name state. Continue runs saveIntoNewList, which
 * creates the list on a worker thread with ApiTripsCreateTrip. It posts the new Trip to a UI
 * Handler that returns RESULT_OK and starts SaveDialogAnimateView, then adds the element to the
 * list and requests the user's trips again. The mIsViewAlignToTop flag records which state is
 * shown, so the back key can leave the suggestion state.
 */
package com.evsavel.app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnLoaderFragment;
import com.evsavel.app.api.ApiTripsAddPoiDestination;
import com.evsavel.app.api.ApiTripsCreateTrip;
import com.evsavel.app.components.MnEditText;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.Trip;
import com.evsavel.app.entities.User;
import com.evsavel.app.model.FullTrip;
import com.evsavel.app.model.api.ApiCalls;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;
import java.util.Locale;

public class CreateListDialogFragment extends MnLoaderFragment {

    CheckBox is_private;
    String user_id;
    private Context mContext;

    private RelativeLayout list_name_layer;
    private TextView label_suggestions;

    MnEditText list_name;
    TextView button_continue;

    private ListView mListView;
    private ArrayList<FullTrip> mTrips = new ArrayList<FullTrip>();
    private ArrayList<String> mSuggestedNames = new ArrayList<String>();

    /**
     * True while the suggestion list is shown and the name row hidden; animateAllToTop sets it and
     * animateAllToBottom clears it.
     */
    private boolean mIsViewAlignToTop;

    /**
     * Read from the intent extras; the value "poi" selects the poi_id parameter and the poi fields
     * of the tracked event, and any other value is treated as a destination.
     */
    private String element_type = "";
    private String element_id = "";
    private String destination_element_type = "";
    private String destination_name;
    Intent ti = new Intent();

    /**
     * In landscape, pins the dialog window to the top while the keyboard shows and recentres it
     * otherwise; in portrait the attributes are written back unchanged.
     */
    private void checkActivityPosition(Boolean keyboardShowing) {
        WindowManager.LayoutParams params = getSupportActivity().getWindow().getAttributes();

        if ((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            if (keyboardShowing) {
                params.gravity = Gravity.TOP;
            } else {
                params.gravity = Gravity.CENTER_VERTICAL;
            }
        }
        getSupportActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.layout_dialog_save_poi_create_list);
        mContext = getSupportActivity();
        Bundle extras = getSupportActivity().getIntent().getExtras();
        if (extras != null) {
            element_type = extras.getString("element_type");
            element_id = extras.getString("element_id");
            destination_element_type = extras.getString("destination_element_type");
            destination_name = extras.getString("destination_name");
        }
        ((TextView)findViewById(R.id.window_title)).setText(getString(R.string.PoiListActionSheetTitleStep2));


        user_id = User.getLoggedUserId(mContext);
        list_name = (MnEditText) getView().findViewById(R.id.list_name);
        // Keeps the keyboard from switching to the full-screen extract editor, so the field stays
        // editable in place.
        list_name.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        label_suggestions = (TextView) getView().findViewById(R.id.label_suggestions);

        button_continue = (TextView) getView().findViewById(R.id.button_continue);
        button_continue.setMedium();

        is_private = (CheckBox) getView().findViewById(R.id.is_private);
        list_name_layer = (RelativeLayout) getView().findViewById(R.id.list_name_layer);



        list_name.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                checkActivityPosition(true);
            }
        });

        list_name.requestFocus();
        list_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                checkActivityPosition(hasFocus);
                if (!hasFocus){
                    Utilities.hideKeyboard(v);
                }
            }
        });

        button_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveIntoNewList();
            }
        });

        is_private.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Utilities.hideKeyboard(list_name);
                checkActivityPosition(false);
            }
        });

        list_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // Continue reacts to taps only while the field holds at least one character;
                // saveIntoNewList checks the length again.
                if (arg0.toString().length() > 0) {
                    button_continue.setClickable(true);
                } else {
                    button_continue.setClickable(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        list_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Enter hides the keyboard and is consumed. Back in the suggestion state switches
                // to the name state but is not consumed, so the default back handling still runs.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Utilities.hideKeyboard(v);
                    checkActivityPosition(false);
                    consumed = true;
                }else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK) && mIsViewAlignToTop) {
                    animateAllToBottom();
                }
                return consumed;
            }
        });

        // A View holds one click listener, so this replaces the one set above; tapping the field
        // switches to the suggestion state rather than calling checkActivityPosition.
        list_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animateAllToTop();
            }
        });

        Utilities.showKeyboard(list_name);
        // Must come after the listeners, because setOnClickListener makes a view clickable; the
        // button stays unclickable until text is typed.
        button_continue.setClickable(false);

        mListView = (ListView) getView().findViewById(R.id.list);
        // The adapter list and mSuggestedNames are the same list, so a clicked position indexes
        // the name that was shown.
        mListView.setAdapter(new ArrayAdapter<String>(mContext, R.layout.suggestion_names, getTripsNameForAdapter()));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Utilities.hideKeyboard(view);
                // Suggestions are shown upper-case but put into the field lower-case, e.g. WEEKEND
                // IN LISBON becomes weekend in lisbon.
                list_name.setText(mSuggestedNames.get(position).toLowerCase(Locale.getDefault()));
                animateAllToBottom();
            }
        });
        animateAllToTop();
    }

    private void saveIntoNewList() {
        // An empty name does nothing, so no request is sent.
        if (list_name.getText().toString().length() > 0) {
            // CREATE A NEW LIST
            final View create_progress_bar = getView().findViewById(R.id.create_progress_bar);
            final CharSequence continueText = button_continue.getText();
            button_continue.setEnabled(false);

            final Handler HandlerNewList = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Messages arriving after the activity is gone or closing are dropped.
                    if (getSupportActivity() != null && !getSupportActivity().isFinishing()) {
                        // Any value other than 1 means the list was not created: the progress bar
                        // is hidden, and the button gets its text back and is enabled for another
                        // try.
                        if (msg.what != 1) {
                            create_progress_bar.setVisibility(View.GONE);
                            button_continue.setText(continueText);
                            button_continue.setEnabled(true);
                            return;
                        }
                        try {
                            Trip trip = (Trip) msg.obj;
                            Intent data = new Intent();
                            getSupportActivity().setResult(Activity.RESULT_OK, data);
                            getSupportActivity().finish();
                            getSupportActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            SaveDialogAnimateView.start(getSupportActivity(), element_id, trip.id, trip.Trip_name, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

            // The button text is cleared while the progress bar shows in its place; continueText
            // keeps the text for restoring on failure.
            button_continue.setText("");
            create_progress_bar.setVisibility(View.VISIBLE);

            Thread t = new Thread() {
                public void run() {
                    Trip newtrip = new Trip();

                    String isprivate = "0";

                    if (is_private.isChecked()) {
                        isprivate = "1";
                    }

                    String[] params = {"private=" + isprivate, "user_id=" + user_id, "name=" + list_name.getText().toString()};
                    ApiTripsCreateTrip api = new ApiTripsCreateTrip(mContext);
                    String trip_id = api.getData(params, false);
                    // A null or empty id from the server counts as failure and ends the thread
                    // before anything is added.
                    if (trip_id == null || trip_id.length() == 0) {
                        HandlerNewList.sendEmptyMessage(0);
                        return;
                    }

                    newtrip.id = trip_id;
                    newtrip.Trip_name = list_name.getText().toString();
                    // Posted before the element is added, so the activity may finish and start
                    // SaveDialogAnimateView while the add and the trips request are still running
                    // on this thread.
                    Message msg = HandlerNewList.obtainMessage(1, newtrip);
                    HandlerNewList.sendMessage(msg);

                    // A POI is sent as poi_id and anything else as id, together with
                    // destination_element_type as type.
                    String element_type_value = "id=" + element_id;
                    if (element_type.equals("poi")) {
                        element_type_value = "poi_id=" + element_id;
                    }

                    String[] paramsAdd = {"user_id=" + user_id, element_type_value, "trip_id=" + trip_id, "type=" + destination_element_type};
                    ApiTripsAddPoiDestination apiSave = new ApiTripsAddPoiDestination(mContext);
                    apiSave.addToList(paramsAdd, element_type);

                    // Requests the user's trips again once the add call has returned.
                    ApiCalls.getUserTripsV2(mContext, user_id, null, false);
                }
            };
            t.start();

            // Tracked right after the worker starts, without waiting for the result, so a failed
            // creation is tracked too; location id and poi id are each left empty for the other
            // element kind.
            Bundle trackData = new Bundle();
            trackData.putString("name", "" + list_name.getText().toString());
            trackData.putString("private", "" + is_private.isChecked());
            trackData.putString("type", element_type.equals("poi") ? "poi" : "destination");
            trackData.putString("location type", "" + destination_element_type);
            trackData.putString("location id", element_type.equals("poi") ? "" : element_id);
            trackData.putString("poi id", element_type.equals("poi") ? element_id : "");
            AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("SaveDialogActivity"),
                    this.getSupportActivity().getClass().getName(), "Crear una nueva lista", trackData);
        }
    }


    @Override
    public void onPause() {
        // Hides the keyboard whenever the fragment pauses, however it is left.
        Utilities.hideKeyboard(list_name);
        super.onPause();
    }

    /**
     * Builds each suggestion by appending the upper-cased destination name directly to an
     * upper-cased title, with no separator added; a title "Weekend in " and destination "Lisbon"
     * give "WEEKEND IN LISBON". destination_name must not be null, since it is upper-cased for
     * every title.
     */
    private ArrayList<String> getTripsNameForAdapter() {
        String[] suggestionNames = getResources().getStringArray(R.array.rich_trips_titles);
        ArrayList<String> names = new ArrayList<String>();

        for (int i = 0; i < suggestionNames.length; i++) {
            names.add(suggestionNames[i].toUpperCase(Locale.getDefault()) + destination_name.toUpperCase(Locale.getDefault()));
        }
        mSuggestedNames = names;
        return names;
    }

    private void animate(final View window, final boolean animateToTop) {
        // On tablets the views still change state, but the header and window do not move.
        if (!Utilities.isTablet(mContext)) {
            if (animateToTop) {
                Effect.disappear(window.findViewById(R.id.header));
            } else {
                Effect.appear(window.findViewById(R.id.header), 100);
            }

            // Over 400 ms topMargin moves from 0 toward margin times progress, negated when moving
            // to the top; e.g. if getPx returns 180 for 60, the margin is 90 halfway through the
            // move down.
            final int margin = animateToTop ? Utilities.getPx(mContext, 0) : Utilities.getPx(mContext, 60);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) window.getLayoutParams();
                    p.topMargin = animateToTop ? -(int) (margin * interpolatedTime) : (int) (margin * interpolatedTime);
                    window.setLayoutParams(p);
                }
            };
            a.setDuration(400);
            window.startAnimation(a);
        }
    }

    private void animateAllToTop() {
        mIsViewAlignToTop = true;
        Effect.disappear(list_name_layer);
        Effect.appear(label_suggestions);
        Effect.appear(mListView);
        animate(getView().findViewById(R.id.create_view), true);
    }

    /**
     * Reverses animateAllToTop; it runs after a suggestion is picked and when back is pressed in
     * the suggestion state.
     */
    private void animateAllToBottom() {
        mIsViewAlignToTop = false;
        Effect.disappear(label_suggestions);
        Effect.appear(list_name_layer);
        Effect.disappear(mListView);
        animate(getView().findViewById(R.id.create_view), false);
    }
}

/*
 * Loads the places a user has contributed on a background thread and shows them in a list.
 * onActivityCreated starts a worker that calls ApiUsersContributedLocations with the user in id.
 * The worker posts the result to a Handler, which paints the list or tells the optional listener
 * that nothing came back. paint builds the adapter and sets a row tap to open a destination screen
 * and log an analytics event, then repeats the request in the background with false as its second
 * argument. setUserId must run before onActivityCreated, because the worker reads id when it runs.
 */
package com.evsavel.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.LightDestinationViewActivity;
import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.ContributedLocationsAdapter;
import com.evsavel.app.api.ApiUsersContributedLocations;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.entities.Destination;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class ContributedLocationsFragment extends MnFragment {

    /**
     * User whose locations are listed; it becomes the single request parameter, so id "42" gives
     * {"user_id=42"}, and a null id is concatenated as the text "null".
     */
    public String id;
    private OnContributedLocationsFragmentListener mOnContributedLocationsFragmentListener;
    /**
     * Activity captured in onActivityCreated; paint uses it to build the adapter and to start the
     * destination screen.
     */
    private Context mContext;
    private ListView list;
    private ContributedLocationsAdapter adapter;

    public void setOnContributedLocationsFragmentListener(OnContributedLocationsFragmentListener onContributedLocationsFragmentListener) {
        this.mOnContributedLocationsFragmentListener = onContributedLocationsFragmentListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Utilities.log("contributedLocationsFragment onactivitycreated");
        mContext = getActivity();

        list = (ListView) getView().findViewById(R.id.list);
        // Created here so its messages are handled on the thread running onActivityCreated, which
        // lets paint touch the ListView after the worker finishes.
        final Handler msHandler = new Handler() {
            public void handleMessage(Message msg) {
                try {
                    // Only a successful load carries a list. The empty -1 message has a null obj,
                    // so nothing is painted for it.
                    ArrayList<Destination> locations = (ArrayList<Destination>) msg.obj;
                    if (locations != null) paint(locations);

                    // An empty result or a failed request reaches onLocationsFailed. The listener
                    // is optional.
                    if ((locations == null || locations.size() == 0) && mOnContributedLocationsFragmentListener != null) {
                        mOnContributedLocationsFragmentListener.onLocationsFailed();
                        Utilities.log("mOnContributedLocationsFragmentListener sended");
                    }
                } catch (Exception e) {
                }
            }
        };

        Thread t = new Thread() {
            @Override
            public void run() {
                Utilities.log("thread start");
                try {
                    ApiUsersContributedLocations api = new ApiUsersContributedLocations(getActivity());
                    String[] params = {"user_id=" + id};
                    // Any exception from the request lands in the catch below and is reported as
                    // the empty -1 message.
                    ArrayList<Destination> locations = api.getData(params, true);
                    Message m = msHandler.obtainMessage(1, locations);
                    msHandler.sendMessage(m);
                } catch (Exception e) {
                    Utilities.log("mOnContributedLocationsFragmentListener exception");
                    msHandler.sendEmptyMessage(-1);
                }
            }
        };
        t.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_no_top, container, false);
    }

    @Override
    public void onDestroy() {
        // Once these are cleared, a load that finishes afterwards reaches paint with a null list,
        // and the catch in paint absorbs the resulting exception.
        super.onDestroy();
        list = null;
        adapter = null;
        id = null;
    }


    /**
     * Replaces the adapter with one over the loaded list and binds the click handler to that same
     * list, so a tapped position indexes the rows the adapter shows.
     */
    private void paint(final ArrayList<Destination> locations) {
        try {
            adapter = new ContributedLocationsAdapter(mContext, locations);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View view, final int position, long id) {
                    final Destination destination = locations.get(position);
                    Intent DestinationWindow = new Intent(view.getContext(), LightDestinationViewActivity.class);
                    DestinationWindow.putExtra("id", destination.id);
                    // user_id carries the profile owner from this fragment's id, not anything from
                    // the tapped destination.
                    DestinationWindow.putExtra("user_id", ContributedLocationsFragment.this.id);
                    DestinationWindow.putExtra("name", destination.Destination_name);
                    DestinationWindow.putExtra("level", destination.Destination_level);
                    mContext.startActivity(DestinationWindow);

                    Bundle b = new Bundle();
                    // The "" + value form turns a null name or id into the text "null" instead of
                    // failing.
                    b.putString("city name", "" + destination.Destination_name);
                    b.putString("city id", "" + destination.id);
                    b.putString("position", "" + position);
                    AmplitudeWorker.getInstance(getSupportActivity()).trackEvent(ScreenStack.getInstance().getFriendlyScreenNameByActivityPath("ActivityProfileFragment"), getClass().getName(), "Perfil: Filtrar rincones por ciudad", b);
                }
            });

            // Same request as in onActivityCreated but with false as the second argument; it runs
            // on its own thread and any failure is dropped.
            new Thread() {
                public void run() {
                    try {
                        ApiUsersContributedLocations api = new ApiUsersContributedLocations(mContext);
                        String[] params = {"user_id=" + id};
                        api.getData(params, false);
                    } catch (Exception e) {
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUserId(String uid) {
        id = uid;
    }

    /**
     * Notified from the Handler when a load fails or returns an empty list.
     */
    public interface OnContributedLocationsFragmentListener {
        void onLocationsFailed();
    }
}

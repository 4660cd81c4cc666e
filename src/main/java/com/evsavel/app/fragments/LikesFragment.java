/*
 * Shows a list of likes for a user or for an experience, loading the data off the main thread and
 * drawing it through a Handler. onActivityCreated shows a spinner and starts a worker thread. For
 * a user, the thread fetches received or contributed likes for id, according to type, and posts
 * message 1. For type "experience", it posts message 10, so the handler wraps the preset
 * likesArray instead. The handler builds the matching adapter, wires row taps to profiles or
 * places and hides the spinner; when the fetched data came from cache, it starts a second fetch
 * whose result comes back through the same handler. id, type and likesArray must be set before
 * onActivityCreated runs.
 */
package com.evsavel.app.fragments;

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
import com.evsavel.app.adapters.LikesExperiencesAdapter;
import com.evsavel.app.adapters.LikesReceivedAdapter;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.entities.Poi;
import com.evsavel.app.model.api.ApiPoisLikesReceivedByUser;
import com.evsavel.app.model.api.response.LikesReceivedByUser;
import com.evsavel.app.model.api.response.PoisGetLikes;
import com.evsavel.app.utilities.Utilities;

public class LikesFragment extends MnFragment {

    /**
     * User id sent as the user_id request parameter, e.g. "user_id=15" for id "15"; both fetch
     * threads read it, so it must be set before onActivityCreated.
     */
    public String id;

    /**
     * Selects data and tap behavior: "received" fetches likes received and opens the liker's
     * profile, "experience" skips the network and shows likesArray, and any other value fetches
     * contributed likes and opens the liked place. It is also appended to the tracked screen name.
     */
    public String type = "received";

    private LikesReceivedAdapter adapter;

    /**
     * Likes shown when type is "experience"; only the handler's message-10 branch reads it, so it
     * must be assigned before the activity is created.
     */
    public PoisGetLikes.LikesItem likesArray;

    private ListView list;
    private EvsavelSpinner spinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_no_top, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Re-resolves the ListView when the field still points at a view from an earlier
        // inflation, so adapters go to the list currently on screen.
        if (list == null || list != getView().findViewById(R.id.list)) {
            list = (ListView) getView().findViewById(R.id.list);
        }

        // Stays visible until the handler finishes either branch; onDestroy tears it down if the
        // screen closes first.
        spinner = new EvsavelSpinner(
                this.getSupportActivity(),
                getString(R.string.HomeViewControllerLoadingPois),
                "",
                true);

        spinner.makeVisible();

        // what == 10 shows the experience likes, anything else the loaded user likes
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    if (msg.what != 10) {

                        // Skips drawing when the fragment was detached while the fetch ran, since
                        // the adapter is built from the activity.
                        if (getActivity() != null) {
                            final LikesReceivedByUser likes = (LikesReceivedByUser) msg.obj;

                            // An empty or failed result, including the null posted by the fetch
                            // thread's catch block, ends in the no-connection toast rather than an
                            // empty list.
                            if (likes != null && likes.response != null && likes.response.data != null && likes.response.data.size() > 0) {

                                adapter = new LikesReceivedAdapter(
                                        getActivity(),
                                        likes.response.data,
                                        false);
                                adapter.type = type;
                                list.setAdapter(adapter);
                                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

                                        // type is read at tap time: received likes open the
                                        // liker's profile and are tracked with the place's id and
                                        // name, while contributed likes open the place the row
                                        // refers to.
                                        if (type.equals("received")) {
                                            Router.openProfile(view.getContext(), adapter.getItem(position).user.ID);

                                            //TRACKING
                                            AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext, "LikesFragment", adapter.getItem(position).user.ID,
                                                    adapter.getItem(position).user.NAME,
                                                    "poi", "likes", ""+adapter.getItem(position).activity.poi.id, adapter.getItem(position).activity.poi.name, ""+position, "click liker avatar");

                                        } else {
                                            // Only the place id travels, in a Bundle under "id",
                                            // to Router.startPoiActivity.
                                            Poi poi = new Poi();
                                            poi.id = adapter.getItem(position).activity.poi.id;
                                            Bundle b = new Bundle();
                                            b.putString("id", poi.id);

                                            Router.startPoiActivity(getActivity(), b, null);
                                        }
                                    }
                                });

                                // Cached data is shown first and then refetched in the background.
                                // The thread's obtainMessage and sendMessage resolve to this
                                // handler, so the new result runs through this branch again and
                                // rebuilds the adapter; another refresh starts only if that result
                                // is also flagged fromCache. Errors during the refresh are
                                // dropped, leaving the cached list in place.
                                if (likes.fromCache) {
                                    Utilities.log("GsonReader Old cache. Refresh");
                                    new Thread() {
                                        public void run() {

                                            try {

                                                ApiPoisLikesReceivedByUser gson = new ApiPoisLikesReceivedByUser(getActivity());
                                                String[] params = {"user_id=" + id};
                                                LikesReceivedByUser likes;
                                                if (type.equals("received")) {
                                                    likes = gson.getLikesReceivedByUser(params, true);
                                                } else {
                                                    likes = gson.getLikesContributedByUser(params, true);
                                                }

                                                Message message = obtainMessage(1, likes);
                                                sendMessage(message);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }.start();
                                }

                            } else {
                                CustomDialogs.noInternetConnectionToast(getSupportActivity());
                            }
                        }
                    } else {
                        // Experience likes come from likesArray with no network call; every tap
                        // opens the liker's profile and tracks it with empty place fields.
                        final LikesExperiencesAdapter adapterExp = new LikesExperiencesAdapter(
                                getActivity(),
                                likesArray,
                                false);
                        list.setAdapter(adapterExp);
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                                Router.openProfile(view.getContext(), adapterExp.getItem(position).user.ID);

                                //TRACKING
                                AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext, "LikesFragment", adapterExp.getItem(position).user.ID,
                                        adapterExp.getItem(position).user.NAME,
                                        "poi", "likes", "", "", "" + position, "click liker avatar");
                            }
                        });
                    }
                    // Hidden after either branch, including the toast case.
                    if (spinner != null) {
                        spinner.hide();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Runs the request off the main thread and hands every outcome to the handler: message 1
        // with the result, message 1 with null on any exception, or an empty message 10 for
        // experiences.
        new Thread() {
            public void run() {

                if (!type.equals("experience")) {
                    try {
                        LikesReceivedByUser likes;

                        ApiPoisLikesReceivedByUser gson = new ApiPoisLikesReceivedByUser(getActivity());
                        String[] params = {"user_id="+ id};

                        if (type.equals("received")){
                            likes = gson.getLikesReceivedByUser(params, true);
                        } else {
                            likes = gson.getLikesContributedByUser(params, true);
                        }
                        Message message = handler.obtainMessage(1, likes);
                        handler.sendMessage(message);

                    } catch (Exception e) {
                        handler.sendMessage(handler.obtainMessage(1, null));
                    }
                } else {
                    handler.sendEmptyMessage(10);
                }
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the spinner if it still exists and nulls it, so a late handler message skips
        // spinner.hide().
        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }
    }

    /**
     * Tap handler for views tagged "action_id". A tag "user_42" opens profile 42 and tracks it
     * with an empty name; any other action, such as "poi_7", opens place 7 through
     * Poi.startActivity. Only the second "_" segment is used, so "user_4_2" yields "4", and a tag
     * without "_" throws.
     */
    public void openLikeAction(View v){
        String tag = (String) v.getTag();
        String[] tmp = tag.split("_");
        String action = tmp[0];
        String id = tmp[1];

        if (action.equals("user")) {
            Router.openProfile(v.getContext(), id);
            AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext, "LikesFragment", id,
                    "",
                    "poi", "likes", "", "", "", "click liker avatar");
        } else {
            Poi.startActivity(getSupportActivity(), id);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tracks the screen under its friendly name followed by the type, e.g. the name plus "
        // received".
        Tracking.trackView(getActivity(), ScreenStack.getInstance().getFriendlyScreenName(this)+ " " +type);

    }
}

/*
 * Loads the first page of up to 40 activity entries for the user in id and shows them in a list
 * under a loading spinner. onActivityCreated shows the spinner, and onResume starts a worker that
 * requests the data with true as the second argument and posts it as message 1 to handler. The
 * handler builds the adapter and listeners and hides the spinner. When the data came from cache,
 * it requests again with false and posts that result as message 10, which redraws the list without
 * starting another request. onPause hides the spinner and onDestroy releases it.
 */
package com.evsavel.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.UserActivityByTimeAdapter;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.Router;
import com.evsavel.app.model.api.ApiUsersFriendsActivity;
import com.evsavel.app.model.api.response.UsersUsersActivity;

public class FollowingUsersTimeActivityFragment extends MnFragment {
    /**
     * Sent as user_id in both requests; set it before onResume, because the worker reads it when
     * it runs.
     */
    public String id;
    private ListView list;
    private EvsavelSpinner spinner;
    private UserActivityByTimeAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (list == null) {
            list = (ListView) getView().findViewById(R.id.list);
        }

        // The spinner stays up until the handler finishes a message or onPause hides it.
        this.spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
        spinner.makeVisible();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_list_no_top, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        list = null;
        adapter = null;
        id = null;

        if (spinner != null) {
            // The spinner is both destroyed and dismissed before the reference is dropped, so
            // later hide calls are skipped by the null checks.
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (spinner != null) {
            spinner.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        new Thread() {
            public void run() {
                // Any exception here is swallowed, so no message is sent and the spinner stays up
                // until onPause.
                try {
                    ApiUsersFriendsActivity api = new ApiUsersFriendsActivity(getActivity());
                    String[] params = {"limit=40", "page=1", "user_id=" + id};
                    UsersUsersActivity pois = api.getData(params, true);
                    Message m = handler.obtainMessage(1, pois);
                    handler.sendMessage(m);
                } catch (Exception e) {
                }
            }
        }.start();
    }

    private static class mHandler extends Handler {
    }

    /**
     * Created with the fragment, so it runs on the looper of the thread that constructs it; both
     * workers post to it.
     */
    final Handler handler = new mHandler() {
        public void handleMessage(Message msg) {
            try {
                // Skips the redraw once the activity is gone or finishing, but the spinner is
                // still hidden below.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    final UsersUsersActivity pois = (UsersUsersActivity) msg.obj;

                    if (pois.response != null) {
                        // A new adapter is made for each message, so the refresh that arrives as
                        // message 10 replaces the cached rows.
                        adapter = new UserActivityByTimeAdapter(getActivity(), pois.response.data, true);
                        list.setAdapter(adapter);

                        // added scroll listener to avoid scrolling lags
                        list.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            }

                            /**
                             * Marks the adapter busy while the list scrolls so that its
                             * getView can skip heavy updates, and redraws the rows once
                             * the list is idle again.
                             */
                            @Override
                            public void onScrollStateChanged(AbsListView view, int i) {
                                adapter.busy = true;
                                switch (i) {
                                    case OnScrollListener.SCROLL_STATE_FLING:
                                    case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                                        adapter.busy = true;
                                        break;
                                }

                                if (i == OnScrollListener.SCROLL_STATE_IDLE) {
                                    adapter.busy = false;
                                    list.invalidateViews();
                                }
                            }
                        });

                        /* Handler when tap the POI */
                        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                                Bundle poiViewWindow = new Bundle();
                                poiViewWindow.putString("id", pois.response.data.get(position).Poi.id);
                                poiViewWindow.putString("pictures_user", pois.response.data.get(position).User.ID);
                                // pictures_user and preferred_user both take the ID of the entry's
                                // user.
                                poiViewWindow.putString("preferred_user", pois.response.data.get(position).User.ID);

                                // A preferred picture is sent only when the entry has pictures and
                                // the first one has a size_308 thumbnail; the value sent is that
                                // picture's size_500 thumbnail.
                                if (pois.response.data.get(position).Pictures != null && pois.response.data.get(position).Pictures.size() > 0 && pois.response.data.get(position).Pictures.get(0).Thumbnails.size_308 != null) {
                                    poiViewWindow.putString("preferred_picture", pois.response.data.get(position).Pictures.get(0).Thumbnails.size_500);
                                }

                                Router.startPoiActivity(getSupportActivity(), poiViewWindow, null);
                            }
                        });
                        // call to update cache
                        if (pois.fromCache && msg.what == 1) {
                            new Thread() {
                                public void run() {
                                    ApiUsersFriendsActivity api = new ApiUsersFriendsActivity(getActivity());
                                    String[] params = {"limit=40", "page=1", "user_id=" + id};
                                    UsersUsersActivity data = api.getData(params, false);
                                    Message m = obtainMessage(10, data);
                                    sendMessage(m);
                                }
                            }.start();
                        }
                    }
                }
                // Reached for every message that gets through without an exception, including ones
                // skipped by the activity check.
                if (spinner != null) {
                    spinner.hide();
                }
            } catch (Exception e) {
            }
        }
    };
}

/*
 * Shows the users linked to id by the relation in friend_type, loads them on a worker thread and
 * lets the user filter them through a collapsible search field in the action bar. onResume
 * requests the list with true as the second argument and posts it as message 1 to msHandler.
 * msHandler fills or updates the adapter, then requests again with false and posts that as message
 * 10, so no third request starts. The search field filters the adapter as its text changes, and
 * onPause clears the filter and collapses the search. The caller sets id, friend_type and
 * enabled_spinner before the fragment starts.
 */
package com.evsavel.app.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.adapters.FriendListAdapter;
import com.evsavel.app.api.ApiUsersGetFriends;
import com.evsavel.app.components.CustomDialogs;
import com.evsavel.app.components.ImageView;
import com.evsavel.app.components.EvsavelSpinner;
import com.evsavel.app.core.AmplitudeWorker;
import com.evsavel.app.core.Router;
import com.evsavel.app.entities.User;
import com.evsavel.app.utilities.Network;
import com.evsavel.app.utilities.Utilities;

import java.util.ArrayList;

public class FriendsListFragment extends MnFragment {
    /**
     * Created with the fragment, so messages run on the looper of the constructing thread; it
     * reads list, adapter and the spinner fields declared below.
     */
    final Handler msHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                if (getActivity() != null) {
                    ArrayList<User> users = (ArrayList<User>) msg.obj;

                    // An empty list and a missing connection both end in the no-internet toast; a
                    // null list throws and is swallowed by the catch.
                    if (users.size() > 0 && Network.haveInternetConnection(getSupportActivity())) {
                        // The first non-empty result creates the adapter and its listeners; later
                        // results, such as the message 10 refresh, only swap its data so the
                        // listeners stay in place.
                        if (adapter == null) {
                            adapter = new FriendListAdapter(getActivity(), users);
                            adapter.friend_type = friend_type;
                            list.setAdapter(adapter);

                            /* Opens the profile of the tapped friend */
                            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                                    // Guards against a position beyond the adapter's current
                                    // count; the keyboard is hidden whether or not a profile
                                    // opens.
                                    if (position < adapter.getCount()) {
                                        User mUser = adapter.getItem(position);
                                        Router.openProfile(mContext, mUser.id);
                                        AmplitudeWorker.getInstance(mContext).trackGoProfile(mContext, "FriendsListFragment", mUser.id, mUser.name, "profile", "friends", "" + id, "", "" + position, "click friend avatar");
                                    }
                                    Utilities.hideKeyboard(edText);
                                }
                            });
                            list.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                }

                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                    // Scrolling while the search view is open hides the keyboard
                                    // so the list is visible.
                                    if (searchMenuItem != null) {
                                        if (searchMenuItem.isActionViewExpanded()) {
                                            Utilities.hideKeyboard(edText);
                                        }
                                    }
                                }
                            });
                        } else {
                            adapter.setData(users);
                        }
                    } else {
                        CustomDialogs.noInternetConnectionToast(getSupportActivity());
                    }

                    if (spinner != null && enabled_spinner) {
                        spinner.hide();
                    }

                    // call to update cache
                    if (msg.what == 1) {
                        new Thread() {
                            public void run() {
                                ApiUsersGetFriends api = new ApiUsersGetFriends(getActivity());
                                String[] params = {"user_id=" + id, "type=" + friend_type};
                                ArrayList<User> data = api.getData(params, false);
                                Message m = obtainMessage(10, data);
                                sendMessage(m);
                            }
                        }.start();

                    }
                }
            } catch (Exception e) {
            }
        }
    };
    public String id;
    /**
     * Sent as type= in both requests and copied to the adapter; with id "7" the parameters are
     * {"user_id=7", "type=following"}.
     */
    public String friend_type = "following";
    /**
     * Must be true before onActivityCreated for a spinner to be made; the handler only hides it
     * when this is true.
     */
    public Boolean enabled_spinner = false;
    private ListView list;
    private FriendListAdapter adapter;
    private EvsavelSpinner spinner;
    private EditText edText;
    private MenuItem searchMenuItem;

    /**
     * Re-filters on every edit, after the text has changed.
     */
    public TextWatcher wordListener = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            filterAdapter();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Starts true, so events other than key-down, such as key-up, are reported as handled.
            boolean keyHandled = true;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // searchMenuItem is set by then, because this listener is only attached when the
                // search item expands; Back while it is expanded collapses the search and consumes
                // the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && searchMenuItem.isActionViewExpanded()) {
                    searchMenuItem.collapseActionView();

                } else {
                    filterAdapter();
                    // Other keys go on to the EditText so typing still works; the filter here uses
                    // the text before the key is applied, and afterTextChanged filters again.
                    keyHandled = false;
                }
            }
            return keyHandled;
        }
    };

    /**
     * Filters by the current search text; nothing happens until the first result has created the
     * adapter or before the menu has found edText.
     */
    void filterAdapter() {
        if (adapter != null) {
            if (edText != null && edText.getEditableText() != null && edText.getEditableText().toString() != null) {
                adapter.getFilter().filter(edText.getEditableText().toString());
            }
        }
    }

    private void hideSearcher() {
        if (list != null) {
            Utilities.hideKeyboard(list);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        if (list == null) {
            list = (ListView) getView().findViewById(R.id.list);
        }

        if (enabled_spinner) {
            spinner = new EvsavelSpinner(getSupportActivity(), getString(R.string.HomeViewControllerLoadingPois), "", true);
            spinner.makeVisible();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 0 with an empty title; the action view layout supplies the search field and its
        // close button.
        searchMenuItem = menu.add(Menu.NONE, 0, Menu.NONE, "");
        searchMenuItem.setIcon(R.drawable.ic_action_search)
                .setActionView(R.layout.item_expanded_view_find)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        edText = (EditText) searchMenuItem.getActionView().findViewById(R.id.search_src_text);
        searchMenuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                hideSearcher();
                return true;
            }

            @Override
            public boolean onMenuItemActionExpand(final MenuItem item) {
                edText.setHint(R.string.StoreFiltersTitle);
                actionBar.setIcon(R.drawable.actbar_logomn2);
                edText.setOnKeyListener(keyListener);
                edText.addTextChangedListener(wordListener);
                Utilities.showKeyboard(edText);
                // Posting waits until the action view is laid out before focusing it, and
                // reapplies any text left from before so the list matches it.
                item.getActionView().post(new Runnable() {
                    @Override
                    public void run() {
                        item.getActionView().findViewById(R.id.search_src_text).requestFocus();
                        if (edText.getText().length() > 0) {
                            filterAdapter();
                        }
                    }

                });
                return true;
            }
        });
        ImageView closeBtn = (ImageView) searchMenuItem.getActionView().findViewById(R.id.search_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button clears non-empty text and keeps the keyboard up; on empty text
                // it collapses the search.
                if (!TextUtils.isEmpty(edText.getText())) {
                    edText.setText(null);
                    edText.requestFocus();
                    Utilities.showKeyboard(v);
                } else {
                    searchMenuItem.collapseActionView();
                }
            }
        });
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
        friend_type = null;
        enabled_spinner = null;
        id = null;
        if (spinner != null) {
            spinner.destroy();
            spinner.dismiss();
            spinner = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // An empty filter restores every row, and collapsing the search keeps an old query from
        // hiding rows when the screen comes back.
        if (adapter != null) adapter.getFilter().filter("");
        if (searchMenuItem != null) searchMenuItem.collapseActionView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The request runs on each resume; message 1 tells the handler to start the follow-up
        // refresh.
        new Thread() {
            public void run() {
                ApiUsersGetFriends api = new ApiUsersGetFriends(getActivity());
                String[] params = {"user_id=" + id, "type=" + friend_type};
                ArrayList<User> users = api.getData(params, true);
                Message m = msHandler.obtainMessage(1, users);
                msHandler.sendMessage(m);
            }
        }.start();

    }
}

/*
 * Lists the followers or followed users of one user, whose id and a followers flag arrive as
 * fragment arguments, and lets the user filter them by name. onCreateView binds the views, titles
 * the toolbar and prepares the RecyclerView; onViewCreated asks the UserFriendsPresenter to load,
 * and the presenter answers through showFriends or showError. showFriends keeps a copy of the full
 * list, which each search change filters anew before swapping the result into the injected
 * adapter. Tapping a row opens that user's profile through the presenter.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.profiles.friends.UserFriendsPresenter;
import com.evsavel.app.features.profiles.friends.UserFriendsView;
import com.evsavel.app.model.FriendUser;
import com.evsavel.app.ui.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdapterItemClickListener;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.ScrollUtils;
import unnamed.ViewFadeUtils;

public class FriendsFragment extends BaseMVPFragment
        implements UserFriendsView,
        SearchView.OnQueryTextListener,
        AdapterItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.progress_layer)
    RelativeLayout progressLayer;
    @Bind(R.id.empty_view)
    RelativeLayout emptyView;

    @Inject
    FriendsAdapter adapter;

    private ArrayList<FriendUser> friends;

    @Inject
    public FriendsFragment() {
        //Empty
    }

    @Override
    protected List<Object> getModules() {
        return null;
    }

    public UserFriendsPresenter getPresenter(){
        UserFriendsPresenter presenter = getObjectGraph().get(UserFriendsPresenter.class);
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_friends, container, false);
        ButterKnife.bind(this, view);
        setupToolbar();
        setupList();
        return view;
    }

    private void setupToolbar() {
        // The followers argument defaults to true, so a missing flag titles the screen as
        // followers; the host activity must be a BaseActivity for the action bar calls.
        toolbar.setTitle(getArguments().getBoolean("followers", true) ? getActivity().getString(R.string.txt_followers) : getActivity().getString(R.string.txt_following));
        ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        ((BaseActivity) getActivity()).getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enables the search menu built in onCreateOptionsMenu, then starts loading with the same
        // user_id and followers arguments that set the title.
        setHasOptionsMenu(true);
        ((UserFriendsPresenter) presenter).loadFriends(getArguments().getString("user_id"), getArguments().getBoolean("followers", true));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_friends, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.searcher));
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, the up arrow included, finishes the host activity.
        getActivity().finish();
        return super.onOptionsItemSelected(item);
    }

    private void setupList() {
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setHasFixedSize(true);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                ScrollUtils.updateScrollState(recyclerView);
            }

                                }
        );
    }

    @Override
    public void showFriends(ArrayList<FriendUser> friends) {
        ViewFadeUtils.fadeOut(progressLayer, 300);
        // This copy stays the unfiltered source for search, while the adapter may later hold only
        // a filtered subset.
        this.friends = new ArrayList<>(friends);
        adapter.setItems(friends);
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void showError(int type) {
        // Type 3 swaps the list for the empty view; any other type keeps the current screen and
        // shows a short network error snackbar.
        if (3 == type) {
            progressLayer.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            Snackbar.make(getView(), R.string.error_network_general, Snackbar.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Reads the row from adapter.getItems(), the list now shown, so positions match while a search
     * filter is active.
     */
    @Override
    public void onItemClick(int position, View v, TextView textView) {
        ((UserFriendsPresenter) presenter).openProfile(adapter.getItems().get(position).id);
    }

    private List<FriendUser> filterFriends(List<FriendUser> friends, String query) {
        // Matching is a case-insensitive substring test on name: query "AN" keeps "Ann" and
        // "Jordan". An empty query matches every name, and a null list, as before showFriends,
        // gives an empty result.
        final String lowerCaseQuery = query.toLowerCase();

        final List<FriendUser> filteredFriendList = new ArrayList<>();
        if (friends != null) {
            for (FriendUser model : friends) {
                final String text = model.name.toLowerCase();
                if (text.contains(lowerCaseQuery)) {
                    filteredFriendList.add(model);
                }
            }
        }
        return filteredFriendList;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView default, since filtering already happens
        // on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        List<FriendUser> filteredModelList = filterFriends(friends, newText);
        adapter.setItems(filteredModelList);
        // Jumps to the top because the old scroll position may lie past the end of a shorter
        // filtered list.
        list.scrollToPosition(0);
        return true;
    }
}

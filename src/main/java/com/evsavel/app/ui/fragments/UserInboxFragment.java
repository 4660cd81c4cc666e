/*
 * Shows a user's inbox notifications in a swipe-refreshable vertical list. Once the view exists,
 * it configures the list and the refresh listener, then asks the UserInboxPresenter to load the
 * inbox for the user_id argument. The presenter answers through showNotifications or showError.
 * The open methods for a trip, poi or element forward the chosen item to the presenter.
 */
package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.inbox.UserInboxPresenter;
import com.evsavel.app.features.inbox.UserInboxView;
import com.evsavel.app.model.NotificationItem;
import com.evsavel.app.model.apiresults.UserInboxResult;
import com.evsavel.app.ui.adapter.InboxAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.InboxItemListener;

public class UserInboxFragment extends BaseMVPFragment implements InboxItemListener, UserInboxView {

    @Inject
    InboxAdapter adapter;
    @Bind(R.id.recycler_view) RecyclerView recyclerView;
    @Bind(R.id.swipe_inbox_refresh_layout) SwipeRefreshLayout swipeContainer;
    @Bind(R.id.empty_view) RelativeLayout emptyView;

    @Inject
    public UserInboxFragment() {
        super();
    }

    @Override public MvpPresenter createPresenter() {
        return getPresenter();
    }

    public UserInboxPresenter getPresenter() {
        return getObjectGraph().get(UserInboxPresenter.class);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inbox_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected List<Object> getModules() {
        return null;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs first, so the list has a layout manager before any result is shown.
        setupViews();
        ((UserInboxPresenter) presenter).loadInbox(getArguments().getString("user_id"));
    }

    private void setupViews() {
        // Setup refresh listener which triggers new data loading
        swipeContainer.setColorSchemeResources(R.color.colorPrimary);
        // A pull to refresh reloads the inbox of the same user_id argument.
        swipeContainer.setOnRefreshListener(() -> reloadInbox());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
    }

    private void reloadInbox() {
        ((UserInboxPresenter) presenter).loadInbox(getArguments().getString("user_id"));
        // The spinner is turned off right after the request is made, not when the result arrives.
        swipeContainer.setRefreshing(false);
    }

    @Override public void showNotifications(ArrayList<NotificationItem> notifications) {
        // The fragment is handed to the adapter as its listener for the open callbacks below. The
        // adapter is set again on every result and then told to redraw all rows.
        adapter.setData(notifications, this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override public void showError(int errorCode) {
        // 3: the inbox has no results
        if (3 == errorCode) {
            // Hides the refreshable list entirely and shows the empty-state layout in its place.
            swipeContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // Any other code leaves the list as it is and shows a short generic error. getView
            // must still be non-null at this point.
            Snackbar.make(getView(), R.string.an_error_has_happened, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view hierarchy has been torn down.
        ButterKnife.unbind(this);
    }

    @Override public void openTrip(UserInboxResult.Trip trip) {
        ((UserInboxPresenter) presenter).openTrip(trip);
    }

    @Override public void openPoi(UserInboxResult.Poi poi) {
        ((UserInboxPresenter) presenter).openPoi(poi);
    }

    @Override public void openElement(UserInboxResult.Element element) {
        ((UserInboxPresenter) presenter).openElement(element);
    }

}

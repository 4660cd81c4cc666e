/*
 * Shows one user's trips as a paged list. Once its view exists, the fragment asks its
 * UserTripsPresenter for a page, and the presenter answers through the UserTripsView callbacks
 * showTrips, showError, showTrip, showTripAt and removeTrip. Page 0 builds the RecyclerView with
 * its adapter wrapper and endless-scroll listener. Later pages are appended, and the listener's
 * onLoadMore requests each next page until endReached is set. showTripAt opens an action sheet for
 * one trip and forwards the chosen action to the presenter. Results from other screens either drop
 * a single trip or restart paging from page 0.
 */
package com.evsavel.app.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.profiles.user_trips.UserTripsPresenter;
import com.evsavel.app.features.profiles.user_trips.UserTripsView;
import com.evsavel.app.features.user_activity.UserTripsModule;
import com.evsavel.app.model.viewmodel.AlbumTripItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ActionSheet;
import unnamed.AdapterWrapper;
import com.evsavel.app.base.BasePresenter;
import unnamed.DisplayUtils;
import unnamed.EndlessScrollListener;
import com.evsavel.app.utils.ImageLoader;
import unnamed.OnTripListSelectedListener;
import unnamed.ScrollListenerUtils;
import unnamed.SpacingItemDecoration;
import unnamed.UserTripsAdapter;
import unnamed.ViewAnimationUtils;

public class UserTripsFragment extends BaseMVPFragment implements OnTripListSelectedListener, UserTripsView {

    @Inject ImageLoader imageLoader;
    @Bind(R.id.recyclerView) RecyclerView recyclerView;
    @Bind(R.id.progressView) View progressView;
    @Bind(R.id.itemProgress) View mItemProgress;
    private AdapterWrapper recyclerAdapter;
    UserTripsAdapter tripsAdapter;
    private EndlessScrollListener scrollListener;
    /**
     * Set once the presenter reports error code 2. After that, onLoadMore stops requesting pages
     * until a 3006 result clears it.
     */
    private boolean endReached = false;
    /**
     * The page most recently requested. While it is 0, the next showTrips or code-2 error rebuilds
     * the list instead of appending to it.
     */
    private int currentPage = 0;
    private String userId;
    /**
     * When true, the endless-scroll listener is installed through ScrollListenerUtils instead of
     * directly on the RecyclerView.
     */
    private boolean setupRecyclerScrollListener = false;
    /**
     * Defaults to true when the argument is absent. False selects the other-user menu and shares
     * with an empty chooser title.
     */
    private boolean isUserProfile;

    @Override public BasePresenter getPresenter() {
        return providePresenter();
    }

    /**
     * Looks the presenter up in the fragment's object graph. getPresenter delegates here, and the
     * callbacks below cast the inherited presenter field to this type.
     */
    public UserTripsPresenter providePresenter() {
        return getObjectGraph().get(UserTripsPresenter.class);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_user_trips, container, false);
        ButterKnife.bind(this, v);
        // getArguments must be non-null here. A missing user_id leaves userId null, and that null
        // is passed on to loadTrips.
        userId = getArguments().getString("user_id");
        isUserProfile = getArguments().getBoolean("is_user_profile", true);
        return v;
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new UserTripsModule());
        return modules;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userId = getArguments().getString("user_id");
        // The first load starts only after the view and the bound fields exist, using currentPage,
        // which is 0 on a fresh fragment.
        setupRecyclerScrollListener = getArguments().getBoolean("setup_recycler_scroll_listener", false);
        ((UserTripsPresenter) presenter).loadTrips(currentPage, userId);
    }

    @Override public void showTrips(ArrayList<AlbumTripItem> trips) {
        // Page 0 rebuilds the adapter setup. Any later page appends to the existing adapter and
        // refreshes through the wrapper, so an earlier page 0 must already have created both.
        if (currentPage == 0) setupRecycler(trips);
        else {
            tripsAdapter.addTrips(trips);
            recyclerAdapter.notifyDataSetChanged();
        }
        ViewAnimationUtils.hideView(mItemProgress, 300);
        ViewAnimationUtils.hideView(progressView, 150);
    }

    @Override public void showError(int code) {
        // Code 2 marks the end of the list, so no more pages are requested. If it arrives for page
        // 0, an empty list is still set up so the RecyclerView is made visible. Other codes only
        // hide the progress views.
        if (code == 2) {
            endReached = true;
            if (currentPage == 0) setupRecycler(new ArrayList<AlbumTripItem>());
        }
        ViewAnimationUtils.hideView(progressView, 150);
        ViewAnimationUtils.hideView(mItemProgress, 300);

    }

    @Override public void showTrip(AlbumTripItem trip) {
        tripsAdapter.updateTrip(trip);
    }

    // Options sheet resource, chosen by profile ownership and the trip's upload state
    private int getDialogTitleRes(AlbumTripItem trip) {
        if (!isUserProfile)
            return R.menu.menu_user_trip_other;
        if (trip.tripState == AlbumTripItem.TripState.PAUSED)
            return R.menu.menu_user_trip_paused;
        else if (trip.tripState == AlbumTripItem.TripState.UPLOADING)
            return R.menu.menu_user_trip_uploading;
        else return R.menu.menu_user_trip_published;
    }

    @Override public void showTripAt(final AlbumTripItem trip, int position) {
        int title = getDialogTitleRes(trip);
        // The sheet comes from the menu resource chosen above. In the listener, each case compares
        // i with a menu item id.
        ActionSheet.Builder dialogBuilder = new ActionSheet.Builder(getActivity())
                .sheet(title)
                .listener(new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialogInterface, int i) {
                        switch (i) {
                            case R.id.dialogShare:
                                // Other users' trips are shared with an empty chooser title. The
                                // profile owner gets the share__trip_chooser string instead.
                                if (!isUserProfile)
                                    ((UserTripsPresenter) presenter).shareTrip("", trip);
                                else
                                    ((UserTripsPresenter) presenter).shareTrip(getString(R.string.share__trip_chooser), trip);
                                break;
                            case R.id.edit:
                                // Migrated trips are not opened for editing; a short Snackbar is
                                // shown instead.
                                if (!trip.isMigrated)
                                    ((UserTripsPresenter) presenter).openTrip(trip, true);
                                else
                                    Snackbar.make(getView(), R.string.migrated_msg, Snackbar.LENGTH_SHORT).show();
                                break;
                            case R.id.dialogDeletePosition:
                                ((UserTripsPresenter) presenter).deleteTrip(trip);
                                break;
                            case R.id.dialogPauseResumePosition:
                                ((UserTripsPresenter) presenter).pauseTrip(trip);
                                break;
                            case R.id.dialogResumePosition:
                                ((UserTripsPresenter) presenter).resumeTrip(trip);
                                break;
                            case R.id.dialogPrivacyPosition:
                                ((UserTripsPresenter) presenter).toggleTripPrivacy(trip);
                                break;
                        }
                    }
                });

        // A trip whose isWiFiRequired is 0 or below loses the Wi-Fi item. A value of 1 or more
        // keeps it.
        if (trip.isWiFiRequired < 1) dialogBuilder.remove(R.id.dialogWifiPosition);
        dialogBuilder.show();
    }

    @Override public void removeTrip(AlbumTripItem trip) {
        // Only a position of 0 or more is reported to the wrapper as removed; a negative result
        // changes nothing on screen.
        int position = tripsAdapter.removeTrip(trip);
        if (position >= 0)
            recyclerAdapter.notifyItemRemoved(position);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * firstSetup is true only while no adapter is attached. So the spacing decoration, layout
     * manager and scroll listener are added once. A later rebuild, such as the one after a 3006
     * result, reuses them and only swaps in a new UserTripsAdapter and wrapper.
     */
    private void setupRecycler(ArrayList<AlbumTripItem> trips) {
        boolean firstSetup = recyclerView.getAdapter() == null;
        recyclerView.setHasFixedSize(true);
        tripsAdapter = new UserTripsAdapter(this, imageLoader);
        // 8 dp is converted to pixels for the current display before it is used as item spacing.
        if (firstSetup) recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(getActivity(), 8), true));
        LinearLayoutManager imageLayout = new LinearLayoutManager(getActivity());
        if (firstSetup) recyclerView.setLayoutManager(imageLayout);
        // Change animations are turned off, so updating a trip in place does not animate its row.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Created only on first setup. onLoadMore records the page and requests it unless
        // endReached is set, showing the footer progress while the request is out. The
        // scroll-direction callbacks do nothing.
        if (firstSetup) scrollListener = new EndlessScrollListener(imageLayout, 0) {
            @Override public void onLoadMore(int page) {
                currentPage = page;
                if (!endReached) {
                    ViewAnimationUtils.showView(mItemProgress, 300);
                    ((UserTripsPresenter) presenter).loadTrips(page, userId);
                }
            }

            @Override public void onScrolledUp() {
            }

            @Override public void onScrolledDown() {
            }

        };
        // The trips go into the new adapter before it is wrapped and attached, so the first layout
        // pass already contains them.
        tripsAdapter.addTrips(trips);
        recyclerAdapter = new AdapterWrapper(tripsAdapter);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.notifyDataSetChanged();
        // The listener is attached only on first setup, so rebuilds never register it twice. It
        // goes through ScrollListenerUtils when setup_recycler_scroll_listener was true, and
        // directly otherwise.
        if (firstSetup && setupRecyclerScrollListener)
            ScrollListenerUtils.setupScrollListener(getActivity(), recyclerView, scrollListener);
        else if (firstSetup)
            recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Opens the trip, passing isUserProfile as the presenter's flag.
     */
    @Override public void changeTripVisibility(AlbumTripItem trip, int isVisible) {
        ((UserTripsPresenter) presenter).openTrip(trip, isUserProfile);

    }

    @Override public void changeTripStatus(AlbumTripItem trip, int tripState) {
        ((UserTripsPresenter) presenter).updateTripView(trip, tripState);
    }

    /**
     * For example, resultCode 3016 with trip_removed set removes that trip's row. 3006 resets to
     * page 0, clears endReached and the scroll listener's state, empties the adapter and reloads;
     * the page-0 showTrips then rebuilds the list. requestCode is not checked. Both branches rely
     * on setupRecycler having run, since they use tripsAdapter, recyclerAdapter or scrollListener.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 3016) {
            // data must be non-null for a 3016 result.
            String tripID = data.getStringExtra("trip_removed");
            int index = tripsAdapter.removeTripById(tripID);
            if (index >= 0)
                recyclerAdapter.notifyItemRemoved(index);
        } else if (resultCode == 3006) {
            currentPage = 0;
            endReached = false;
            scrollListener.reset();
            tripsAdapter.clearTrips();
            ((UserTripsPresenter) presenter).loadTrips(currentPage, userId);
        }
    }
}

/*
 * Shows the user's saved trip lists in a two-column grid and, when there are none, an animated
 * empty state. The presenter drives the screen through the view methods: showTrips and addTrips
 * fill the adapter page by page as the endless scroll listener asks for more, while updateTrip and
 * clearTrips fall back to the empty state. onActivityResult turns results from other screens into
 * reloads, merges or inserted items. The empty state types phrases into fakeEditText one character
 * at a time on a Handler while the ImageSwitcher changes pictures. onPause and onDestroyView stop
 * that loop, and onResume or clearTrips restart it.
 */
package com.evsavel.app.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookSdk;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.main.modules.SavedTripsModule;
import com.evsavel.app.features.savedtrips.SavedTripsPresenter;
import com.evsavel.app.features.savedtrips.SavedTripsView;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.ui.activities.SavedTripsActivity;
import com.evsavel.app.ui.adapter.SavedListsAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import unnamed.DisplayUtils;
import unnamed.EndlessScrollListener;
import com.evsavel.app.utils.ImageLoader;
import unnamed.OptionsDialog;
import unnamed.SpacingItemDecoration;
import unnamed.ViewAnimationUtils;

/**
 * Acts as its own select and action listener, so adapter callbacks come back here as adapter
 * positions.
 */
public class SavedTripsFragment extends BaseMVPFragment implements
        SavedTripsView,
        SavedListsAdapter.TripSelectListener,
        SavedListsAdapter.ItemActionListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Inject
    SavedListsAdapter adapter;

    /**
     * Created in setupRecyclerView; resetScrollState uses it without a null check, so a refresh
     * needs the view to be set up first.
     */
    private EndlessScrollListener endlessScrollListener;

    @Bind(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    @Bind(R.id.emptyView)
    View emptyView;

    @Bind(R.id.progressView)
    View progressView;

    @Bind(R.id.loginButton)
    View loginButton;

    @Bind(R.id.fake_edit_text)
    EditText fakeEditText;

    @Bind(R.id.switcher)
    ImageSwitcher switcher;

    @Bind(R.id.first_text_1)
    TextView firstText;

    @Inject
    ImageLoader imageLoader;

    /**
     * Phrases for the empty state, read once in loadWords and picked by phraseIndex.
     */
    private String[] words;
    /**
     * Characters of the current phrase not yet typed; it survives a pause, so a resumed loop
     * continues mid-phrase instead of starting over.
     */
    private String remainingText;
    /**
     * Shared by the phrase and the picture, so both advance together.
     */
    private int phraseIndex = 0;
    /**
     * Bound to the looper of the thread that constructs the fragment; every typing step is posted
     * here, so removing its callbacks stops the loop.
     */
    Handler handler = new Handler();
    private int[] imageResIds = {
            R.drawable.empty_carrousel_1,
            R.drawable.empty_carrousel_2,
            R.drawable.empty_carrousel_3,
            R.drawable.empty_carrousel_4,
            R.drawable.empty_carrousel_5};
    /**
     * Keeps to one self-reposting Runnable; two chains would each append a character per step and
     * type at double speed.
     */
    private boolean isTyping;

    @Override
    public MvpPresenter createPresenter() {
        return getPresenter();
    }

    /**
     * Looks the presenter up in the object graph on every call instead of keeping a reference.
     */
    public SavedTripsPresenter getPresenter() {
        return getObjectGraph().get(SavedTripsPresenter.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.fragment_page_saved_trips, container, false);

        // Binding must come first, because the setup calls below use recyclerView, swipeContainer
        // and switcher.
        ButterKnife.bind(this, root);

        setupRecyclerView();

        setupSwipeRefresh();

        // Sets remainingText, which the typing loop reads as soon as clearTrips or onResume starts
        // it.
        loadWords();

        setupSwitcher();

        return root;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        // The first load starts only after onCreateView has bound the views, since the presenter
        // answers through showTrips, clearTrips and the other view methods.
        super.onViewCreated(view, savedInstanceState);
        ((SavedTripsPresenter) presenter).loadIfLoggedIn();
    }

    private void setupSwitcher() {

        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        // Both fades last 1000 ms, so a new picture cross-fades over one second when the typing
        // loop switches it.
        in.setDuration(1000);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        out.setDuration(1000);
        switcher.setInAnimation(in);
        switcher.setOutAnimation(out);
        // The factory must be set before setImageResource, because the switcher fills one of the
        // views the factory creates.
        switcher.setFactory(() -> createImageView());
        // Starts on the first picture, matching words[0], the phrase loadWords puts in
        // remainingText.
        switcher.setImageResource(imageResIds[0]);
    }

    private View createImageView() {
        ImageView myView = new ImageView(getContext());
        myView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        myView.setLayoutParams(params);
        return myView;
    }

    private void loadWords() {
        words = getResources().getStringArray(R.array.saved_trips_empty_strings);
        // The array must hold at least one phrase, because words[0] is read at once.
        remainingText = words[0];
    }

    @Override
    protected List<Object> getModules() {
        List<Object> result = new LinkedList<>();
        result.add(new SavedTripsModule());
        return result;
    }

    private void showDeleteConfirmation(final ListTripItem tripItem) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(getString(R.string.delete_saved_list));
        alert.setMessage(getString(R.string.delete_saved_list_question));
        alert.setPositiveButton(R.string.delete_saved_list_yes,
                (dialogInterface, i) -> deleteTrip(tripItem, dialogInterface, i));
        alert.setNegativeButton(R.string.cancel, (dialogInterface, i) -> ignoreDialogClick(dialogInterface, i));
        // Not cancelable, so back does nothing and the user must pick a button; only the positive
        // one reaches the presenter.
        alert.setCancelable(false);
        alert.show();
    }

    @SuppressWarnings("unused")
    private void deleteTrip(final ListTripItem tripItem, DialogInterface dialogInterface, int i) {
        ((SavedTripsPresenter) presenter).deleteSavedTrip(tripItem);
    }

    @SuppressWarnings("unused")
    private static void ignoreDialogClick(DialogInterface dialogInterface, int i) {

    }

    private void setupScrollListener(GridLayoutManager layoutManager) {
        // The presenter loads page 1 first, so the listener counts on from page 1. The progress
        // view shown here is faded out again in addTrips.
        endlessScrollListener = new EndlessScrollListener(layoutManager, 1) {
            // The item count reported by the listener goes straight to the presenter as the paging
            // argument.
            @Override public void onLoadMore(int totalItemsCount) {
                progressView.setVisibility(View.VISIBLE);
                ((SavedTripsPresenter) presenter).loadSavedTripsPage(totalItemsCount);
            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }
        };
    }

    private void setupSwipeRefresh() {
        // Pull-to-refresh goes through refreshList, which resets paging before reloading.
        swipeContainer.setOnRefreshListener(() -> refreshList());
        swipeContainer.setColorSchemeResources(R.color.evsavel);
    }

    public void refreshList() {
        reloadTrips();
    }

    private void reloadTrips() {
        // The listener is reset first so its page count starts over for the reloaded list.
        resetScrollState();
        ((SavedTripsPresenter) presenter).loadIfLoggedIn();
    }

    private void resetScrollState() {
        endlessScrollListener.reset();
    }

    public void loadTrips() {
        ((SavedTripsPresenter) presenter).loadIfLoggedIn();
    }

    private void setupRecyclerView() {
        // Two columns; items are spaced by 4 dp converted to pixels for the device.
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 2);
        setupScrollListener(recyclerViewLayoutManager);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(DisplayUtils.dpToPx(getContext(), 4)));
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    @Override
    public void showTrips(Collection<ListTripItem> tripItems) {
        // Switches to the list state first, which also tells SavedTripsActivity that trips are
        // shown.
        setLoading(true);
        adapter.setItems(new ArrayList<>(tripItems), this, this);
        // Setup leaves the grid without an adapter, so it is attached here on each full load.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void addTrips(Collection<ListTripItem> tripItems) {
        // Appends a further page below the items already shown.
        adapter.addItems(tripItems);
        ViewAnimationUtils.fadeOut(progressView, 150);
    }

    @Override
    public void showError(int message) {
        // message is a string resource id, not text.
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTripOptions(final ListTripItem tripItem) {
        // Picks the menu by download state; the variable named title holds that menu id, and the
        // chosen item's id comes back to onOptionSelected.
        int title = tripItem.listStatus.isDownloaded ? R.menu.list_command_listscreen_downloaded :
                R.menu.list_command_listscreen_not_downloaded;
        OptionsDialog.Builder builder = new OptionsDialog.Builder(getActivity());
        builder.setMenu(title)
                .setOnClickListener((dialogInterface, option) -> onOptionSelected(tripItem, dialogInterface, option))
                .show();
    }

    // Dispatches the menu item id picked in the options dialog
    @SuppressWarnings("unused")
    private void onOptionSelected(final ListTripItem tripItem, DialogInterface dialogInterface, int option) {
        // Ids other than these four are ignored.
        if (option == R.id.list_command_delete) {
            showDeleteConfirmation(tripItem);
        } else if (option == R.id.list_command_merge_do) {
            showMergeTargets(tripItem);
        } else if (option == R.id.list_command_listscreen_remove_offline) {
            ((SavedTripsPresenter) presenter).deleteDownloadedList(tripItem);
        } else if (option == R.id.list_command_listscreen_download) {
            ((SavedTripsPresenter) presenter).openTripDetails(this, tripItem);
        }
    }

    @Override
    public void updateTrip(ListTripItem tripItem, boolean shouldRefresh) {
        // The item is removed first so the size check sees the list after removal.
        adapter.removeItem(tripItem);
        if (adapter.getItems().size() == 0) {
            // With the last item gone, the login button shows only when shouldRefresh is false;
            // clearTrips then switches to the empty state and its animation.
            setEmptyStateVisible(!shouldRefresh);
            clearTrips();
        }
    }

    @Override
    public void setLoading(boolean isOpen) {
        // true selects the list state: the activity hears that trips are shown, the empty view is
        // hidden and the grid and swipe container appear; false does the reverse.
        if (isOpen) {
            ((SavedTripsActivity) getActivity()).onTripsShown();
        }
        else {
            ((SavedTripsActivity) getActivity()).onEmptyStateShown();
        }

        emptyView.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        swipeContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    /**
     * Merge lists: the user picks, among the other saved lists shown, the one that takes the places
     * of this one; the two ids go to mergeLists as a result of request 1033 does. With no other
     * list, the option's explanation shows.
     */
    private void showMergeTargets(final ListTripItem source) {
        final List<ListTripItem> targets = new ArrayList<>();
        for (ListTripItem item : adapter.getItems()) {
            // Compared by id rather than by object, so any entry carrying the source's id is left
            // out.
            if (!item.id.equals(source.id)) {
                targets.add(item);
            }
        }
        if (targets.isEmpty()) {
            showMergeOptionInfo();
            return;
        }
        // titles[i] belongs to targets.get(i), so the reported index picks the matching target;
        // with targets B and C, tapping the second title calls mergeLists(source.id, C.id).
        String[] titles = new String[targets.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = targets.get(i).title;
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.merge_option)
                .setItems(titles, (dialog, which) ->
                        ((SavedTripsPresenter) presenter).mergeLists(source.id, targets.get(which).id))
                .show();
    }

    public void showMergeOptionInfo() {
        // The inflater comes from the application context that FacebookSdk holds, and the title
        // view is inflated without a parent before the builder takes it.
        LayoutInflater inflater = (LayoutInflater) FacebookSdk.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView customTitle = (TextView) inflater.inflate(R.layout.custom_dialog_title, null);
        customTitle.setText(R.string.merge_option);
        AlertDialog.Builder popup = new AlertDialog.Builder(getContext());
        popup.setCustomTitle(customTitle);
        // It has no buttons, so back closes it.
        popup.setMessage(R.string.merge_option_explanation)
                .setCancelable(true);
        popup.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are tried in order and only the first match runs: a 1031 with RESULT_OK does
        // nothing further, and any pair with resultCode 3018 not caught above reloads through
        // loadSavedTrips; requestCode 1019 with 3018, for instance, meets the 3018 test before its
        // own branch.
        if (requestCode == 1031
                && resultCode == Activity.RESULT_OK) {
        } else if (requestCode == 1033
                && resultCode == Activity.RESULT_OK) {
            // Needs a non-null data Intent; the two extras become the source and destination ids
            // of the merge.
            String sourceId = data.getStringExtra("source_trip_id");
            String destinationId = data.getStringExtra("trip_id");
            ((SavedTripsPresenter) presenter).mergeLists(sourceId, destinationId);
        } else if (resultCode == 3018) {
            ((SavedTripsPresenter) presenter).loadSavedTrips();
        } else if (requestCode == 1036
                && resultCode == 3017) {
            addTripFromIntent(data);
        } else if (requestCode == 1019
                && resultCode == Activity.RESULT_OK) {
            loadTrips();
        } else if (requestCode == 1005
                && resultCode == Activity.RESULT_OK) {
            loadTrips();
        } else if (requestCode == 1041
                && resultCode == Activity.RESULT_OK) {
            loadTrips();
            // After a 1041 result the trips reload and the create-list flow opens again through
            // the presenter.
            onCreateList();
        } else if (requestCode == 1020
                && resultCode == Activity.RESULT_OK) {
            loadTrips();
        } else if (requestCode == 1024
                && resultCode == Activity.RESULT_OK) {
            loadTrips();
        } else if (requestCode == 1036
                && resultCode == 3017) {
            addTripFromIntent(data);
        } else if (requestCode == 1040) {
            // Any result code for 1040 reloads with a paging reset, unless an earlier branch
            // already matched.
            reloadTrips();
        }
        // The base class receives every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void hideLoading() {
        // Only stops the pull-to-refresh spinner; list and empty views stay as they are.
        swipeContainer.setRefreshing(false);
    }

    @Override
    public void clearTrips() {
        setLoading(false);
        String emptyMessage = firstText.getText().toString();
        // firstText must contain a period: the part before the first one stays plain and the next
        // part is coloured, so 'No lists. Add one' becomes 'No lists.' followed by ' Add one' in
        // the app colour; any later parts are dropped.
        String[] split = emptyMessage.split("\\.");
        Spannable span = new SpannableString(split[1]);
        span.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.evsavel)), 0, span.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstText.setText(split[0]);
        firstText.append(".");
        firstText.append(span);

        if (!isTyping) {
            startTypingAnimation();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every pending step and clears the flag so onResume may start a fresh loop;
        // remainingText and phraseIndex keep their place.
        handler.removeCallbacksAndMessages(null);
        isTyping = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only while the empty state is on screen.
        if (emptyView.getVisibility() == View.VISIBLE) {
            if (!isTyping) {
                startTypingAnimation();
            }
        }
    }

    // Types the current phrase one character at a time, then switches to the next phrase and image
    private void startTypingAnimation() {

        // Set before posting, so calls that arrive before the first step see a loop already
        // running.
        isTyping = true;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Each step appends one character: with 'Hi' left, the field gains 'H' after 300
                // ms and 'i' after 600 ms, and the following step moves to the next phrase.
                if (remainingText.length() > 0) {
                    fakeEditText.setText(fakeEditText.getText().toString() + String.valueOf(remainingText.charAt(0)));
                    remainingText = remainingText.substring(1);
                } else {
                    // Advances the shared index for phrase and picture, wrapping from 4 back to 0.
                    phraseIndex++;
                    fakeEditText.setText("");
                    if (phraseIndex == 4) {
                        phraseIndex = 0;
                    }

                    try {
                        // Blocks the handler's thread for 500 ms between clearing the field and
                        // showing the next picture.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    switcher.setImageResource(imageResIds[phraseIndex]);
                    remainingText = words[phraseIndex];
                }

                // The Runnable reposts itself every 300 ms until the handler's callbacks are
                // removed.
                handler.postDelayed(this, 300);
            }
        }, 300);
    }

    @Override
    public void removeTrip(ListTripItem liTrip) {
        adapter.updateItem(liTrip);
    }

    @Override
    public void onMergeCompleted() {
        ((SavedTripsPresenter) presenter).loadIfLoggedIn();
        // Posted to the container's queue so the spinner turns on after the current pass;
        // hideLoading turns it off.
        swipeContainer.post(() -> startRefreshing());
    }

    private void startRefreshing() {
        swipeContainer.setRefreshing(true);
    }

    @Override
    public void setEmptyStateVisible(boolean isVisible) {
        // Only the login button follows this flag; the empty view itself is switched by
        // setLoading.
        if (isVisible) {
            loginButton.setVisibility(View.VISIBLE);
        } else {
            loginButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the list screen under request code 1005, whose RESULT_OK reply reloads the trips in
     * onActivityResult.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.loginButton)
    public void login() {
        ((SavedTripsPresenter) presenter).openListScreen(1005,
                InitBy.VIEW_SAVED_LISTS,
                Section.SAVED_TRIPS, R.string.list_login_bar);
    }

    /**
     * Has a click listener only when the layout contains createListButton; onCreateList makes the
     * same presenter call.
     */
    @SuppressWarnings("unused")
    @OnClick(R.id.createListButton)
    public void createListButtonClick() {
        ((SavedTripsPresenter) presenter).onCreateListClicked();
    }

    @Override
    public void onItemClick(int adapterPosition) {
        ((SavedTripsPresenter) presenter).openTrip(adapter.getItem(adapterPosition));
    }

    @Override
    public void onItemOptionsClick(int adapterPosition) {
        ((SavedTripsPresenter) presenter).showTripMenu(adapter.getItem(adapterPosition));
    }

    /**
     * Also reached from onActivityResult after a 1041 result.
     */
    @Override
    public void onCreateList() {
        ((SavedTripsPresenter) presenter).onCreateListClicked();
    }

    public void addTripFromIntent(Intent data) {
        // The list state is set up by hand here, as setLoading(true) would, but with a 50 ms fade
        // of the empty view and attaching the adapter if showTrips never did.
        if ((emptyView != null) && emptyView.getVisibility() == View.VISIBLE) {
            ViewAnimationUtils.fadeOut(emptyView, 50);
            ((SavedTripsActivity) getActivity()).onTripsShown();
            recyclerView.setVisibility(View.VISIBLE);
            swipeContainer.setVisibility(View.VISIBLE);
            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            }
        }
        // pois_count is parsed with Integer.valueOf, so a missing or non-numeric extra throws
        // NumberFormatException before anything is added.
        ListTripItem listTripItem = new ListTripItem(
                data.getStringExtra("title"),
                data.getStringExtra("image"),
                data.getStringExtra("id"),
                Integer.valueOf(data.getStringExtra("pois_count")));

        adapter.addItem(listTripItem, recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view, so pending typing steps are dropped first.
        handler.removeCallbacksAndMessages(null);
        isTyping = false;
        ButterKnife.unbind(this);
    }

}

/*
 * Shows a titled, horizontally scrolling row of saved-list cards with add and more buttons, and
 * passes every card and button click to one ProfileRiverListener. Construction inflates the
 * layout, binds views and installs a RiverAdapter holding eight loading placeholders. Callers then
 * replace the content with setContent or edit single rows with addList, removeList and update.
 * showMore stores a trailing item that each later setContent appends after the lists. setEmpty and
 * showAdd only toggle button visibility, and total is a value the caller stores and reads back.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Lists;
import com.evsavel.app.R;
import com.evsavel.app.model.viewmodel.ProfileRiverListViewModel;
import com.evsavel.app.model.viewmodel.ProfileRiverMoreViewModel;
import com.evsavel.app.model.viewmodel.ProfileRiverViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationEndListener;
import unnamed.DisplayUtils;
import unnamed.RiverAdapter;
import unnamed.RiverItemBinder;
import unnamed.StaggeredFadeItemAnimator;
import unnamed.ViewAnimationUtils;
import com.pedrogomez.renderers.ListAdapteeCollection;

public class ProfileSavedListRiver extends RelativeLayout {

    /**
     * Read at click time by every forwarding callback, so it must be set through
     * setProfileRiverListener before the user can click.
     */
    private ProfileRiverListener listener;
    @Bind(R.id.river_title) TextView riverTitle;
    @Bind(R.id.river_list) RecyclerView riverList;
    @Bind(R.id.river_add_button) ImageView addButton;
    @Bind(R.id.river_more_button) View moreButton;
    /**
     * Null until showMore runs; after that, every setContent appends it after the lists.
     */
    private ProfileRiverMoreViewModel moreModel;
    /**
     * Only written by setTotal and read by getTotal; nothing else in this view reads it.
     */
    private int total = 0;

    public ProfileSavedListRiver(Context context) {
        super(context);
        initView(context);
    }

    public ProfileSavedListRiver(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProfileSavedListRiver(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ProfileSavedListRiver(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the child ids;
     * setupAdapter then relies on riverList being bound.
     */
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        );
        inflater.inflate(R.layout.view_profile_saved_list_river, this);
        ButterKnife.bind(this, this);
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter starts empty; setContent fills it with placeholders at the end of setup.
        ListAdapteeCollection modelList = new ListAdapteeCollection<>(Lists.newArrayList());
        RiverItemBinder itemBinder = new RiverItemBinder(
                R.layout.view_profile_river_list_item, new ProfileRiverListener() {
            @Override public void onMoreClick() {
                listener.onMoreClick();
            }

            @Override public void onListClick(ProfileRiverListViewModel listViewModel) {
                listener.onListClick(listViewModel);
            }

            @Override public void onAddListClick() {
                listener.onAddListClick();
            }

            @Override public void onListSettingsClick(ProfileRiverListViewModel listViewModel) {
                listener.onListSettingsClick(listViewModel);
            }
        });
        RiverAdapter adapter = new RiverAdapter<>(itemBinder, modelList);
        riverList.setItemAnimator(null);
        riverList.setHasFixedSize(false);
        riverList.setNestedScrollingEnabled(false);
        // Horizontal and not reversed, so items run left to right.
        riverList.setLayoutManager(createLayoutManager());
        // The edge spacing is 8 dp, converted to pixels for the list's display.
        riverList.addItemDecoration(new EdgeSpacingItemDecoration(
                DisplayUtils.dpToPx(riverList.getContext(), 8), true)
        );
        StaggeredFadeItemAnimator itemAnimator = new StaggeredFadeItemAnimator();
        // Block touches on the list while an item animation is running
        itemAnimator.setAnimationListener(new AnimationEndListener() {
            @Override public void onAnimationStart(Animation animation) {
                riverList.setOnTouchListener((v, event) -> true);
            }

            @Override public void onAnimationEnd(Animation animation) {
                riverList.setOnTouchListener((v, event) -> false);
            }
        });
        riverList.setItemAnimator(itemAnimator);
        riverList.setAdapter(adapter);
        // Eight placeholders are shown until the caller supplies real lists.
        setContent(createPlaceholders(8));
        riverList.setHorizontalScrollBarEnabled(false);
    }

    private List<ProfileRiverListViewModel> createPlaceholders(int itemCount) {
        List<ProfileRiverListViewModel> listModels = new ArrayList<>();
        for (int count = 0; count < itemCount; count++) {
            ProfileRiverListViewModel viewModel = new ProfileRiverListViewModel();
            // Each placeholder carries only TYPE_LOAD; no other field is set.
            viewModel.type = ProfileRiverViewModel.TYPE_LOAD;
            listModels.add(viewModel);
        }
        return listModels;
    }

    @NonNull private LinearLayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    }

    public String getTitle() {
        return riverTitle.getText().toString();
    }

    public void setTitle(String title) {
        riverTitle.setText(title);
    }

    /**
     * Replaces the whole row. It clears the adapter, inserts the given models from position 0,
     * appends moreModel if showMore has run, and refreshes every row. It then calls
     * ViewAnimationUtils.animate on this view with 300. For example, three lists after showMore
     * give four items, with the more item last.
     */
    public void setContent(List<ProfileRiverListViewModel> listsViewModels) {
        RiverAdapter<ProfileRiverViewModel> adapter = getAdapter();
        adapter.clear();
        adapter.insertAll(listsViewModels, 0);
        if (moreModel != null) {
            adapter.add(moreModel);
        }
        adapter.notifyDataSetChanged();
        ViewAnimationUtils.animate(this, 300);
    }

    private RiverAdapter<ProfileRiverViewModel> getAdapter() {
        // The unchecked cast holds because setupAdapter installs a RiverAdapter and nothing here
        // replaces it.
        return (RiverAdapter<ProfileRiverViewModel>) riverList.getAdapter();
    }

    public void setProfileRiverListener(ProfileRiverListener listener) {
        this.listener = listener;
    }

    /**
     * The more button raises onGridClick, while the title click set in showMore raises
     * onMoreClick.
     */
    @OnClick(R.id.river_more_button) public void onMoreClick() {
        listener.onGridClick();
    }

    @OnClick(R.id.river_add_button) public void onAddClick() {
        listener.onAddListClick();
    }

    public void setEmpty() {
        moreButton.setVisibility(GONE);
    }

    /**
     * Stores the more item for the next setContent without inserting it now. It also shows the
     * more button and makes the title forward to onMoreClick.
     */
    public void showMore(String nickname) {
        ProfileRiverMoreViewModel viewModel = new ProfileRiverMoreViewModel(nickname);
        viewModel.type = 0;
        this.moreModel = viewModel;
        moreButton.setVisibility(VISIBLE);
        riverTitle.setOnClickListener(v -> listener.onMoreClick());
    }

    /**
     * The item to remove is matched by the adapter, and the full refresh then redraws all rows.
     */
    public void removeList(ProfileRiverListViewModel listViewModel) {
        RiverAdapter<ProfileRiverViewModel> adapter = getAdapter();
        adapter.remove(listViewModel);
        adapter.notifyDataSetChanged();
    }

    public void addList(ProfileRiverListViewModel listViewModel, int position) {
        RiverAdapter<ProfileRiverViewModel> adapter = getAdapter();
        adapter.insert(listViewModel, position);
        adapter.notifyDataSetChanged();
    }

    public void update(ProfileRiverListViewModel list) {
        RiverAdapter<ProfileRiverViewModel> adapter = getAdapter();
        // Only a non-negative index returned by updateItem triggers a redraw.
        int index = adapter.updateItem(list);
        if (index >= 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void clear() {
        RiverAdapter<ProfileRiverViewModel> adapter = getAdapter();
        // The count is read before clearing, because afterwards it is zero and the removal notice
        // would cover no rows.
        int count = adapter.getItemCount();
        adapter.clear();
        adapter.notifyItemRangeRemoved(0, count);
    }

    public void showAdd() {
        addButton.setVisibility(VISIBLE);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(String total) {
        // Parses the text as a base-10 integer; null or non-numeric text throws
        // NumberFormatException and leaves total unchanged.
        this.total = Integer.valueOf(total);
    }

    /**
     * Every callback has an empty body, so a subclass overrides only the ones it handles.
     */
    public static abstract class ProfileRiverListener {

        public void onMoreClick() {
            /* No-op */
        }

        public void onGridClick() {
            /* No-op */
        }

        public void onListClick(ProfileRiverListViewModel listViewModel) {
            /* No-op */
        }

        public void onAddListClick() {
            /* No-op */
        }

        public void onListSettingsClick(ProfileRiverListViewModel listViewModel) {
            /* No-op */
        }
    }
}

package com.evsavel.app.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.features.lists.listCategory.ListCategoryPresenter;
import com.evsavel.app.features.lists.listCategory.ListCategoryView;
import com.evsavel.app.model.viewmodel.ListCategoryViewModel;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListStatus;
import com.evsavel.app.model.viewmodel.RelatedListItem;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.ListFragmentCallbacks;
import unnamed.TripDownloadCallbacks;

/**
 * One category page of a list (ListActivity): its places, which open on a tap. The list screen
 * filters it by a destination, and tells it the list's status and download progress.
 */
public class ListCategoryFragment extends BaseMVPFragment implements ListCategoryView, ListFragmentCallbacks {

    @Inject ListCategoryPresenter listCategoryPresenter;

    private ListCategoryViewModel viewModel;
    private TripDownloadCallbacks callbacks;
    private final PoisAdapter adapter = new PoisAdapter();
    private TextView statusText;
    private ListStatus listStatus;

    @Inject
    public ListCategoryFragment() {
    }

    public void setup(ListCategoryViewModel viewModel, TripDownloadCallbacks callbacks) {
        this.viewModel = viewModel;
        this.callbacks = callbacks;
    }

    @Override public MvpPresenter getPresenter() {
        return listCategoryPresenter;
    }

    @Override protected List<Object> getModules() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_category, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.listCategoryRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        statusText = (TextView) view.findViewById(R.id.listCategoryStatus);
        // The list's download button: a list not kept on the device yet is downloaded.
        statusText.setOnClickListener(v -> {
            if (listStatus != null && !listStatus.isDownloaded && !listStatus.finishDownloaded && !listStatus.isDownloading) {
                callbacks.onDownloadStart();
            }
        });
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listCategoryPresenter.load(viewModel);
    }

    @Override public void setDestinationMode() {
        callbacks.setTitleVisible(true);
    }

    @Override public void showListStatus(ListStatus listStatus) {
        this.listStatus = listStatus;
        statusText.setText(listStatus.isDownloaded || listStatus.finishDownloaded ? R.string.download_button_list_offline
                : listStatus.isSaved ? R.string.download_button_list_saved : R.string.download_button_list_not_saved);
    }

    @Override public void showPois(List<ListGenericItem> pois) {
        adapter.pois = new ArrayList<ListGenericItem>(pois);
        adapter.notifyDataSetChanged();
    }

    @Override public void showRelatedLists(List<RelatedListItem> relatedLists) {
    }

    @Override public void showMoveConfirmation(final String tripId, final String placeId, final String placeTitle) {
        new AlertDialog.Builder(getActivity())
                .setMessage(placeTitle)
                .setPositiveButton(R.string.ok, (dialog, which) -> listCategoryPresenter.confirmMovePoi(tripId, placeId, placeTitle))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override public void showPoiMoved(String placeTitle) {
        Snackbar.make(getView(), placeTitle, Snackbar.LENGTH_SHORT).show();
    }

    @Override public void showError(int message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override public void showToursButton() {
    }

    @Override public void hideToursButton() {
    }

    @Override public void showToursHeader() {
    }

    @Override public void onDestinationSelected(String destination) {
        listCategoryPresenter.filterByDestination(destination);
    }

    @Override public void clearFilter() {
        listCategoryPresenter.clearFilter();
    }

    @Override public void updateListStatus(ListStatus listStatus) {
        if (statusText != null) {
            showListStatus(listStatus);
        }
    }

    @Override public void removePoi(String poiId) {
        for (int i = 0; i < adapter.pois.size(); i++) {
            if (adapter.pois.get(i).id.equals(poiId)) {
                adapter.pois.remove(i);
                adapter.notifyItemRemoved(i);
                return;
            }
        }
    }

    @Override public void setDownloadProgress(int progress) {
        if (statusText != null) {
            statusText.setText(progress + "%");
        }
    }

    private class PoisAdapter extends RecyclerView.Adapter<PoiHolder> {
        List<ListGenericItem> pois = new ArrayList<ListGenericItem>();

        @Override public PoiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PoiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_category_poi, parent, false));
        }

        @Override public void onBindViewHolder(PoiHolder holder, int position) {
            final ListGenericItem item = pois.get(position);
            holder.title.setText(item.title);
            holder.destination.setText(item.destination);
            holder.itemView.setOnClickListener(v -> listCategoryPresenter.openItem(item));
        }

        @Override public int getItemCount() {
            return pois.size();
        }
    }

    private static class PoiHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView destination;

        PoiHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.listCategoryPoiTitle);
            destination = (TextView) view.findViewById(R.id.listCategoryPoiDestination);
        }
    }
}

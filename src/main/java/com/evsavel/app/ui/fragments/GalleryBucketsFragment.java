/*
 * Fragment that shows the device's gallery buckets in a two-column grid and forwards choices to
 * GalleryBucketsPresenter. onCreateView binds views, reads the launch arguments and sets up the
 * grid, and onViewCreated then asks the presenter to load. The presenter answers through
 * showBuckets, which attaches the adapter with this fragment as click listener, or through
 * showError. A bucket click or a camera return calls openBucket with the flags from the arguments.
 * onActivityResult relays some results to the host activity and closes it.
 */
package com.evsavel.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.FloatingRevealButton;
import com.evsavel.app.features.albums.mytrips.GalleryBucketsModule;
import com.evsavel.app.features.upload_poi.GalleryBucketsPresenter;
import com.evsavel.app.features.upload_poi.GalleryImagesView;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.model.viewmodel.GalleryBucket;
import com.evsavel.app.ui.adapter.GalleryBucketsGridAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

import unnamed.GridItemDecoration;
import unnamed.OnBucketClickListener;
import unnamed.ViewAnimationUtils;

public class GalleryBucketsFragment extends BaseMVPFragment
        implements GalleryImagesView, OnBucketClickListener {

    @Bind(R.id.gallery_gridview)
    RecyclerView galleryGridview;
    /**
     * Injected by the adapter class but attached to the grid only in showBuckets, so no clicks can
     * arrive before buckets is set.
     */
    @Inject GalleryBucketsGridAdapter adapter;
    @Bind(R.id.camera_button) FloatingRevealButton cameraButton;
    @Bind(R.id.progress_view) RelativeLayout progressView;
    /**
     * Set only by showBuckets, and indexed by onBucketClick with the adapter position.
     */
    private ArrayList<GalleryBucket> buckets;
    private boolean fromPoiSection = false;
    private PoiSelectorElement selectedPoi = null;
    /**
     * Like the other two argument fields, this keeps its default when no arguments bundle was
     * given.
     */
    private boolean returnPictures;

    @Override
    public MvpPresenter createPresenter() {
        return obtainPresenter();
    }

    @Inject
    public GalleryBucketsFragment() {

    }

    public GalleryBucketsPresenter obtainPresenter() {
        // The presenter is looked up by class from the scoped graph, which the base class is given
        // through getModules.
        return getScopedGraph().get(GalleryBucketsPresenter.class);
    }

    @Nullable @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before setupCameraButton and setupGrid use them, and
        // arguments must be read before any click can use the flags.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_gallery_buckets, container, false);
        ButterKnife.bind(this, view);
        readArguments();
        setupCameraButton();
        setupGrid();
        return view;
    }

    @Override protected List<Object> getModules() {
        // A new list holding one GalleryBucketsModule is built on each call.
        List modules = new LinkedList();
        modules.add(new GalleryBucketsModule());
        return modules;
    }


    @Override public void onResume() {
        super.onResume();
        cameraButton.onResume();
    }

    private void setupGrid() {
        // Two spans give two columns, and GridItemDecoration is given the same count so spacing
        // matches the column layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        galleryGridview.setLayoutManager(gridLayoutManager);
        galleryGridview.addItemDecoration(new GridItemDecoration(2));
        galleryGridview.setHasFixedSize(true);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Loading starts only once the view exists, so showBuckets can touch galleryGridview and
        // progressView.
        super.onViewCreated(view, savedInstanceState);
        ((GalleryBucketsPresenter) presenter).loadBuckets();
    }

    @Override public void showBuckets(ArrayList<GalleryBucket> buckets) {
        this.buckets = buckets;

        // The adapter is updated and reattached on each result, and the progress overlay fades
        // over 300 ms.
        adapter.setBuckets(this.buckets, this);
        galleryGridview.setAdapter(adapter);
        galleryGridview.setVisibility(View.VISIBLE);
        ViewAnimationUtils.fadeOut(progressView, 300);
    }

    @Override public void showError() {
        Toast.makeText(getActivity(), R.string.error_detail, Toast.LENGTH_SHORT).show();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound view fields through the generated view binder.
        ButterKnife.unbind(this);
    }

    /**
     * Passes the name of the bucket at the clicked position and the three launch flags to the
     * presenter.
     */
    @Override
    public void onBucketClick(int position, View v) {
        ((GalleryBucketsPresenter) presenter).openBucket(this.buckets.get(position).name, fromPoiSection, selectedPoi, returnPictures);
    }

    /**
     * Missing keys keep the defaults, and a missing "selected_poi" leaves selectedPoi null.
     */
    private void readArguments(){
        Bundle b = getArguments();
        if(b != null) {
            fromPoiSection = b.getBoolean("from_poi_section", false);
            selectedPoi = (PoiSelectorElement) b.getParcelable("selected_poi");
            returnPictures = b.getBoolean("return_pictures", false);
        }
    }

    private void setupCameraButton(){
        // The lambda sets the still-image camera intent on the button and starts it with the
        // button's animation. The camera's result comes back through onActivityResult with the
        // button's request code.
        cameraButton.setOnClickListener((v, sharedElement) -> {
            v.setIntent(new Intent(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA));
            v.startActivityWithAnimation();
        });
    }

    @Override public void onActivityResult(int aRequestCode, int aResultCode, Intent aData) {
        // The branches are tested in order, so a matching request code wins before the generic
        // RESULT_OK case. Result 3010 for request 1029 is passed up unchanged and the activity
        // closes.
        if (aRequestCode == 1029 && aResultCode == 3010) {
            getActivity().setResult(3010);
            getActivity().finish();
        } else if (aRequestCode == FloatingRevealButton.REQUEST_CODE) {
            ((GalleryBucketsPresenter) this.presenter).openBucket("camera", fromPoiSection, selectedPoi, returnPictures);

        } else if (aResultCode == Activity.RESULT_OK && returnPictures) {
            // Only when the caller asked for pictures back does an OK result forward its data and
            // finish.
            getActivity().setResult(Activity.RESULT_OK, aData);
            getActivity().finish();
        }
        // The superclass sees every result, whichever branch ran.
        super.onActivityResult(aRequestCode, aResultCode, aData);
    }
}

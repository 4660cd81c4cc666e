/*
 * Lets the user write a text about a point of interest while paging through the pictures chosen
 * for it, then publish both through WritePoiExperiencePresenter. onCreateView binds the views,
 * installs the toolbar and reads the arguments. onViewCreated then fills the pager and the address
 * from that state, so the two must run in that order. The save button hands the POI, the text and
 * the picture paths to the presenter, which reports back through showLoading, showPublishError and
 * showUserError. A picture-picker result replaces the paths and rebuilds the pager.
 */
package com.evsavel.app.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPFragment;
import com.evsavel.app.components.UploadPoiButton;
import com.evsavel.app.features.upload_poi.WritePoiExperiencePresenter;
import com.evsavel.app.features.upload_poi.WritePoiExperienceView;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.ui.adapter.ImagesPagerAdapter;
import com.mobsandgeeks.saripaar.annotation.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import com.evsavel.app.base.BasePresenter;
import unnamed.PoiActionListener;
import unnamed.ViewAnimationUtils;

public class WritePoiExperienceFragment extends BaseMVPFragment implements PoiActionListener, WritePoiExperienceView {

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Inject ImagesPagerAdapter headerAdapter;
    @Bind(R.id.picture_indicator) TextView pictureIndicator;
    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.poi_name) TextView poiName;
    @Bind(R.id.experienceText) EditText experienceText;
    @Optional @Bind(R.id.address) TextView address;
    @Optional @Bind(R.id.address_layout) RelativeLayout addressLayer;
    @Bind(R.id.pictureLabelLayout) RelativeLayout counterLayer;
    @Bind(R.id.saveButton) UploadPoiButton publishButton;
    /**
     * Paths shown in the pager and sent on publish. They are replaced as a whole when the picker
     * returns.
     */
    private ArrayList<String> picturePaths;
    private boolean isExistingPoi;
    private String poiLabel;
    private PoiSelectorElement poiElement;
    /**
     * Kept so that setupPager can detach the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override public BasePresenter getPresenter() {
        return providePresenter();
    }

    /**
     * Injectable no-argument constructor. The headerAdapter field is filled separately by the
     * inject adapter.
     */
    @Inject public WritePoiExperienceFragment() {
    }

    public WritePoiExperiencePresenter providePresenter() {
        return getObjectGraph().get(WritePoiExperiencePresenter.class);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout parameters declared on the root view are not applied.
        View v = inflater.inflate(R.layout.activity_write_poi_experience, null, false);
        ButterKnife.bind(this, v);
        setupToolbar();
        readArguments();
        return v;
    }

    @Override protected List<Object> getModules() {
        return null;
    }

    /**
     * With is_existing_poi false and poi_name "Old Mill", poiLabel is "Old Mill" and poiElement is
     * a new element whose poiName is "Old Mill". With it true, selected_poi must be present,
     * because its poiName is read at once.
     */
    private void readArguments() {
        picturePaths = getArguments().getStringArrayList("pictures_paths");
        isExistingPoi = getArguments().getBoolean("is_existing_poi", false);
        if (isExistingPoi) {
            poiElement = getArguments().getParcelable("selected_poi");
            poiLabel = poiElement.poiName;
        } else {
            poiLabel = getArguments().getString("poi_name");
            poiElement = new PoiSelectorElement();
            poiElement.poiName = poiLabel;
        }
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupPager();
        updateAddress();
    }

    private void updateAddress() {
        // The address is shown only when show_address is true and the element has a non-empty
        // address. Otherwise addressLayer keeps the visibility set in the layout.
        if (getArguments().getBoolean("show_address", false) && !TextUtils.isEmpty(poiElement.poiAddress)) {
            addressLayer.setVisibility(View.VISIBLE);
            address.setText(poiElement.poiAddress);
        }
    }

    private void setupPager() {
        poiName.setText(poiLabel);
        // picturePaths must be non-null here. The indicator starts at 1 of the picture count.
        pictureIndicator.setText(String.format(getString(R.string.picture_param), 1, picturePaths.size()));
        headerAdapter.setData(false, picturePaths, this, false);
        pager.setAdapter(headerAdapter);
        // Keeps up to five pages on each side of the current one alive.
        pager.setOffscreenPageLimit(5);
        ViewAnimationUtils.showView(counterLayer, 300);

        // setupPager runs again after each picker result, so the old listener is removed first.
        // That keeps one indicator update per page change.
        if (pageChangeListener != null) pager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
                // Positions are 0-based. With three pictures, selecting position 2 shows 3 of 3.
                pictureIndicator.setText(String.format(getString(R.string.picture_param), position + 1, picturePaths.size()));
            }

            @Override public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override public void showLoading() {
        publishButton.setStateLoading();
    }

    @Override public void showPublishError() {
        // A publish error ends the host activity with result code 3010 instead of staying on this
        // screen.
        getActivity().setResult(3010);
        getActivity().finish();
    }

    @Override public void showUserError() {
        publishButton.resetState();
    }

    private void setupToolbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Opens the photo selector with the current paths, the POI name and the pager's current index.
     */
    @Override public void publishExperience(int code) {
        ((WritePoiExperiencePresenter) presenter).openPhotoSelector(picturePaths, poiLabel, pager.getCurrentItem());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Also reached through the view binder's debouncing listener. It sends the POI element, the
     * current text and the picture paths.
     */
    @OnClick(R.id.saveButton) public void clickSaveButton(View v) {
        ((WritePoiExperiencePresenter) presenter).publishExperience(poiElement, experienceText.getText().toString(), picturePaths);
    }

    /**
     * Request 1015 with RESULT_OK returns the picker's pictures under "selected_images" ("path*id|"
     * each), and the pager is rebuilt to match their paths.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK) {
            picturePaths = new ArrayList<>();
            // For "/a.jpg*4|/b.jpg*9|" the parts are "/a.jpg*4" and "/b.jpg*9", and any empty part
            // is skipped. Only the text before '*' is kept, giving [/a.jpg, /b.jpg].
            for (String picture : data.getStringExtra("selected_images").split("\\|")) if (!picture.isEmpty()) picturePaths.add(picture.split("\\*")[0]);
            setupPager();
        }
        // The superclass sees every result, including the picker request handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the presenter's isPublishing value unchanged.
     */
    public boolean canSubmit() {
        return ((WritePoiExperiencePresenter) presenter).isPublishing();
    }
}

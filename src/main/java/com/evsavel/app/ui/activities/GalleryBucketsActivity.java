package com.evsavel.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.albums.mytrips.GalleryBucketsModule;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.fragments.GalleryBucketsFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The picture picker: hosts GalleryBucketsFragment, whose arguments are this screen's extras
 * ("from_poi_section", "selected_poi", "return_pictures"). Pictures chosen in a bucket go back to
 * the caller when it asked for them; otherwise they go on to the experience writer (for the place
 * given, or a new one).
 */
public class GalleryBucketsActivity extends BaseActivity {

    @Inject Router router;
    private GalleryBucketsFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        fragment = new GalleryBucketsFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new GalleryBucketsModule());
        return modules;
    }

    /**
     * The screens opened from here answer this screen: the fragment sees each answer first.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1015 && resultCode == Activity.RESULT_OK
                && !getIntent().getBooleanExtra("return_pictures", false)) {
            ArrayList<String> paths = new ArrayList<>();
            for (String picture : data.getStringExtra("selected_images").split("\\|")) {
                if (!picture.isEmpty()) {
                    paths.add(picture.split("\\*")[0]);
                }
            }
            PoiSelectorElement place = getIntent().getParcelableExtra("selected_poi");
            router.openPoiWriter(paths, place);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

package com.evsavel.app.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.media.ExifInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.core.Functions;
import com.evsavel.app.features.albums.mytrips.GalleryBucketsModule;
import com.evsavel.app.model.PoiSelectorElement;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.fragments.GalleryBucketsFragment;
import com.evsavel.app.utilities.GeoDegree;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

/**
 * The picture picker: hosts GalleryBucketsFragment, whose arguments are this screen's extras
 * ("from_poi_section", "selected_poi", "return_pictures"). Pictures chosen in a bucket go back to
 * the caller when it asked for them; otherwise they go on to the experience writer (for the place
 * given, or a new one that the user names).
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
            if (place != null) {
                router.openPoiWriter(paths, place);
            } else {
                askNewPlace(paths);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A new place: the user names it, and it stands where its first picture was taken (else at the
     * last location G1 keeps, as G1's writer places it). It has no id until it is published.
     */
    private void askNewPlace(final ArrayList<String> paths) {
        final EditText name = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.importer_change_poi_name_activity_title)
                .setView(name)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    PoiSelectorElement place = new PoiSelectorElement();
                    place.poiName = name.getText().toString();
                    place.poiAddress = "";
                    String latitude = Functions.readSharedPreference(this, "latitude", "-1");
                    String longitude = Functions.readSharedPreference(this, "longitude", "-1");
                    try {
                        GeoDegree geotag = new GeoDegree(new ExifInterface(paths.get(0)));
                        if (GeoDegree.isValidLatitudeLongitude(geotag.getLatitude(), geotag.getLongitude())) {
                            latitude = geotag.getLatitude();
                            longitude = geotag.getLongitude();
                        }
                    } catch (IOException e) {
                        // no geotag to read
                    }
                    place.latitude = Double.parseDouble(latitude);
                    place.longitude = Double.parseDouble(longitude);
                    router.openPoiWriter(paths, place);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}

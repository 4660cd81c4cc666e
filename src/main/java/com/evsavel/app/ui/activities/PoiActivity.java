package com.evsavel.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.poi.PoiActivityModule;
import com.evsavel.app.ui.fragments.PoiFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * A place's page: hosts PoiFragment with the place given by the "poi_id" extra (and its
 * "poi_name" and "poi_image", shown while it loads). Once the place is saved, the screen's result
 * carries its id.
 */
public class PoiActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            Bundle args = new Bundle();
            args.putString("poi_id", extras == null ? null : extras.getString("poi_id"));
            args.putString("poi_name", extras == null ? null : extras.getString("poi_name"));
            args.putString("poi_image", extras == null ? null : extras.getString("poi_image"));
            PoiFragment fragment = new PoiFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new PoiActivityModule());
        return modules;
    }

    public void returnPoiId(String poiId) {
        Intent data = new Intent();
        data.putExtra("poi_id", poiId);
        setResult(RESULT_OK, data);
    }

    /**
     * The router starts screens from this activity, so their results are handed on to its page.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
    }
}

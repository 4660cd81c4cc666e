package com.evsavel.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.savedtrips.SavedTripsActivityModule;
import com.evsavel.app.ui.fragments.SavedTripsFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * The user's saved lists: hosts SavedTripsFragment under a toolbar, which gets its shadow back
 * while lists are shown and loses it over the empty state.
 */
public class SavedTripsActivity extends BaseActivity {

    private Toolbar toolbar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_trips);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            SavedTripsFragment fragment = new SavedTripsFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new SavedTripsActivityModule());
        return modules;
    }

    @Override public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public void onTripsShown() {
        toolbar.setElevation(getResources().getDisplayMetrics().density * 4);
    }

    public void onEmptyStateShown() {
        toolbar.setElevation(0);
    }

    /**
     * The router starts screens from this activity, so their results are handed on to its page.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fragment_container).onActivityResult(requestCode, resultCode, data);
    }
}

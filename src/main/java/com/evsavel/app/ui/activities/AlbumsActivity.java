package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.main.modules.MainActivityModule;
import com.evsavel.app.ui.fragments.MyTripsFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * My trips made from photos (the lifecycle notification's d3 and d28_5 reminders open it): hosts
 * MyTripsFragment under a toolbar; the fragment's fields come from the graph of its module.
 */
public class AlbumsActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_albums);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new MyTripsFragment()).commit();
        }
    }

    @Override public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MyTripsFragment) {
            getActivityGraph().inject(fragment);
        }
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new AlbumsActivityModule());
        modules.add(new MainActivityModule());
        return modules;
    }

    @Override public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

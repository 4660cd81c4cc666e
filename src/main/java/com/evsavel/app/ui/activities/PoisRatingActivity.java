package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.my_pois.PoisRatingActivityModule;
import com.evsavel.app.ui.fragments.PoisRatingFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * The places to rate (the lifecycle notification's d7 reminder opens it): hosts PoisRatingFragment
 * under a toolbar, handing it the extras it came with.
 */
public class PoisRatingActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pois_rating);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            PoisRatingFragment fragment = new PoisRatingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new PoisRatingActivityModule());
        return modules;
    }

    @Override public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

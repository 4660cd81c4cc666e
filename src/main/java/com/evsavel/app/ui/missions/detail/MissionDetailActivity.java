package com.evsavel.app.ui.missions.detail;

import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * A mission's detail (extras mission_id, mission_name): hosts MissionDetailFragment, which shows
 * the mission's level, progress and places.
 */
public class MissionDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_detail);
        if (savedInstanceState == null) {
            MissionDetailFragment fragment = new MissionDetailFragment();
            Bundle args = new Bundle();
            args.putString("mission_id", getIntent().getStringExtra("mission_id"));
            args.putString("mission_name", getIntent().getStringExtra("mission_name"));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected List<Object> getModules() {
        return Collections.<Object>singletonList(new MissionDetailActivityModule());
    }
}

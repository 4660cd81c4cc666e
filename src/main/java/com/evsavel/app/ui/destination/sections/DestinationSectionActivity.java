package com.evsavel.app.ui.destination.sections;

import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;

import java.util.LinkedList;
import java.util.List;

/**
 * Hosts DestinationSectionFragment: one section of a destination (to see, eat, sleep …). The
 * fragment gets the intent's extras as its arguments ("destination_id", "destination_name",
 * "level", "section_tag", "section_id", "init_by", "deep_link_uri", "url_deeplink", "is_region")
 * and sets up this screen's toolbar and searcher itself.
 */
public class DestinationSectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_destination_section);
        if (savedInstanceState == null) {
            DestinationSectionFragment fragment = new DestinationSectionFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_holder, fragment).commit();
        }
    }

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new LinkedList<>();
        modules.add(new DestinationSectionActivityModule());
        return modules;
    }
}

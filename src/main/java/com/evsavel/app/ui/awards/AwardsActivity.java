package com.evsavel.app.ui.awards;

import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;

import java.util.Collections;
import java.util.List;

/**
 * The awards of the missions: hosts AwardsFragment.
 */
public class AwardsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_awards);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new AwardsFragment()).commit();
        }
    }

    @Override
    protected List<Object> getModules() {
        return Collections.<Object>singletonList(new AwardsModule());
    }
}

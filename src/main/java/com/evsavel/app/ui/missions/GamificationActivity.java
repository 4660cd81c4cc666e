/*
 * Hosts one of two gamification fragments, chosen by a screen-type extra. startScreen packs the
 * screen type, progress JSON, image URL and new-POI flag into an intent and starts this activity
 * for a result with request code 3028. onCreate picks the milestone fragment when the type is
 * exactly "GamificationMillestone" and the progress fragment otherwise, and passes it all the
 * extras as its arguments. A back press ends the screen with result code 3028, the same number
 * used as the request code.
 */
package com.evsavel.app.ui.missions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.gamification.GamificationModule;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * GamificationActivity.
 */

public class GamificationActivity extends BaseActivity {

    @Inject Provider<GamificationMillestoneFragment> gamificationMillestoneFragmentProvider;
    @Inject Provider<GamificationProgressFragment> gamificationProgressFragmentProvider;

    @Override
    protected List<Object> getModules() {
        List<Object> modules = new ArrayList<>();
        modules.add(new GamificationModule());
        return modules;
    }

    /**
     * The context must be an Activity, because it is cast to call startActivityForResult and
     * overridePendingTransition; any other Context throws ClassCastException.
     */
    public static void startScreen(Context context, String screenType, String progress, String imageUrl,
            boolean isNewPoi) {
        Intent intent = new Intent(context, GamificationActivity.class);
        intent.putExtra("gamification_screen_type", screenType);
        intent.putExtra("gamification_data", progress);
        intent.putExtra("is_new_poi", isNewPoi);
        intent.putExtra("imageUrl", imageUrl);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 3028);
        activity.overridePendingTransition(R.anim.slide_in_down, R.anim.do_nothing_anim);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle extras = getIntent().getExtras();
        Fragment fragment;
        // When the extras are missing or the type is absent, the default "" fails the match, so
        // the progress fragment is shown.
        if (extras != null && extras.getString("gamification_screen_type", "")
                .equals("GamificationMillestone")) {
            fragment = gamificationMillestoneFragmentProvider.get();
        } else {
            fragment = gamificationProgressFragmentProvider.get();
        }

        fragment.setArguments(getIntent().getExtras());
        // Only on a first creation: on recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.rootView, fragment).commit();
        }
    }

    /**
     * Sets result 3028 with no data intent, so the caller can tell this screen closed even on a
     * plain back press.
     */
    @Override public void onBackPressed() {
        setResult(3028);
        finish();
    }
}

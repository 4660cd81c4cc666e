package com.evsavel.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsavel.app.R;
import com.evsavel.app.activities.MnFragment;
import com.evsavel.app.entities.User;

/**
 * The likes section of the own profile: two tabs, the likes the logged user received and the
 * likes the user gave, each one a LikesFragment shown in likes_frame.
 */
public class LikesTabsFragment extends MnFragment {

    private LikesFragment mLikesFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_likes_tabs, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        findViewById(R.id.tab_received).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab("received");
            }
        });
        findViewById(R.id.tab_given).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab("given");
            }
        });

        showTab("received");
    }

    /**
     * LikesFragment loads the received likes for "received" and the given ones for any other type.
     */
    private void showTab(String type) {
        findViewById(R.id.tab_received).setSelected(type.equals("received"));
        findViewById(R.id.tab_given).setSelected(!type.equals("received"));

        mLikesFragment = new LikesFragment();
        mLikesFragment.id = User.getLoggedUserId(getSupportActivity());
        mLikesFragment.type = type;
        getChildFragmentManager().beginTransaction().replace(R.id.likes_frame, mLikesFragment).commit();
    }

    public void openLikeAction(View v) {
        if (mLikesFragment != null) {
            mLikesFragment.openLikeAction(v);
        }
    }
}

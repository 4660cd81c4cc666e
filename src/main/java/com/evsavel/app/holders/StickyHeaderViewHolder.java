/*
 * Caches the counter, label and action views of a sticky profile header, and shows or hides that
 * header with a timed effect. setViews must run first: it stores the header as ref and looks up
 * each child. Both slide methods pass ref to Effect, so calling them earlier passes null.
 * following starts false and is only a public flag; this class never reads or changes it.
 */
package com.evsavel.app.holders;

import android.view.View;

import com.evsavel.app.R;
import com.evsavel.app.components.TextView;
import com.evsavel.app.core.Effect;

public class StickyHeaderViewHolder {

    public View profile_follow_button;
    public View activity_button_layer;
    public View settings_button;

    /**
     * This is the header root saved by setViews, and the view that both slide methods animate.
     */
    private View ref;

    public Boolean following = false;

    public TextView login_green_button;


    public TextView FollowingButtonNumber;
    public TextView FollowersButtonNumber;
    public TextView PoisButtonNumber;
    public TextView LikesButtonNumber;

    public TextView FollowingButtonTxt;
    public TextView FollowersButtonTxt;
    public TextView PoisButtonTxt;
    public TextView LikesButtonTxt;

    public View FollowingButton;
    public View FollowersButton;
    public View PoisButton;
    public View LikesButton;

    /**
     * Each call replaces ref and every looked-up field with views from the new header; a child id
     * that is missing leaves its field null.
     */
    public void setViews(View sticky_header){
        ref = sticky_header;
        FollowingButtonNumber = (TextView) sticky_header.findViewById(R.id.FollowingButtonNumber);
        FollowersButtonNumber = (TextView) sticky_header.findViewById(R.id.FollowersButtonNumber);
        PoisButtonNumber = (TextView) sticky_header.findViewById(R.id.PoisButtonNumber);
        LikesButtonNumber = (TextView) sticky_header.findViewById(R.id.LikesButtonNumber);

        FollowingButtonTxt = (TextView) sticky_header.findViewById(R.id.FollowingButtonTxt);
        FollowersButtonTxt = (TextView) sticky_header.findViewById(R.id.FollowersButtonTxt);
        PoisButtonTxt = (TextView) sticky_header.findViewById(R.id.PoisButtonTxt);
        LikesButtonTxt = (TextView) sticky_header.findViewById(R.id.LikesButtonTxt);

        FollowingButton = sticky_header.findViewById(R.id.FollowingButton);
        FollowersButton = sticky_header.findViewById(R.id.FollowersButton);
        PoisButton = sticky_header.findViewById(R.id.PoisButton);
        LikesButton = sticky_header.findViewById(R.id.LikesButton);

        profile_follow_button = sticky_header.findViewById(R.id.profile_follow_button);
        settings_button = sticky_header.findViewById(R.id.settings_button);

        login_green_button = (TextView)sticky_header.findViewById(R.id.login_green_button);
        activity_button_layer = sticky_header.findViewById(R.id.activity_button_layer);
    }

    /**
     * Passes the header and the value 200 to Effect.appear; slideUpSticky passes the same 200 to
     * Effect.disappear, so both directions match.
     */
    public void slideDownSticky() {

        Effect.appear(ref, 200);

    }
    public void slideUpSticky() {

        Effect.disappear(ref, 200);

    }
}

/*
 * Base activity with a navigation drawer that acts as the view for a DrawerPresenter taken from
 * the activity's Dagger graph. Subclasses call setLayoutAndSelection before onCreate runs;
 * onCreate then inflates that layout, binds views and wires the header and menu listeners. Taps
 * and activity results go to the presenter, which calls back through the DrawerView methods to
 * fill the header for a logged-in or logged-out user, toggle the contest item and show the trips
 * counter and badge. The drawer is refreshed on every resume.
 */
package com.evsavel.app.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evsavel.app.R;
import com.evsavel.app.components.glide_transformation.BlurTransformation;
import com.evsavel.app.model.apiresults.ContestInfoWalkt;
import com.evsavel.app.model.apiresults.getuser.GetUserData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class DrawerBaseActivity extends BaseMVPActivity implements DrawerView {

    @Bind(R.id.drawer_layout) DrawerLayout drawerLayout;

    /**
     * Menu item id shown as checked for this screen, also passed to the presenter as the current
     * selection.
     */
    private int selectedMenuItemId;

    /**
     * Layout inflated in onCreate; the default 0 is not a valid layout id, so
     * setLayoutAndSelection must set it first.
     */
    int layoutResId;

    @NonNull @Override public MvpPresenter createPresenter() { return getPresenter(); }
    @NonNull @Override public BasePresenter getBasePresenter() { return getPresenter(); }

    /**
     * Looks the presenter up in this activity's graph on every call; DrawerModule lists
     * DrawerPresenter among its injects.
     */
    @NonNull
    public DrawerPresenter getPresenter() {
        return getObjectGraph().get(DrawerPresenter.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Window window = getWindow();
        // Content transitions must be requested before any content is added, hence before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);

        // Binding must follow setContentView so drawer_layout and menu_id exist.
        ButterKnife.bind(this);

        setupDrawer();
    }

    @Override
    protected List<Object> getModules() {
        return new ArrayList<>();
    }

    /**
     * Any options item, not only home, opens the drawer and is reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        drawerLayout.openDrawer(GravityCompat.START);
        return true;
    }

    private void setupDrawer() {
        final NavigationView view = getNavigationView();
        view.getHeaderView(0).setOnClickListener(this::onHeaderClicked);
        setupNavigationView(view);
    }

    private void onHeaderClicked(View v) {
        ((DrawerPresenter) presenter).onProfileClicked();
    }

    private void setupNavigationView(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(this::handleMenuItemSelected);
        // selectedMenuItemId must name an item in this menu, since the found item is used without
        // a null check.
        final MenuItem menuItem = navigationView.getMenu().findItem(selectedMenuItemId);
        menuItem.setCheckable(true);
        menuItem.setChecked(true);
    }

    /**
     * Passes the tapped id together with this screen's own id to the presenter, then closes the
     * drawer; returning true tells NavigationView to show the item as selected.
     */
    private boolean handleMenuItemSelected(MenuItem menuItem) {
        ((DrawerPresenter) presenter).onMenuItemSelected(menuItem.getItemId(), selectedMenuItemId);
        drawerLayout.closeDrawers();
        return true;
    }

    @Override public void setContestVisible(boolean hasContest) {
        final Menu menu = getNavigationView().getMenu();
        // SRC_ATOP keeps the icon's shape and paints it in the accent color; the tint is applied
        // even when the item is then hidden.
        menu.findItem(R.id.contest).getIcon().setColorFilter(getResources().getColor(R.color.accent), PorterDuff.Mode.SRC_ATOP);
        menu.findItem(R.id.contest).setVisible(hasContest);
    }

    /**
     * Switches to the logged-in section and wires the follower and following sections. It then
     * fills counts, avatar, blurred header image, name and hometown before hiding the logged-out
     * section.
     */
    @Override public void showUser(GetUserData getUserData) {
        final View headerView = getNavigationView().getHeaderView(0);
        final View logged = headerView.findViewById(R.id.logged_user_section);
        logged.setVisibility(View.VISIBLE);
        final View followersSection = headerView.findViewById(R.id.followers_section);
        followersSection.setOnClickListener(this::onSecondaryHeaderClicked);
        final View followingSection = headerView.findViewById(R.id.following_section);
        followingSection.setOnClickListener(this::onFooterClicked);

        final TextView followers = (TextView) headerView.findViewById(R.id.tvFollowers);
        followers.setText(getUserData.stats.followers);
        final TextView following = (TextView) headerView.findViewById(R.id.tvFollowing);
        following.setText(getUserData.stats.following);

        Glide.with(this).load(getUserData.user.avatar).asBitmap().into((CircleImageView) headerView.findViewById(R.id.ivUserImage));

        Glide.with(this)
                .load(getUserData.user.headerImage)
                .asBitmap()
                .transform(new BitmapTransformation[]{new BlurTransformation(this)})
                .into((ImageView) headerView.findViewById(R.id.ivHeader));

        ((TextView) headerView.findViewById(R.id.tvUserName)).setText(getUserData.user.name);

        // The place line appears only when hometown and both names are present, as "city,
        // country"; otherwise it is removed from the layout.
        if (getUserData.hometown != null && getUserData.hometown.city.name != null && getUserData.hometown.country.name != null) {
            headerView.findViewById(R.id.tvUserLugar).setVisibility(View.VISIBLE);
            ((TextView) headerView.findViewById(R.id.tvUserLugar)).setText(getUserData.hometown.city.name +", "+ getUserData.hometown.country.name);
        }else {
            headerView.findViewById(R.id.tvUserLugar).setVisibility(View.GONE);
        }

        headerView.findViewById(R.id.unlogged_user_section).setVisibility(View.GONE);
    }

    private void onSecondaryHeaderClicked(View v) {
        ((DrawerPresenter) presenter).onFollowersClick();
    }

    private void onFooterClicked(View v) {
        ((DrawerPresenter) presenter).onFollowingClick();
    }

    /**
     * Reverses showUser's section switch and replaces any loaded header image with the blue_header
     * drawable.
     */
    @Override public void showLoggedOut() {
        final View headerView = getNavigationView().getHeaderView(0);
        final View logged = headerView.findViewById(R.id.logged_user_section);
        logged.setVisibility(View.GONE);
        final View unlogged = headerView.findViewById(R.id.unlogged_user_section);
        unlogged.setVisibility(View.VISIBLE);
        ((ImageView)headerView.findViewById(R.id.ivHeader)).setImageDrawable(null);
        ((ImageView)headerView.findViewById(R.id.ivHeader)).setImageBitmap(null);
        ((ImageView)headerView.findViewById(R.id.ivHeader)).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.blue_header));
    }

    @Override public void showUnpublishedTripsCount(Integer count) {
        final TextView counterView = (TextView) getContestCounterView().findViewById(R.id.tvCounter);
        // The plural form follows count: 1 gives "1 " plus the singular text, 3 gives "3 " plus
        // the plural. A null count would fail when unboxed.
        counterView.setText(count + " " + getResources().getQuantityString(R.plurals.unpublished_trips_basic, count));
    }

    /**
     * The counter is the action view of the third menu item (index 2), so that item must have one.
     * Fetching it also makes it visible.
     */
    @NonNull private View getContestCounterView() {
        final MenuItem menuItem = getNavigationView().getMenu().getItem(2);
        final View counterView = menuItem.getActionView();
        counterView.setVisibility(View.VISIBLE);
        return counterView;
    }

    @Override public void hideTripsBadge() {
        // Hides the counter directly, because getContestCounterView would make it visible; the
        // badge may be missing from the layout, hence the null check.
        getNavigationView().getMenu().getItem(2).getActionView().setVisibility(View.GONE);
        final View badge = ButterKnife.findById(this, R.id.badge_trips);
        if (badge != null) {
            badge.setVisibility(View.GONE);
        }
    }

    @Override public void showContest(ContestInfoWalkt contestInfoWalkt) {
        ((DrawerPresenter) presenter).openContest(contestInfoWalkt);
    }

    @Override public void showTripsBadge() {
        final View badge = ButterKnife.findById(this, R.id.badge_trips);
        if (badge != null) {
            badge.setVisibility(View.VISIBLE);
        }
        // getContestCounterView also makes the counter visible before it gets the red rounded
        // background.
        getContestCounterView().findViewById(R.id.tvCounter).setBackgroundResource(R.drawable.shape_border_rounder_red);
    }

    private NavigationView getNavigationView() {
        return ButterKnife.findById(this, R.id.navigation_view);
    }

    @Override
    public void finish() {
        // Closes the drawer first; overridePendingTransition must follow finish so the exit uses
        // no enter animation and a fade-out.
        drawerLayout.closeDrawers();
        super.finish();
        overridePendingTransition(0, android.support.design.R.anim.abc_fade_out);
    }

    /**
     * Must run before onCreate, which inflates layoutResID and checks menuSelectionId in the
     * drawer menu.
     */
    public void setLayoutAndSelection(int layoutResID, int menuSelectionId) {
        this.layoutResId = layoutResID;
        this.selectedMenuItemId = menuSelectionId;
    }

    /**
     * Results that match no branch leave the drawer as is; onResume, which Android calls
     * afterwards, refreshes it anyway.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches are tried in order: resultCode 3014 matches any request code, but a 1019
        // request with RESULT_OK is handled first. The profile settings (1025) answer RESULT_OK
        // after their log out.
        if (requestCode == 1019 && resultCode == Activity.RESULT_OK) {
            ((DrawerPresenter) presenter).refreshDrawer();
            ((DrawerPresenter) presenter).onProfileClicked();
        } else if (resultCode == 3014 || (requestCode == 1025 && resultCode == Activity.RESULT_OK)) {
            ((DrawerPresenter) presenter).clearUser();
        } else if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            ((DrawerPresenter) presenter).refreshDrawer();
        } else if (requestCode == 1020 && resultCode == Activity.RESULT_OK) {
            ((DrawerPresenter) presenter).refreshDrawer();
            ((DrawerPresenter) presenter).openActivity();
        } else if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            ((DrawerPresenter) presenter).refreshDrawer();
            ((DrawerPresenter) presenter).openInbox();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        ((DrawerPresenter) presenter).refreshDrawer();
    }

    /**
     * Reached through the ViewBinder's debounced listener on menu_id; opens the drawer from the
     * left edge.
     */
    @OnClick(R.id.menu_id) public void onClickDrawerIcon() {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Static entry points that run the private handlers on the given activity, with the same
     * effect as the matching tap.
     */
    public static void forwardHeaderClick(DrawerBaseActivity source, View v) {
        source.onHeaderClicked(v);
    }

    public static boolean forwardMenuItemSelected(DrawerBaseActivity source, MenuItem item) {
        return source.handleMenuItemSelected(item);
    }

    public static void forwardSecondaryHeaderClick(DrawerBaseActivity source, View v) {
        source.onSecondaryHeaderClicked(v);
    }

    public static void forwardFooterClick(DrawerBaseActivity source, View v) {
        source.onFooterClicked(v);
    }
}

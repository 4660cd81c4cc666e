/*
 * Butter Knife view binder for UserProfileActivity. bind looks up each required view by id and
 * casts it into the matching field of the target. It also attaches debounced click listeners that
 * pass follow and unfollow taps to the activity's handlers. unbind clears the same nine fields. If
 * a view is missing, findRequiredView throws, and the description strings name the field and
 * method in that error.
 */
package com.evsavel.app.ui.activities;

import android.view.View;

import com.evsavel.app.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserProfileActivity$$ViewBinder<T extends UserProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.userAvatar = finder.castView(view = finder.findRequiredView(source, 2131820752, "field 'userAvatar'"), 2131820752, "field 'userAvatar'");
    target.userName = finder.castView(view = finder.findRequiredView(source, 2131820970, "field 'userName'"), 2131820970, "field 'userName'");
    target.userCity = finder.castView(view = finder.findRequiredView(source, 2131821015, "field 'userCity'"), 2131821015, "field 'userCity'");
    // After this assignment, view holds the follow button, so the listener below is attached to
    // that button; the debouncing listener drops rapid repeat clicks.
    target.followButton = finder.castView(view = finder.findRequiredView(source, 2131821017, "field 'followButton' and method 'onFollowButtonClicked'"), 2131821017, "field 'followButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onFollowButtonClicked(clickedView);
      }
    });
    // The same pattern is repeated: view is set to the unfollow button before its listener is
    // attached.
    target.unfollowButton = finder.castView(view = finder.findRequiredView(source, 2131821509, "field 'unfollowButton' and method 'onUnfollowButtonClicked'"), 2131821509, "field 'unfollowButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onUnfollowButtonClicked(clickedView);
      }
    });
    target.viewPager = finder.castView(view = finder.findRequiredView(source, 2131820712, "field 'viewPager'"), 2131820712, "field 'viewPager'");
    target.followersCount = finder.castView(view = finder.findRequiredView(source, 2131821023, "field 'followersCount'"), 2131821023, "field 'followersCount'");
    target.followingsCount = finder.castView(view = finder.findRequiredView(source, 2131821019, "field 'followingsCount'"), 2131821019, "field 'followingsCount'");
    // This lookup passes the R.id constant instead of a literal id; the lookup and cast work the
    // same way.
    target.progressLayer = finder.castView(view = finder.findRequiredView(source, R.id.progress_layer, "field 'progressLayer'"), R.id.progress_layer, "field 'progressLayer'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.userAvatar = null;
    target.userName = null;
    target.userCity = null;
    target.followButton = null;
    target.unfollowButton = null;
    target.viewPager = null;
    target.followersCount = null;
    target.followingsCount = null;
    target.progressLayer = null;
  }
}

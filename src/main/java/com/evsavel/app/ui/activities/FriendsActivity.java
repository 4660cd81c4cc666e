/*
 * Hosts the injected FriendsFragment. onCreate hands the fragment the launching intent's extras as
 * its arguments and places it in the list container. The graph comes from
 * UserFriendsActivityModule, which is built with this activity.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.features.profiles.friends.UserFriendsActivityModule;
import com.evsavel.app.ui.fragments.FriendsFragment;

import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class FriendsActivity extends BaseActivity {

  @Inject FriendsFragment fragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_friends);
    // Arguments are set before the fragment is added. If the intent carries no extras, the
    // fragment receives null.
    fragment.setArguments(getIntent().getExtras());

    // replace removes any fragment already in the container before adding this one.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.close_friends_list_container, fragment)
        .commit();
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new UserFriendsActivityModule(this));
    return modules;
  }
}

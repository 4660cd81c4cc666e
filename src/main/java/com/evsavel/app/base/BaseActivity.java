package com.evsavel.app.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.evsavel.app.EvsavelApplication;
import com.evsavel.app.base.executor.ThreadExecutor;
import com.evsavel.app.entities.User;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.UserModel;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.utils.RecoverLegacyUsersImpl;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Base of the G2 screens. Before super.onCreate it builds the activity's graph (the application
 * graph plus ActivityModule and getModules()) and injects the activity, so @Inject fields are set
 * when the subclass's onCreate goes on and restored fragments find the graph.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Inject UserAccountsRepository userAccountsRepository;
    @Inject ThreadExecutor executor;
    private ObjectGraph activityGraph;
    private boolean idle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        List<Object> modules = new ArrayList<>();
        modules.add(new ActivityModule(this));
        List<Object> own = getModules();
        if (own != null) {
            modules.addAll(own);
        }
        activityGraph = ((EvsavelApplication) getApplication()).createScopedGraph(modules);
        activityGraph.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * G2 signs in through G1's login screen (Router.openLogin): the user it signed in becomes G2's
     * stored user (in place of another one G2 held) before the screen or its fragment reads the result,
     * and then, off the main thread, the server's user (its counts), as the G2 login interactors store it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        UserModel signedIn = User.getLoggedjsonUser(this);
        if (resultCode == RESULT_OK && signedIn != null && !TextUtils.isEmpty(signedIn.ID)
                && !(isLoggedIn() && signedIn.ID.equals(userAccountsRepository.getUserId()))) {
            userAccountsRepository.saveUser(RecoverLegacyUsersImpl.toUserData(signedIn));
            executor.execute(() -> {
                GetUserData user = userAccountsRepository.fetchUser(signedIn.ID);
                if (user != null) userAccountsRepository.saveUser(user);
            });
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The modules this screen adds to the application graph; by default those of createModules().
     */
    protected List<Object> getModules() {
        return createModules();
    }

    protected List<Object> createModules() {
        return null;
    }

    public ObjectGraph getObjectGraph() {
        return activityGraph;
    }

    public ObjectGraph getActivityGraph() {
        return activityGraph;
    }

    public ObjectGraph getPresenterFactory() {
        return activityGraph;
    }

    public ObjectGraph getActivityObjectGraph() {
        return activityGraph;
    }

    /**
     * Whether the Router opened this screen from the drawer menu.
     */
    public boolean isFromNavigation() {
        return getIntent().getBooleanExtra("from_navigation", false);
    }

    /**
     * Whether the screen has finished loading its content.
     */
    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setIdleWithDelay() {
        new Handler().postDelayed(() -> setIdle(true), 500);
    }

    public boolean isTranslucentStatusBar() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Whether the screen goes without its picture header, whose entrance needs the content
     * transitions of Lollipop.
     */
    public boolean isHeaderDisabled() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Whether a user is logged in.
     */
    public boolean isLoggedIn() {
        return userAccountsRepository.isLoggedIn();
    }
}

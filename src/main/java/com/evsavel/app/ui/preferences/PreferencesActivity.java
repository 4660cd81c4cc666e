package com.evsavel.app.ui.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.karumi.dexter.R;
import com.evsavel.app.base.BaseActivity;
import com.evsavel.app.ui.fragments.EvsavelPreferencesFragment;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Metadata;

@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010 \n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\u000b\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\u0000 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004H\u0014J\u0012\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0014J\u0010\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0016J\b\u0010\u000e\u001a\u00020\u0007H\u0002\u00a8\u0006\u0010", d2 = {"Lcom/evsavel/app/ui/preferences/PreferencesActivity;", "Lcom/evsavel/app/base/BaseActivity;", "()V", "getModules", "", "", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "onOptionsItemSelected", "", "item", "Landroid/view/MenuItem;", "setupToolBar", "Router", "EvsavelApp_evsavelRelease"})
public final class PreferencesActivity extends BaseActivity {
    public static final Router router = new Router(null);
    private java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.evsavel.app.R.layout.activity_preferences);
        setupToolBar();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, (Fragment) new EvsavelPreferencesFragment()).commit();
    }
    
    private final void setupToolBar() {
        Toolbar toolbar = (Toolbar) _$_findCachedViewById(com.evsavel.app.R.id.toolbar);
        toolbar.setTitle(com.evsavel.app.R.string.settings);
        setSupportActionBar((Toolbar) _$_findCachedViewById(com.evsavel.app.R.id.toolbar));
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    @java.lang.Override()
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }
    
    @java.lang.Override()
    protected List<Object> getModules() {
        LinkedList<Object> modules = new LinkedList<>();
        modules.add(new PreferencesActivityModule());
        modules.add(new com.evsavel.app.features.preferences.PreferencesActivityModule());
        return modules;
    }
    
    public PreferencesActivity() {
        super();
    }
    
    /**
     * Looks a view up by id and caches it for later calls.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }
    
    /**
     * Opens the preferences screen.
     */
    @Metadata(d1 = "\u0000\u0018\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/evsavel/app/ui/preferences/PreferencesActivity$Router;", "", "()V", "startPreferencesActivity", "", "context", "Landroid/content/Context;", "EvsavelApp_evsavelRelease"})
    public static final class Router {
        
        public final void startPreferencesActivity(Context context) {
            context.startActivity(new Intent(context, PreferencesActivity.class));
        }
        
        private Router() {
            super();
        }
        
        public Router(DefaultConstructorMarker marker) {
            this();
        }
    }
}

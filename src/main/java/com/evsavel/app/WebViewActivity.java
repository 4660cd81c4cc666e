package com.evsavel.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evsavel.app.activities.MnActivity;
import com.evsavel.app.core.ContestManager;
import com.evsavel.app.core.Effect;
import com.evsavel.app.core.ScreenStack;
import com.evsavel.app.core.Tracking;
import com.evsavel.app.events.CloseActivity;

import de.greenrobot.event.EventBus;

public class WebViewActivity extends MnActivity {

    /**
     * Written to the saved instance state under "url".
     */
    private String url = "";
    private WebView mWeb;
    private ProgressBar mProgressBar;
    private RelativeLayout mProgressLayer;

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

        savedInstanceState.putString("url", url);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.web_view_layout, null);

        mWeb = (WebView) view.findViewById(R.id.webView);
		mProgressLayer = (RelativeLayout) view.findViewById(R.id.layer_progress);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        setContentView(view);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Default bar title. The extras below may replace it.
        setBarTitle(getString(R.string.BookingWebViewControllerBook));


        mWeb.getSettings().setJavaScriptEnabled(true);

        WebViewClient client = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link. Returning false lets it
                // load every other url itself.
                if(url.contains("evsavel://")){
                    ContestManager.startContestIntent(WebViewActivity.this, url);

                    CloseActivity mCloseActivity = new CloseActivity();
                    // This name must match the string that WalkthroughContestActivity.onEvent
                    // compares against.
                    mCloseActivity.activityName = "WalkthroughContestActivity";
                    EventBus.getDefault().post(mCloseActivity);

                    WebViewActivity.this.finish();
                    return true;
                }
                return false;
            }

        };

        mWeb.setWebViewClient(client);

        mWeb.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int percent) {
				try {
					// Only the final progress value swaps the progress layer for the page.
					// Exceptions from the effects are caught and ignored.
					if (percent == 100) {

							Effect.disappear(mProgressLayer, 150);
							Effect.appear(mWeb, 100);

					}
				} catch (Exception e) {

				}
			}
		});



        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Replaces the empty default. Without extras, loadUrl receives the empty string.
            url = extras.getString("url");

            // A "contest" source uses the app name as the bar title. A "title" extra, checked
            // next, overrides both.
            if (extras.getString("from") != null && extras.getString("from").equals("contest")) {
                setBarTitle(getString(R.string.app_name));
            }

            if (extras.getString("title") != null) {
                getActionBar().setTitle(extras.getString("title"));
            }

            // Zoom controls are enabled only for the "app_indexing" source.
            if (extras.getString("from") != null && extras.getString("from").equals("app_indexing")) {
                mWeb.getSettings().setBuiltInZoomControls(true);
            }

        }

        mWeb.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (mProgressBar != null) {
            mProgressBar = null;
        }
        super.onDestroy();
        try {
            if (mWeb != null) {
                // The WebView is destroyed after super.onDestroy, inside a try block, so any
                // exception is printed instead of thrown.
                mWeb.destroy();
                mWeb = null;
				mProgressLayer = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the page history while there is one. After that, default handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWeb.canGoBack()) {
            mWeb.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes the screen. The item is still passed on to super.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A screen view is tracked on every start.
        Tracking.trackView(this, ScreenStack.getInstance().getFriendlyScreenName(this));
    }

}

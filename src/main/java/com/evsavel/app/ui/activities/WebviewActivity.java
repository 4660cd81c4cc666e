/*
 * Screen that shows, in a WebView with JavaScript turned on, either an HTML string from the
 * content extra or the page at the url extra. A WebViewClient keeps http and https navigation
 * inside the view and sends tel, mailto and evsavel links to WebViewPresenter, which passes them
 * to the router. The back key steps back through the web history before leaving the activity, and
 * any menu item closes it.
 */
package com.evsavel.app.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evsavel.app.R;
import com.evsavel.app.base.BaseMVPActivity;
import com.evsavel.app.base.BasePresenter;

import java.util.LinkedList;
import java.util.List;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public class WebviewActivity extends BaseMVPActivity {

  @Bind(R.id.webView) WebView webView;
  @Bind(R.id.toolbar) Toolbar toolbar;

  @Override @NonNull public MvpPresenter getPresenter() {
    return getWebPresenter();
  }

  @Override @NonNull public BasePresenter getBasePresenter() {
    return getWebPresenter();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_webview);

    ButterKnife.bind(this);

    setSupportActionBar(toolbar);

    webView.getSettings().setJavaScriptEnabled(true);


    // Precondition: the intent has extras. When both content and url are present, content wins.
    if (getIntent().getExtras().containsKey("content")) {
      webView.loadData(getIntent().getExtras().getString("content"),
          "text/html; charset=utf-8", "UTF-8");
    } else {
      webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    setUpWebViewClient();
  }

  private void setUpWebViewClient() {
    webView.setWebViewClient(new WebViewClient() {

      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean retValue = false;

        if (url.startsWith("http:") || url.startsWith("https:")) {
          retValue = false;
        } else if (url.startsWith("tel:")) {
          ((WebViewPresenter) presenter).dialNumber(url);
          retValue = true;
        } else if (url.startsWith("mailto:")) {
          ((WebViewPresenter) presenter).openMailTo(url);
          retValue = true;
        } else if (url.startsWith("evsavel:")) {
          ((WebViewPresenter) presenter).openEvsavelLink(url);
          retValue = true;
        }

        return retValue;
      }
    });
  }

  @Override protected List<Object> getModules() {
    List<Object> modules = new LinkedList<>();
    modules.add(new WebViewModule());
    return modules;
  }

  @NonNull public WebViewPresenter getWebPresenter() {
    return getPresenterFactory().get(WebViewPresenter.class);
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean retValue = true;

    // While history exists, back steps back and the key is consumed (true); any other key, or back
    // with empty history, gets the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
    } else {
      retValue = super.onKeyDown(keyCode, event);
    }

    return retValue;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Any menu item, including home, finishes the activity.
    finish();
    return super.onOptionsItemSelected(item);
  }
}

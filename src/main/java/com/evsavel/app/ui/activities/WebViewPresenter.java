/*
 * Presenter that turns special links from the web view into Router calls. Mailto URLs are parsed
 * with MailTo.parse before the mail composer opens; phone URLs and app deep links go to the router
 * unchanged, prefix included, for example "tel:123".
 */
package com.evsavel.app.ui.activities;

import android.net.MailTo;

import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.base.BaseView;
import com.evsavel.app.navigation.Router;

import javax.inject.Inject;

public class WebViewPresenter extends BasePresenter<WebViewPresenter.View> {

  @Inject Router router;

  public interface View extends BaseView {

  }

  public void openMailTo(String url) {
    router.openMailComposer(MailTo.parse(url));
  }

  public void dialNumber(String phoneNumber) {
    router.dial(phoneNumber);
  }

  public void openEvsavelLink(String url) {
    router.openDeepLink(url);
  }
}

/*
 * Butter Knife binder that finds the required toolbar and web view by id and casts them into
 * WebviewActivity's fields; unbind sets both fields back to null. If either view is missing,
 * findRequiredView throws.
 */
package com.evsavel.app.ui.activities;

import android.view.View;

import butterknife.ButterKnife;

public class WebviewActivity$$ViewBinder<T extends WebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView(view = finder.findRequiredView(source, 2131820709, "field 'toolbar'"), 2131820709, "field 'toolbar'");
    target.webView = finder.castView(view = finder.findRequiredView(source, 2131821520, "field 'webView'"), 2131821520, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.toolbar = null;
  }
}

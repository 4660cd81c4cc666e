/*
 * Callbacks the presenter uses to deliver a loaded river block, a load failure, or a message as a
 * string resource or as plain text.
 */
package com.evsavel.app.features.discover;

import android.support.annotation.StringRes;

import com.evsavel.app.base.BaseView;

import unnamed.DestinationBlock;

public interface RiverDetailView extends BaseView {

    void onRiverLoaded(DestinationBlock destinationBlock);

    void onRiverLoadError();

    void showMessageRes(@StringRes int resID);

    void showMessage(String message);
}

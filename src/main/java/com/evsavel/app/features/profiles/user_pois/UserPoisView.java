/*
 * View contract for the user points list: it shows the loaded items, an error code, or a message
 * given as a string resource.
 */
package com.evsavel.app.features.profiles.user_pois;

import android.support.annotation.StringRes;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.DestinationPoiViewModel;

import java.util.ArrayList;

public interface UserPoisView extends BaseView {
    void showError(int errorCode);

    void showPois(ArrayList<DestinationPoiViewModel> pois);

    void showMessage(@StringRes int errorMessage);
}

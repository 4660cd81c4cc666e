/*
 * Extends BaseView with a way to show a message, given its string resource id.
 */
package com.evsavel.app.features.inspirator.filter;

import com.evsavel.app.base.BaseView;

public interface InspiratorFilterView extends BaseView {
    void showMessage(int messageResId);
}

/*
 * Marker view contract for contest pages; it adds nothing to BaseView.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BaseView;

public interface ContestPageView extends BaseView {

}

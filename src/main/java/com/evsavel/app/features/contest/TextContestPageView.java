/*
 * Marker view contract for the text contest page; it adds nothing beyond BaseView.
 */
package com.evsavel.app.features.contest;

import com.evsavel.app.base.BaseView;

public interface TextContestPageView extends BaseView {
}

/*
 * Declares the screen calls PoiPresenter makes: show the POI and its experiences, hide loading,
 * show errors and messages by integer id, set the saved state, confirm a report, and open the
 * rating dialog.
 */
package com.evsavel.app.features.poi;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.Poi;

import java.util.ArrayList;

public interface PoiView extends BaseView {
    void showPoi(Poi result);

    void hideLoading();

    void showExperiences(ArrayList<ExperienceItemContent> experiences);

    void showError(int error);

    void showReportSent();

    void setSaved(boolean saved);

    void showMessage(int message);

    void showRatingDialog(int rating);

    void showSaveSuccess();
}

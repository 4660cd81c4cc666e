package unnamed;

import android.view.View;

import com.evsavel.app.model.ExperienceItemContent;
import com.evsavel.app.model.Poi;
import com.evsavel.app.model.PoiItemContent;
import com.evsavel.app.model.RelatedTrip;

/**
 * What the rows of a place's page (experiences, info card, rating card, rivers of related lists
 * and places) ask of the page.
 */
public interface PoiSelectionListener {

    void onExperienceSelected(ExperienceItemContent experience, int position);

    void onPoiSelectorClick(Poi poi, String origin, int stars);

    void loadMoreExperiences(View view);

    void onPoiUpdated(Poi poi);

    void onSlideOffset(float slideOffset);

    void showReportDialog(Poi poi);

    void onRelatedTripClick(RelatedTrip relatedTrip, View view);

    void onPoiItemClick(PoiItemContent poiItemContent, View view);

    void onPoiItemMapClick(PoiItemContent poiItemContent, View view);

    void onLoginRequested();

    void onLinkClick(String url);

    void onCityClick(String cityId);

    void openWebsite();

    void openMap();

    void onStarsSelected(int stars);
}

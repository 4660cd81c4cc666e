/*
 * Fills a mission card's title and subtitle from string resources chosen by content tab, read
 * through the injected application context, and decides which tabs count as mission cards.
 */
package unnamed;
import com.evsavel.app.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import javax.inject.Inject;
import javax.inject.Named;

public class MissionTextBinder {

    private Context context;

    @Inject
    public MissionTextBinder(@Named("ApplicationContext") Context context) {
        this.context = context;
    }

    public void setMissionTexts(View view, ContentTab tab) {
        TextView title = ButterKnife.findById(view, R.id.title);
        TextView subtitle = ButterKnife.findById(view, R.id.subtitle);
        // Only the discover tab has its own texts; the city tab and every other tab, such as the
        // search carousel, get the city texts.
        switch (tab) {
            case DISCOVER_MISSION:
                title.setText(context.getString(R.string.mission_search_discover_title));
                subtitle.setText(context.getString(R.string.mission_search_discover_subtitle));
                break;
            case CITY_MISSION:
                title.setText(context.getString(R.string.mission_search_city_title));
                subtitle.setText(context.getString(R.string.mission_search_city_subtitle));
                break;
            default:
                title.setText(context.getString(R.string.mission_search_city_title));
                subtitle.setText(context.getString(R.string.mission_search_city_subtitle));
        }
    }

    /**
     * Exactly three tabs qualify; for the carousel one, setMissionTexts shows the city texts
     * through its default branch.
     */
    public boolean isMissionCard(ContentTab tab) {
        return tab == ContentTab.CAROUSEL_SEARCH_POIS || tab == ContentTab.DISCOVER_MISSION || tab == ContentTab.CITY_MISSION;
    }
}

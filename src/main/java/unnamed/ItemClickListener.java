package unnamed;

import android.view.View;

/**
 * Taps on the discover page's places, their save buttons, their title links and their sponsors.
 */
public interface ItemClickListener {

    void onClick(PlaceItem item);

    void onClickSave(View view, PlaceItem item);

    void onClickTitleLink(LinkItem link);

    void onClickMore(String origin, String destination, String type, View imageViewRoute, View titleViewRoute);

    void onClickOutClick(String url);
}

package com.evsavel.app.ui.destination.renderers;

import com.evsavel.app.ui.destination.model.DestinationMini;
import com.evsavel.app.ui.tours.model.TourMiniViewModel;

import java.util.List;

/**
 * Told what the user taps in a destination section's blocks: a block's "more" (the section its
 * items come from), a tour, a destination, a place (or its save button), a list.
 */
public interface DestinationContentItemListener {

    void onMoreClick(String blockName, String blockType, String blockSubType, List<Object> content);

    void onTourClick(TourMiniViewModel tour);

    void onDestinationItemClick(DestinationMini content);

    void onPoiItemClick(String contentId, String name, String type, boolean isSavePoiInfo);

    void savePoi(String contentId, String name);

    void onListItemClick(String contentId, String name, String type);
}

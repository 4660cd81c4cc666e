package com.evsavel.app.ui.destination.sections;

import com.evsavel.app.base.BaseView;
import com.evsavel.app.ui.destination.model.DestinationContent;
import com.evsavel.app.ui.destination.model.PictureViewModel;
import com.evsavel.app.ui.tours.model.BrickViewModel;
import com.evsavel.app.ui.tours.model.DestinationCategoryViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The section page of a destination (DestinationSectionFragment), as its presenter drives it.
 */
public interface DestinationSectionView extends BaseView {

    void showInfo(DestinationContent destination, boolean isLogged);

    void renderHeader(String title, String subtitulo, int contactColor);

    void renderTiles(List<BrickViewModel> bricks);

    void renderBricks(List<BrickViewModel> bricks);

    void setCategoriesInfo(HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>> categories);

    void showDescription(String description);

    void showPictures(ArrayList<PictureViewModel> pictures);

    void showError();

    void showErrorMessage();

    void onNewListCreated(String listName);

    void onPoiSaved(String contentId);
}

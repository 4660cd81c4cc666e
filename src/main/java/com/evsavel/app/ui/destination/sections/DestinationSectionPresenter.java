package com.evsavel.app.ui.destination.sections;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.domain.destination.GetDestination;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.features.savedtrips.interactors.SavePoiInteractor;
import com.evsavel.app.model.PoiMapViewModel;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.base.MiniViewModel;
import com.evsavel.app.ui.base.RiverMiniViewModel;
import com.evsavel.app.ui.destination.model.DestinationContent;
import com.evsavel.app.ui.destination.model.PictureViewModel;
import com.evsavel.app.ui.poi.model.PoiMini;
import com.evsavel.app.ui.tours.model.DestinationCategoryViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import com.evsavel.app.ui.listener.DataListener;

/**
 * Drives a destination's section page: loads the section (from its page address or by the
 * destination's id, level and section) and shows it, then opens what the user taps: another
 * section, a destination, a place, a list, the map of the section's places, the search.
 */
public class DestinationSectionPresenter extends BasePresenter<DestinationSectionView> {
    /** The gallery of the page has five pictures. */
    private static final int GALLERY_PICTURES = 5;

    private final Router router;
    private final GetDestination getDestination;
    private final UserAccountsRepository userAccountsRepository;
    private final SavePoiInteractor savePoiInteractor;

    @Inject
    public DestinationSectionPresenter(Router router, GetDestination getDestination,
                                       UserAccountsRepository userAccountsRepository,
                                       SavePoiInteractor savePoiInteractor) {
        this.router = router;
        this.getDestination = getDestination;
        this.userAccountsRepository = userAccountsRepository;
        this.savePoiInteractor = savePoiInteractor;
    }

    /**
     * The section's content: showInfo first (the view reads the destination's name from it), then
     * the header, the bricks (tiles on the section "all", a carousel on the others), the filter
     * categories, the description and the pictures that the page has. A failed load shows the
     * error that closes the page.
     */
    public void getContent(String deepLinkUri, String initBy, String destinationId, String sectionTag, String level,
                           int sectionId, boolean onlyGrid, int page, boolean urlDeeplink, boolean refresh,
                           boolean isRegion) {
        getDestination.execute(deepLinkUri, urlDeeplink, isRegion, destinationId, sectionTag, level, sectionId,
                onlyGrid, page, new DataListener<DestinationContent>() {
                    @Override
                    public void onSuccess(DestinationContent content) {
                        if (getView() != null) {
                            showContent(content);
                        }
                    }

                    @Override
                    public void onError() {
                        if (getView() != null) {
                            getView().showError();
                        }
                    }
                });
    }

    private void showContent(DestinationContent content) {
        DestinationSectionView view = getView();
        view.showInfo(content, userAccountsRepository.isLoggedIn());
        view.renderHeader(content.getTitle(), content.getSubtitle(), content.getColor());
        if (!content.getBricks().isEmpty()) {
            if ("all".equals(content.getSection())) {
                view.renderTiles(content.getBricks());
            } else {
                view.renderBricks(content.getBricks());
            }
        }
        if (!content.getCategories().isEmpty()) {
            view.setCategoriesInfo(content.getCategories());
        }
        if (content.getDescription() != null && !content.getDescription().isEmpty()) {
            view.showDescription(content.getDescription());
        }
        if (!content.getPictures().isEmpty()) {
            List<PictureViewModel> pictures = content.getPictures();
            view.showPictures(new ArrayList<PictureViewModel>(
                    pictures.subList(0, Math.min(GALLERY_PICTURES, pictures.size()))));
        }
    }

    /**
     * The program has no filter screen for a section (its menu has no filter item), so nothing
     * opens.
     */
    public void openFilters(String type, String destinationId, String destinationName, String level,
                            HashMap<DestinationCategoryViewModel, List<DestinationCategoryViewModel>> categories) {
    }

    /**
     * The places of the section's rivers on the map, titled by the page's title.
     */
    public void openMap(ArrayList<RiverMiniViewModel> rivers, String title) {
        List<PoiMapViewModel> pois = new ArrayList<PoiMapViewModel>();
        for (RiverMiniViewModel river : rivers) {
            for (MiniViewModel item : river.getItems()) {
                PoiMini poi = (PoiMini) item;
                pois.add(new PoiMapViewModel("", poi.getTitle(), poi.getImage(), poi.getId(),
                        (float) poi.getLatitude(), (float) poi.getLongitude(), poi.getType(), ""));
            }
        }
        router.openMap(pois, title, title);
    }

    public void openSearch() {
        router.openSearch("", "destination_section", Section.DESTINATION.toString());
    }

    public void onSectionClick(InitBy initBy, String destinationId, String destinationName, String level,
                               String categoryType, String categoryId, String name) {
        onSectionClick(initBy, destinationId, destinationName, level, categoryType, categoryId, name,
                new ArrayList<Object>());
    }

    /**
     * Another section of the destination (a brick's category, or a river's "more"); a category id
     * that is no number asks the whole section.
     */
    public void onSectionClick(InitBy initBy, String destinationId, String destinationName, String level,
                               String categoryType, String categoryId, String name, List<Object> content) {
        int sectionId;
        try {
            sectionId = categoryId == null ? 0 : Integer.parseInt(categoryId);
        } catch (NumberFormatException e) {
            sectionId = 0;
        }
        router.openDestinationSection(initBy, destinationId, destinationName, level, categoryType, sectionId);
    }

    /**
     * The program has no page of a single tour: the tours are opened by the tour's id (Router.openTours,
     * which opens nothing here).
     */
    public void onTourClick(String id, String name, String providerName, String status) {
        openTour(id, name);
    }

    public void openTour(String id, String name) {
        router.openTours(id, "", name, "", "", "", false);
    }

    public void onDestinationClick(String id, String title, String level) {
        router.openDestination(InitBy.RIVER, id, level, title);
    }

    public void onPoiClick(String contentId, String name, String type, boolean isSavePoiInfo) {
        router.openPoi(contentId, null, name);
    }

    public void onListClick(String contentId, String name, String type) {
        router.openList(contentId, name, null, false);
    }

    /**
     * Logged out, the user logs in first. A place saved to a new list offers that list, else the
     * snackbar of the saved place.
     */
    public void savePoi(final String contentId, String name) {
        if (!userAccountsRepository.isLoggedIn()) {
            router.openLoginForResult(1030, R.string.login_perex_saved_lists, R.drawable.ic_item_dsc_save,
                    InitBy.SAVE_POI, Section.DESTINATION);
            return;
        }
        savePoiInteractor.savePoi(new ListGenericItem("", name, contentId), new SavePoiInteractor.SavePoiCallback() {
            @Override
            public void onSuccess(ListTripItem list) {
                if (getView() == null) {
                    return;
                }
                if (list.newList) {
                    getView().onNewListCreated(list.title);
                } else {
                    getView().onPoiSaved(list.title);
                }
            }

            @Override
            public void onError(int error) {
                if (getView() != null) {
                    getView().showErrorMessage();
                }
            }
        });
    }

    /**
     * There is no gallery page of a destination in the program; the pictures are shown on the
     * section page only.
     */
    public void openGallery(String destinationId, String destinationName, String sectionTag, String level,
                            int position) {
    }

    public void openListDialog(String listName) {
        router.openSavedPlaces();
    }

    public void openProfile() {
        router.openProfile(userAccountsRepository.getUserId(), true);
    }
}

/*
 * Drives the list screen: it loads a list and its related lists, then handles saving, downloading,
 * POI removal and login redirects, and reports every outcome to a ListActivityView through
 * getView(). The expected order is setLoadFlags, then optionally setSelectedPoiId, then
 * checkDownloadState, which passes the downloaded flag on to loadList. A successful load stores
 * currentList and listStatus, works out the category tab to select, loads the related lists, and
 * may subscribe. The related-lists callback reads currentList and listStatus, so it depends on the
 * load having stored them first.
 */
package com.evsavel.app.features.lists.listActivity;

import com.evsavel.app.R;
import com.evsavel.app.base.BasePresenter;
import com.evsavel.app.core.tracking.events.lists.CancelDownloadListTrack;
import com.evsavel.app.core.tracking.events.save.SaveListTrack;
import com.evsavel.app.core.tracking.parameters.InitBy;
import com.evsavel.app.core.tracking.parameters.Section;
import com.evsavel.app.features.accounts.UserAccountsRepository;
import com.evsavel.app.model.apiresults.GetListResponse;
import com.evsavel.app.model.apiresults.getuser.GetUserData;
import com.evsavel.app.model.viewmodel.ListGenericItem;
import com.evsavel.app.model.viewmodel.ListStatus;
import com.evsavel.app.model.viewmodel.ListTripItem;
import com.evsavel.app.model.viewmodel.RelatedListItem;
import com.evsavel.app.navigation.Router;
import com.evsavel.app.ui.activities.ListActivity;
import com.evsavel.app.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import unnamed.CancelListDownloadEvent;
import unnamed.AccountException;
import com.evsavel.app.features.lists.interactors.CheckIfListIsDownloaded;
import com.evsavel.app.features.lists.interactors.DeletePoiFromListInteractor;
import com.evsavel.app.features.lists.interactors.DownloadListInteractor;
import com.evsavel.app.features.lists.interactors.GetListInteractor;
import com.evsavel.app.features.lists.interactors.GetRelatedListInteractor;
import com.evsavel.app.features.lists.interactors.SubscribeListInteractor;
import de.greenrobot.event.EventBus;

public class ListActivityPresenter extends BasePresenter<ListActivityView> {

    @Inject
    GetListInteractor getListInteractor;
    @Inject
    GetRelatedListInteractor getRelatedListInteractor;
    @Inject
    SubscribeListInteractor subscribeListInteractor;
    @Inject
    CheckIfListIsDownloaded checkIfListIsDownloaded;
    @Inject
    DeletePoiFromListInteractor deletePoiFromListInteractor;
    @Inject
    UserAccountsRepository userAccountsRepository;
    @Inject
    PermissionUtils permissionUtils;
    @Inject
    DownloadListInteractor downloadListInteractor;
    @Inject
    Router router;

    /**
     * Stays null until loadList succeeds. onPoiRemoveRequested and removePoiLocally dereference it
     * directly.
     */
    private ListTripItem currentList;
    /**
     * Filled by startSubscribe from the stored user just before subscribeToList sends it.
     */
    private String userId = "";
    private String selectedPoiId = "";
    /**
     * -1 means no tab is selected. Values 0 to 2 follow the see, sleep and eat order used in
     * updateSelectedCategory.
     */
    private int selectedCategoryIndex = -1;

    private boolean subscribeAfterLoad;
    private boolean refreshAfterLoad;
    /**
     * Must be set before isUserAdmin or a subscribe success reads it. setLoadFlags sets a fresh
     * instance, and a successful load replaces it with the list's own status.
     */
    private ListStatus listStatus;

    public void setLoadFlags(boolean subscribeAfterLoad, boolean refreshAfterLoad) {
        this.subscribeAfterLoad = subscribeAfterLoad;
        this.refreshAfterLoad = refreshAfterLoad;
        listStatus = new ListStatus();
    }

    public void loadList(final String listId, Boolean isDownloaded) {
        getListInteractor.execute(listId, isDownloaded, new GetListInteractor.Callback() {
            @Override
            public void onSuccess(ListTripItem listTripItem) {
                currentList = listTripItem;
                listStatus = listTripItem.listStatus;

                // Runs synchronously before the related-lists request starts, so
                // selectedCategoryIndex is already final when that callback reads it.
                updateSelectedCategory(listTripItem);
                loadRelatedLists(listId);

                // The map needs at least two destination names. For example, a list with exactly
                // one destination name calls hideMap.
                if (listTripItem.getPoisDestinationNames().size() >= 2) {
                    getView().showPoiMap();
                } else {
                    getView().hideMap();
                }

                // Subscribing waits until the load succeeds, because subscribeToList and
                // isUserAdmin read currentList and listStatus.
                if (subscribeAfterLoad) {
                    startSubscribe(listTripItem);
                }

                if (refreshAfterLoad) {
                    refreshList();
                }
            }

            @Override
            public void onError(int errorCode) {
                getView().showErrorMessage(R.string.server_error);
            }
        });
    }

    /**
     * Only acts when a POI id is selected. It derives the index from the category of
     * the POI whose id is selectedPoiId. If no POI matches, the index is left as it was.
     */
    private void updateSelectedCategory(ListTripItem listTripItem) {
        if (!"".equals(selectedPoiId) && selectedPoiId != null) {
            // The array order gives the indexes 0 for see, 1 for sleep and 2 for eat, which is the
            // same order as the header list in buildCategoryMap.
            String[] tabTypes = {"see", "sleep", "eat"};

            for (ListGenericItem poi : listTripItem.pois) {
                if (selectedPoiId.equals(poi.id)) {
                    matchCategoryIndex(tabTypes, poi);
                    return;
                }
            }
        }
    }

    private void matchCategoryIndex(String[] tabTypes, ListGenericItem poi) {
        for (int i = 0; i < tabTypes.length; i++) {
            // This is a substring test, and the first hit wins. A category "eat" gives index 2,
            // but "e" already matches "see" and gives 0. If nothing matches, the old index is
            // kept.
            if (tabTypes[i].contains(poi.category)) {
                selectedCategoryIndex = i;
                break;
            }
        }
    }

    private void refreshList() {
    }

    private void subscribeToList(final ListTripItem listTripItem) {
        subscribeListInteractor.execute(
                userId,
                listTripItem.id,
                new SubscribeListInteractor.Callback() {
                    @Override
                    public void onSuccess() {

                        // Updates the shared status object in place and then re-renders it, so
                        // later reads see isSaved as true.
                        listStatus.isSaved = true;
                        getView().showListStatus(listStatus);

                        getView().showMessage(R.string.list_screen_save_success);

                        new SaveListTrack(listTripItem.id,
                                listTripItem.worldLocation).send();
                    }

                    @Override
                    public void onError(int errorCode) {
                        getView().showErrorMessage(R.string.server_error);
                    }
                }
        );
    }

    private void loadRelatedLists(final String listId) {
        getRelatedListInteractor.execute(listId, new GetRelatedListInteractor.Callback() {
            @Override
            public void onSuccess(ArrayList<RelatedListItem> relatedList) {
                getView().showListDetails(currentList, relatedList);

                // Admin rights are computed only after the related lists arrive, using the admins
                // of the list stored by loadList.
                boolean isAdmin = isUserAdmin(currentList.admins);

                getView().showActions(isAdmin, listStatus, buildCategoryMap(isAdmin));

                if (selectedCategoryIndex >= 0) {
                    getView().selectCategoryTab(selectedCategoryIndex);
                }

            }

            @Override
            public void onError(int errorCode) {
                getView().showErrorMessage(R.string.server_error);
            }
        });
    }

    /**
     * For admins, any of the three categories missing from the map gets an empty list, so all
     * three tabs appear. For example, a map holding only see and eat gets sleep added with no
     * POIs. The check on size below 3 skips the loop when all three are already present. Entries
     * are written straight into the map returned by getCategoryPois.
     */
    private Map<Integer, List<ListGenericItem>> buildCategoryMap(boolean isAdmin) {
        Map<Integer, List<ListGenericItem>> categoryPoisMap = currentList.getCategoryPois();
        List<Integer> listCategories = Arrays.asList(R.string.header_list_category_see,
                R.string.header_list_category_sleep, R.string.header_list_category_eat);
        if (isAdmin && categoryPoisMap.size() < 3) {
            for (int listCategory : listCategories) {
                if (!categoryPoisMap.containsKey(listCategory)) {
                    categoryPoisMap.put(listCategory, new ArrayList<ListGenericItem>());
                }
            }
        }

        return categoryPoisMap;
    }

    public void openListInRouter(ListActivity activity, ListTripItem list) {

        // Copies the destination names into an ImmutableList before handing them to the router.
        ImmutableList destinationNames = FluentIterable.from(list.getPoisDestinationNames()).toList();
        router.openListDestinations(activity, destinationNames, list.id);
    }

    public void onBack() {
        getView().showEmptyState();
    }

    /**
     * Entry point for loading: the downloaded flag from the check is passed unchanged into
     * loadList.
     */
    public void checkDownloadState(final String listId) {
        checkIfListIsDownloaded.execute(listId, new CheckIfListIsDownloaded.Callback() {
            @Override
            public void onResult(boolean isDownloaded) {
                loadList(listId, isDownloaded);
            }
        });
    }

    public boolean isUserAdmin(List<GetListResponse.User> admins) {
        // A list that is downloaded and also comes from a destination counts as admin-editable
        // without checking the user at all.
        if (listStatus.isDownloaded && listStatus.isListFromDestination) {
            return true;
        }

        try {

            // If no user can be read, getStoredUser throws AccountException, and the catch below
            // returns false.
            GetUserData user = userAccountsRepository.getStoredUser();

            // Collecting the admin ids into a set collapses duplicates and makes the membership
            // test a single lookup.
            final Set<String> ids = new HashSet<>();

            for (GetListResponse.User admin : admins) {
                ids.add(admin.id);
            }

            return ids.contains(user.user.id);
        } catch (AccountException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void requestDownload(final ListTripItem listTripItem) {
        permissionUtils.requestStorage(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse grantedResponse) {
                downloadList(listTripItem);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse deniedResponse) {
                getView().showPermissionDenied();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                // Continuing the token skips any custom rationale and lets the system permission
                // prompt proceed.
                permissionToken.continuePermissionRequest();
            }
        });

    }

    /**
     * Reached only from requestDownload, after storage permission is granted.
     */
    private void downloadList(ListTripItem listTripItem) {

        downloadListInteractor.execute(listTripItem, new DownloadListInteractor.Callback() {
            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * When goBack is true, the screen is left after success without touching local data. When it
     * is false, the POI is removed from currentList and from the view. On failure, only an error
     * message is shown.
     */
    private void deletePoi(final boolean goBack, String listId, final String poiId) {
        deletePoiFromListInteractor.execute(poiId, listId, new DeletePoiFromListInteractor.Callback() {
            @Override
            public void onSuccess() {
                if (goBack) {
                    getView().showPoiDeleted();
                    router.goBack();
                } else {
                    removePoiLocally(poiId);
                    getView().removePoiFromView(poiId);
                }

            }

            @Override
            public void onError() {
                getView().showErrorMessage(R.string.server_error);
            }
        });
    }

    public void startSubscribe(final ListTripItem listTripItem) {
        try {
            // When no user is stored, getStoredUser throws. The catch then opens login with
            // request code 1023 instead of subscribing.
            userId = userAccountsRepository.getStoredUser().user.id;
            subscribeToList(listTripItem);

        } catch (AccountException e) {
            navigateToLogin(
                    1023,
                    R.string.login_perex_subscribe_list,
                    InitBy.SUBSCRIBE_LIST);
        }
    }

    private void navigateToLogin(
            int requestCode,
            int labelRes,
            InitBy initBy) {
        router.openLogin(
                requestCode,
                labelRes,
                R.drawable.ic_login_lists,
                initBy,
                Section.TRIPS);
    }

    public void onSaveClicked() {
        // Logged-in users get the save dialog. Everyone else is sent to login with request code
        // 1005.
        if (userAccountsRepository.isLoggedIn()) {
            getView().showSaveListDialog();
        } else {
            navigateToLogin(
                    1005,
                    R.string.login_perex_saved_lists,
                    InitBy.VIEW_SAVED_LISTS);
        }
    }

    public void cancelDownload(ListTripItem listTripItem) {
        // Broadcasts the cancellation on the default EventBus, keyed by the list id, and then
        // sends a tracking event.
        EventBus.getDefault().post(new CancelListDownloadEvent(listTripItem.id));
        new CancelDownloadListTrack(listTripItem).send();
    }

    public void setSelectedPoiId(String selectedPoiId) {
        this.selectedPoiId = selectedPoiId;
    }

    public void onPoiRemoveRequested(String poiId) {
        // When the list holds a single POI, the view is asked to confirm instead of deleting at
        // once. removePoi deletes with goBack set to true, which leaves the screen.
        if (currentList.poiCount == 1) {
            getView().showRemovePoiDialog(currentList.id, poiId);
        } else {
            deletePoi(false, currentList.id, poiId);
        }
    }

    public void removePoi(String listId, String poiId) {
        deletePoi(true, listId, poiId);
    }

    public void removePoiLocally(String poiId) {
        // Removes only the first POI with a matching id and decrements poiCount, for example from
        // 3 to 2. If no id matches, nothing changes.
        for (int i = 0; i < currentList.pois.size(); i++) {
            if (currentList.pois.get(i).id.equals(poiId)) {
                currentList.pois.remove(i);
                currentList.poiCount = currentList.poiCount - 1;
                break;
            }
        }
    }

}
